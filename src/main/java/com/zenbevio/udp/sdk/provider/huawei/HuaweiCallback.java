package com.zenbevio.udp.sdk.provider.huawei;

import com.huawei.hms.iap.entity.ProductInfo;
import com.zenbevio.udp.huawei.IapHelper;
import com.zenbevio.udp.huawei.IapResult;
import com.zenbevio.udp.huawei.Inventory;
import com.zenbevio.udp.huawei.Preconditions;
import com.zenbevio.udp.huawei.PurchaseData;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;

/**
 * One instance is made per request. Each constructor fills only one of the two UDP callbacks, so
 * an instance serves either setup events or purchase-side events, never both.
 */
public class HuaweiCallback implements IapHelper.OnIapSetupFinishedListener,
        IapHelper.OnQueryInventoryFinishedListener, IapHelper.OnPurchaseFinishedListener,
        IapHelper.OnConsumeFinishedListener {
    private static final String CHANNEL = "CHANNEL";
    private InitCallback udpInitCallback;
    private PurchaseCallback udpPurchaseCallback;
    private ChannelHandler handler;
    private HuaweiHelper huaweiHelper = HuaweiHelper.getInstance();


    /**
     * A callback interface used to deliver init events.
     * @param handler  a handler instance to send the request to main thread.
     * @param callback a callback instance accepting UDP general service callbacks.
     */
    public HuaweiCallback(ChannelHandler handler, InitCallback callback) {
        // Only the handler is checked here; the callback is stored as given.
        Preconditions.checkNotNull(handler);
        this.handler = handler;
        this.udpInitCallback = callback;
    }

    /**
     * A callback interface used to deliver purchase events.
     * @param handler  a handler instance to send the request to main thread.
     * @param callback a callback instance accepting UDP purchase service callbacks.
     */

    public HuaweiCallback(ChannelHandler handler, PurchaseCallback callback) {
        Preconditions.checkNotNull(handler);
        this.handler = handler;
        // udpInitCallback stays null for instances built through this constructor.
        this.udpPurchaseCallback = callback;
    }

    /**
     * A callback interface used to deliver events related to the initialization of the billing client.
     * The specified result is the {@link IapResult} of the initialization.
     *
     * @param hwResult the result of the initialization
     */
    @Override
    public void onIapSetupFinished(IapResult hwResult) {
        Logger.logInfo("Setup finished.");
        // On failure the store's message goes to the init callback. On success every message field
        // is empty.
        if (hwResult.isFailed()) {
            Utils.sendInitMessage(handler, CHANNEL, ResultCode.SDK_INIT_ERROR, hwResult.getResultMsg(), "", "", udpInitCallback);
        } else {
            Utils.sendInitMessage(handler, CHANNEL, ResultCode.SDK_INIT_SUCCESS, "", "", "", udpInitCallback);
        }
    }

    /**
     * A callback interface used to deliver query inventory events.
     * The inventory contains details for managed products such as the product ID, type,
     * price, title, and description. It also contains the purchases that you have made.
     *
     * @param hwResult  the result of the query inventory operation
     * @param hwInventory the inventory related to the query inventory operation
     */
    @Override
    public void onQueryInventoryFinished(IapResult hwResult, Inventory hwInventory) {
        Logger.logDebug("This is huawei, query inventory finished");
        if (hwResult.isFailed()) {
            Logger.logDebug(hwResult.getResultMsg());
            Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_FAILED, null, hwResult.getResultMsg(), udpPurchaseCallback);
        } else {
            InventoryInfo inventoryInfo = new InventoryInfo();
            // Traverse all product info
            for (ProductInfo productInfo : hwInventory.getProductList()) {
                inventoryInfo.addProductInfo(huaweiHelper.product2ProductInfo(handler,productInfo));
            }
            // Traverse all purchase data
            for (PurchaseData purchaseData : hwInventory.getPurchaseList()) {
                // Conversion reads the client id from the handler's AppInfo, so the handler must
                // already hold it.
                inventoryInfo.addPurchaseInfo(huaweiHelper.purchase2PurchaseInfo(handler,purchaseData));
            }
            // The inventory is cleared only after both lists are copied into inventoryInfo.
            // Clearing earlier would send an empty result.
            hwInventory.clearInventory();
            Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_SUCCESS, inventoryInfo, "", udpPurchaseCallback);
        }
    }

    /**
     * A callback interface used to deliver purchase events.
     *
     * @param hwResult the result of the purchase
     * @param hwPurchaseData  the purchase related to the purchase
     */
    @Override
    public void onIapPurchaseFinished(IapResult hwResult, PurchaseData hwPurchaseData) {
        Logger.logDebug("This is Huawei, purchase finished");
        if (hwResult.isFailed()) {
            String failedLog = String.format("Purchase failed, result code: %s, result message: %s",
                    hwResult.getResultCode(), hwResult.getResultMsg());
            Logger.logDebug(failedLog);
            // A failed purchase may come with no purchase data, so null is passed on instead of
            // being serialized.
            Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_FAILED,
                    hwPurchaseData == null ? null : huaweiHelper.purchase2JsonString(hwPurchaseData),
                    failedLog, udpPurchaseCallback);
        } else {
            // The success path serializes hwPurchaseData without a null check, so it expects the
            // data to be present.
            Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_SUCCESS
                    , huaweiHelper.purchase2JsonString(hwPurchaseData), "", udpPurchaseCallback);
        }
    }

    /**
     * A callback interface used to deliver events related to the consumption of managed products.
     * The specified result is the {@link IapResult} for the consumption and
     * the purchase data for the product you have consumed.
     * @param hwResult the result of the consumption
     * @param consumePurchaseData the data of the product being consumed
     */
    @Override
    public void onConsumeFinished(IapResult hwResult, String consumePurchaseData) {
        Logger.logDebug("This is Huawei, consumePurchase finished");
        if (!hwResult.isFailed()) {
            Utils.sendConsumeMessage(handler, CHANNEL, ResultCode.SDK_CONSUME_PURCHASE_SUCCESS, consumePurchaseData, "", udpPurchaseCallback);
        } else {
            String failedLog = String.format("Consume failed, result code: %s, result message: %s",
                    hwResult.getResultCode(), hwResult.getResultMsg());
            Logger.logDebug(failedLog);
            // On failure no purchase data is echoed back: the data argument is an empty string and
            // the reason goes in the message.
            Utils.sendConsumeMessage(handler, CHANNEL, ResultCode.SDK_CONSUME_PURCHASE_FAILED, "", failedLog, udpPurchaseCallback);
        }
    }

}
