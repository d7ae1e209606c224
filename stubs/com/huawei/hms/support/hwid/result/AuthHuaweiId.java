// Stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid.result).
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String uid;
    private final String displayName;

    public AuthHuaweiId(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return uid + " (" + displayName + ")";
    }
}
