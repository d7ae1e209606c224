// Stand-in for Huawei ads (com.huawei.hms.ads).
package com.huawei.hms.ads;

public class RequestOptions {
    private final Integer nonPersonalizedAd;

    RequestOptions(Integer nonPersonalizedAd) {
        this.nonPersonalizedAd = nonPersonalizedAd;
    }

    public Integer getNonPersonalizedAd() {
        return nonPersonalizedAd;
    }

    public Builder toBuilder() {
        return new Builder(nonPersonalizedAd);
    }

    public static class Builder {
        private Integer nonPersonalizedAd;

        Builder(Integer nonPersonalizedAd) {
            this.nonPersonalizedAd = nonPersonalizedAd;
        }

        public Builder setNonPersonalizedAd(int value) {
            nonPersonalizedAd = value;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(nonPersonalizedAd);
        }
    }
}
