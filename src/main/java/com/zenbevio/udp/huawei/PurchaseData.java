/*
 * A mutable holder for one store purchase. Every field has a setter, but only the order ID,
 * product ID, developer payload, purchase token and signature have getters. Fields left unset keep
 * Java's defaults: null strings, false and 0.
 */
package com.zenbevio.udp.huawei;

/**
 * A store purchase. HuaweiHelper writes every declared field to JSON under its own name and reads
 * the same names back, so the fields are exactly the purchase JSON's keys.
 */
public class PurchaseData {
    private String applicationId;
    private boolean autoRenewing;
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String purchaseToken;
    private int purchaseType;
    private String currency;
    /**
     * A long, like purchaseTime. The kept gold_100 order in the channel example carries 600, while
     * the store lists that product at CNY 6.00.
     */
    private long price;
    private String country;
    /**
     * signature is itself a declared field, so it is written into the purchase JSON along with the
     * rest.
     */
    private String signature;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
