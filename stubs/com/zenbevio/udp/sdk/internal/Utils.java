// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.ResultCode;

public final class Utils {
    public static Application application;
    public static Activity currentActivity;

    private Utils() {}

    public static String getAndroidMetadata(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (info.metaData == null || !info.metaData.containsKey(key)) {
            throw new PackageManager.NameNotFoundException("meta-data " + key + " not found");
        }
        return String.valueOf(info.metaData.get(key));
    }

    public static String getPackageName() {
        return application.getPackageName();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void sendInitMessage(ChannelHandler handler, String channel, ResultCode code, String msg,
                                       String data1, String data2, InitCallback callback) {
        handler.post(() -> {
            if (code == ResultCode.SDK_INIT_SUCCESS) {
                callback.onInitialized();
            } else {
                callback.onInitializeFailed(msg);
            }
        });
    }

    public static void sendQueryInventoryMessage(ChannelHandler handler, String channel, ResultCode code,
                                                 InventoryInfo inventory, String msg, PurchaseCallback callback) {
        handler.post(() -> {
            if (code == ResultCode.SDK_QUERY_INVENTORY_SUCCESS) {
                callback.onQueryInventory(inventory);
            } else {
                callback.onQueryInventoryFailed(msg);
            }
        });
    }

    public static void sendPurchaseMessage(ChannelHandler handler, String channel, ResultCode code,
                                           String purchase, String msg, PurchaseCallback callback) {
        handler.post(() -> {
            if (code == ResultCode.SDK_PURCHASE_SUCCESS) {
                callback.onPurchase(purchase);
            } else {
                callback.onPurchaseFailed(msg, purchase);
            }
        });
    }

    public static void sendConsumeMessage(ChannelHandler handler, String channel, ResultCode code,
                                          String purchase, String msg, PurchaseCallback callback) {
        handler.post(() -> {
            if (code == ResultCode.SDK_CONSUME_PURCHASE_SUCCESS) {
                callback.onPurchaseConsumed(purchase);
            } else {
                callback.onPurchaseConsumeFailed(msg, purchase);
            }
        });
    }
}
