// Stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid.request).
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    /**
     * Hands back the given params itself, where HMS builds new ones.
     */
    public HuaweiIdAuthParams createParams() {
        return params;
    }
}
