// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk;

import java.util.ArrayList;
import java.util.List;

public class InventoryInfo {
    private final List<ProductInfo> products = new ArrayList<>();
    private final List<PurchaseInfo> purchases = new ArrayList<>();

    public void addProductInfo(ProductInfo productInfo) {
        products.add(productInfo);
    }

    public void addPurchaseInfo(PurchaseInfo purchaseInfo) {
        purchases.add(purchaseInfo);
    }

    public List<ProductInfo> getProductInfoList() {
        return products;
    }

    public List<PurchaseInfo> getPurchaseInfoList() {
        return purchases;
    }
}
