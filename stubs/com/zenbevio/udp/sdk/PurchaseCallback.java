// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk;

public interface PurchaseCallback {
    void onPurchase(String purchaseJson);

    void onPurchaseFailed(String message, String purchaseJson);

    void onQueryInventory(InventoryInfo inventory);

    void onQueryInventoryFailed(String message);

    void onPurchaseConsumed(String purchaseJson);

    void onPurchaseConsumeFailed(String message, String purchaseJson);
}
