/*
 * Keeps products and purchases in two HashMaps keyed by product id, so adding an entry whose id is
 * already present replaces the old one. Purchases come in one at a time or as parallel string
 * lists that HuaweiHelper turns into PurchaseData, each paired with the signature at the same
 * index. clearInventory empties both maps.
 */
package com.zenbevio.udp.huawei;

import com.huawei.hms.iap.entity.ProductInfo;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.provider.huawei.HuaweiHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    private Map<String, ProductInfo> productMap = new HashMap<>();
    private Map<String, PurchaseData> purchaseMap = new HashMap<>();

    public boolean hasProductInfo(String productId) {
        return this.productMap.containsKey(productId);
    }

    public ProductInfo getProductInfo(String productId) {
        return this.productMap.get(productId);
    }

    public PurchaseData getPurchase(String productId) {
        return this.purchaseMap.get(productId);
    }

    public boolean hasPurchase(String productId) {
        return this.purchaseMap.containsKey(productId);
    }

    public void erasePurchase(String productId) {
        if (this.purchaseMap.containsKey(productId)) {
            this.purchaseMap.remove(productId);
        }
    }

    public void addProduct(ProductInfo productInfo) {
        this.productMap.put(productInfo.getProductId(), productInfo);
    }

    /**
     * A null list throws from the for-each loop.
     */
    public void addProducts(List<ProductInfo> moreProductsInfo) {
        for (ProductInfo info : moreProductsInfo) {
            addProduct(info);
        }
    }

    public void addPurchase(PurchaseData purchase) {
        this.purchaseMap.put(purchase.getProductId(), purchase);
    }

    /**
     * Both lists must be non-null and the same size; otherwise a debug message is logged and
     * nothing is added, so 3 data strings with 2 signatures add none.
     */
    public void addPurchases(ArrayList<String> purchaseDataList, ArrayList<String> signatureList) {
        if (purchaseDataList == null || signatureList == null) {
            Logger.logDebug("purchaseDataList == null || signatureList == null");
        } else if (purchaseDataList.size() != signatureList.size()) {
            Logger.logDebug("Illegal: purchaseDataList and signatureList are inconsistent in size");
        } else {
            int i = 0;
            while (i < purchaseDataList.size()) {
                PurchaseData purchaseData = HuaweiHelper.getInstance().jsonString2Purchase(purchaseDataList.get(i));
                // An entry that jsonString2Purchase returns as null is skipped alone, and i still
                // advances, so later signatures stay matched to their data.
                if (purchaseData != null) {
                    purchaseData.setSignature(signatureList.get(i));
                    addPurchase(purchaseData);
                }
                i++;
            }
        }
    }

    /**
     * values() is a live view of the map, so later adds, erases or clearInventory show through it,
     * in HashMap order rather than insertion order.
     */
    public Collection<ProductInfo> getProductList() {
        return this.productMap.values();
    }

    public Collection<PurchaseData> getPurchaseList() {
        return this.purchaseMap.values();
    }

    public void clearInventory() {
        this.productMap.clear();
        this.purchaseMap.clear();
    }
}
