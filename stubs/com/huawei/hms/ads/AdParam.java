// Stand-in for Huawei ads (com.huawei.hms.ads).
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
