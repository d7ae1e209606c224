/*
 * Adapts Huawei in-app billing to the UDP channel provider contract by forwarding each operation
 * to the shared IapHelper singleton. init must run first, because it stores the ChannelHandler
 * that purchase, queryInventory and both consume methods later use. Each forwarded call wraps the
 * caller's callback in a fresh HuaweiCallback, which relays Huawei results back through that
 * handler.
 */
package com.zenbevio.udp.sdk.provider.huawei;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hms.iap.IapClient;
import com.zenbevio.udp.huawei.IapHelper;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;

import java.util.List;

public class HuaweiProviderService extends ChannelProviderService {
    private static final String CHANNEL = "HUAWEI";
    private static final String DISPLAY_NAME = "Huawei";

    /**
     * Set only by init. purchase reads the catalog through it, so purchase must not be called
     * before init.
     */
    private ChannelHandler handler;

    @Override public String getProviderName() {
        return CHANNEL;
    }


    @Override
    public String getProviderDisplayName() {
        return DISPLAY_NAME;
    }

    @Override
    public void init(Activity activity, AppInfo appInfo, ChannelHandler handler, InitCallback callback) {
        this.handler = handler;
        // The RSA public key from AppInfo goes to IapHelper, along with a HuaweiCallback bound to
        // the init callback that reports setup success or failure.
        IapHelper.getInstance().init(activity, appInfo.getRSAPublicKey(), new HuaweiCallback(handler, callback));
    }

    @Override
    public void licenseCheck(Activity activity, Handler handler, LicenseCheckCallback callback) {
    }


    @Override
    public void handlePremiseValidationError(Activity activity, int responseCode) {
    }

    @Override
    public void purchase(Activity activity, PurchaseInfo info, PurchaseCallback callback) {
        // The price type comes from the catalog entry. A consumable product maps to
        // IN_APP_CONSUMABLE, and any other catalogued product maps to IN_APP_NONCONSUMABLE.
        ProductInfo productInfo = handler.getCatalog().get(info.getProductId());
        // -1: unknown product
        int priceType = productInfo != null ? (productInfo.isConsumable() ? IapClient.PriceType.IN_APP_CONSUMABLE : IapClient.PriceType.IN_APP_NONCONSUMABLE) : -1;
        IapHelper.getInstance().purchase(activity, info.getProductId(), priceType, info.getDeveloperPayload(), new HuaweiCallback(handler, callback));
    }

    @Override
    public void queryInventory(String[] productIds, PurchaseCallback callback) {
        // The product IDs are first classified with the handler, then sent as one combined product
        // and purchase query. Results arrive in HuaweiCallback.onQueryInventoryFinished.
        IapHelper.getInstance().queryProductsAndPurchases(
                IapHelper.getInstance().classifyProductIds(handler, productIds),
                new HuaweiCallback(handler, callback));
    }

    @Override
    public void consumePurchase(PurchaseInfo info, PurchaseCallback callback) {
        IapHelper.getInstance().consumePurchase(info, handler, new HuaweiCallback(handler, callback));
    }

    @Override
    public void consumePurchases(List<PurchaseInfo> infoList, PurchaseCallback callback) {
        IapHelper.getInstance().consumePurchases(infoList, handler, new HuaweiCallback(handler, callback));
    }

    @Override
    public ChannelProviderHelper getHelper() {
        return HuaweiHelper.getInstance();
    }

    @Override
    public void enableDebugLogging(boolean enabled) {
        Logger.enableDebugLog(enabled);
    }


    @Override
    public void enableDebugLogging(boolean enabled, String tag) {
        Logger.enableDebugLog(enabled, tag);
    }

}
