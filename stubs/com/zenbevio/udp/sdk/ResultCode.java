// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk;

public enum ResultCode {
    SDK_INIT_SUCCESS, SDK_INIT_ERROR, SDK_QUERY_INVENTORY_SUCCESS, SDK_QUERY_INVENTORY_FAILED,
    SDK_PURCHASE_SUCCESS, SDK_PURCHASE_FAILED, SDK_CONSUME_PURCHASE_SUCCESS, SDK_CONSUME_PURCHASE_FAILED
}
