// Stand-in for Huawei Mobile Services (com.huawei.hms.iap).
package com.huawei.hms.iap;

import android.content.Context;

public final class Iap {
    private Iap() {}

    public static IapClient getIapClient(Context context) {
        return new IapClient(context);
    }
}
