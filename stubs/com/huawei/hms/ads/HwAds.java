// Stand-in for Huawei ads (com.huawei.hms.ads).
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private static RequestOptions requestOptions = new RequestOptions(null);

    private HwAds() {}

    /**
     * Only counts the call in HwAdsStandIn, whereas HMS initialises the ads SDK here.
     */
    public static void init(Context context) {
        HwAdsStandIn.inits++;
    }

    public static RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public static void setRequestOptions(RequestOptions options) {
        requestOptions = options;
    }
}
