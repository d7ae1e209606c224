// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk;

public class PurchaseInfo {
    private final String productId;
    private final String orderId;
    private String store;
    private String developerPayload;
    private String orderQueryToken;
    private String storePurchaseJsonString;

    private PurchaseInfo(Builder builder) {
        this.productId = builder.productId;
        this.orderId = builder.orderId;
        this.store = builder.store;
        this.developerPayload = builder.developerPayload;
        this.orderQueryToken = builder.orderQueryToken;
        this.storePurchaseJsonString = builder.storePurchaseJsonString;
    }

    public String getProductId() {
        return productId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderQueryToken() {
        return orderQueryToken;
    }

    public String getStorePurchaseJsonString() {
        return storePurchaseJsonString;
    }

    @Override
    public String toString() {
        return store + " order " + orderId + " of " + productId + ", payload " + developerPayload;
    }

    public static class Builder {
        private final String productId;
        private final String orderId;
        private String store;
        private String developerPayload;
        private String orderQueryToken;
        private String storePurchaseJsonString;

        public Builder(String productId, String orderId) {
            this.productId = productId;
            this.orderId = orderId;
        }

        public Builder store(String store) {
            this.store = store;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder orderQueryToken(String orderQueryToken) {
            this.orderQueryToken = orderQueryToken;
            return this;
        }

        public Builder storePurchaseJsonString(String storePurchaseJsonString) {
            this.storePurchaseJsonString = storePurchaseJsonString;
            return this;
        }

        public PurchaseInfo build() {
            return new PurchaseInfo(this);
        }
    }
}
