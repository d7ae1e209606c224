// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk;

public class ProductInfo {
    private String productId;
    private String itemType;
    private boolean consumable;
    private String title;
    private String description;
    private String price;
    private String currency;
    private long priceAmountMicros;

    public ProductInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public ProductInfo setItemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    public ProductInfo setConsumable(boolean consumable) {
        this.consumable = consumable;
        return this;
    }

    public ProductInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public ProductInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public ProductInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public ProductInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public ProductInfo setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }

    public boolean isConsumable() {
        return consumable;
    }

    @Override
    public String toString() {
        return productId + " (" + itemType + (consumable ? ", consumable" : "") + ") " + title + ": "
                + description + ", " + price + " " + currency + " = " + priceAmountMicros + " micros";
    }
}
