// Stand-in for Huawei Mobile Services (com.huawei.hms.jos).
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public final class JosApps {
    private JosApps() {}

    public static JosAppsClient getJosAppsClient(Activity activity, AuthHuaweiId id) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
