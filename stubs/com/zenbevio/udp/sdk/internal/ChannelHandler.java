// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.ProductInfo;

import java.util.Map;

public class ChannelHandler extends Handler {
    private final AppInfo appInfo;
    private final Map<String, ProductInfo> catalog;

    public ChannelHandler(AppInfo appInfo, Map<String, ProductInfo> catalog) {
        super(Looper.getMainLooper());
        this.appInfo = appInfo;
        this.catalog = catalog;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Map<String, ProductInfo> getCatalog() {
        return catalog;
    }
}
