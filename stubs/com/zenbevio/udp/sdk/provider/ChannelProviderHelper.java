// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk.provider;

import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;

/** Converts between a store's purchase P and product Q and the host's objects. */
public interface ChannelProviderHelper<P, Q> {
    PurchaseInfo purchase2PurchaseInfo(ChannelHandler handler, P purchase);

    P purchaseInfo2Purchase(PurchaseInfo purchaseInfo);

    String purchase2JsonString(P purchase);

    P jsonString2Purchase(String storeJsonString);

    ProductInfo product2ProductInfo(ChannelHandler handler, Q product);

    void setOrderCheckRequest(PurchaseInfo purchase, OrderCheckRequest request);
}
