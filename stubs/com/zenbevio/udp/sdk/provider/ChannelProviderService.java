// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk.provider;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import java.util.List;

public abstract class ChannelProviderService {
    public abstract String getProviderName();

    public abstract String getProviderDisplayName();

    public abstract void init(Activity activity, AppInfo appInfo, ChannelHandler handler, InitCallback callback);

    public abstract void licenseCheck(Activity activity, Handler handler, LicenseCheckCallback callback);

    public abstract void handlePremiseValidationError(Activity activity, int responseCode);

    public abstract void purchase(Activity activity, PurchaseInfo info, PurchaseCallback callback);

    public abstract void queryInventory(String[] productIds, PurchaseCallback callback);

    public abstract void consumePurchase(PurchaseInfo info, PurchaseCallback callback);

    public abstract void consumePurchases(List<PurchaseInfo> infoList, PurchaseCallback callback);

    public abstract ChannelProviderHelper getHelper();

    public abstract void enableDebugLogging(boolean enabled);

    public abstract void enableDebugLogging(boolean enabled, String tag);
}
