/*
 * Drives HuaweiProviderService as the channel host does: application start, init with sign-in,
 * inventory queries, a purchase, conversions of a kept order, consumption, debug logging, the
 * update dialog and a second sign-in. The store's products, device account and published version
 * live in HmsStandIn and are set before init. runStarted plays Android's start-for-result chain,
 * and flows that open one page and then a second need two nested calls. Step 6 prints before step
 * 5 because it builds the PurchaseInfo that step 5 consumes.
 */
package com.zenbevio.udp.sdk.provider.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.huawei.hms.HmsStandIn;
import com.zenbevio.udp.huawei.IapHelper;
import com.zenbevio.udp.huawei.PurchaseData;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The channel SDK's part: it loads the Huawei provider and calls it as the host does. */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    /** The application starts, with the meta-data that the app's manifest holds, and a game activity. */
    public static Activity startApp(Bundle metaData) {
        Application app = RuntimeEnvironment.getApplication();
        new HuaweiApplicationExtension().onCreate(app);
        // The meta-data is set on the package manager's own package info, so later reads of the
        // app's meta-data through the package manager see these values.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        // setup() takes the activity through create, start and resume; run() then reads it back
        // through Utils.getCurrentActivity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static Bundle metaData() {
        Bundle metaData = new Bundle();
        metaData.putString("cpId", "cp-1001");
        metaData.putString("productId", "prod-2002");
        metaData.putString("appId", "app-3003");
        metaData.putString("configurationVersion", "2.0");
        metaData.putString("IAPPublicKey", HmsStandIn.publicKey());
        return metaData;
    }

    public static Map<String, ProductInfo> catalog() {
        // LinkedHashMap keeps insertion order. gold_100 and gems_10 are consumable and no_ads is
        // not.
        Map<String, ProductInfo> catalog = new LinkedHashMap<>();
        catalog.put("gold_100", new ProductInfo().setProductId("gold_100").setConsumable(true));
        catalog.put("gems_10", new ProductInfo().setProductId("gems_10").setConsumable(true));
        catalog.put("no_ads", new ProductInfo().setProductId("no_ads").setConsumable(false));
        return catalog;
    }

    public static void setUpStore() {
        HmsStandIn.reset();
        // The last number is the price at 1,000,000 per currency unit, so 6_000_000 is CNY 6.00.
        // no_ads, the one non-consumable, gets type 1 and the others get 0.
        HmsStandIn.addProduct("gold_100", 0, "100 Gold", "A bag of gold", "CNY 6.00", "CNY", 6_000_000);
        HmsStandIn.addProduct("gems_10", 0, "10 Gems", "A few gems", "CNY 3.00", "CNY", 3_000_000);
        HmsStandIn.addProduct("no_ads", 1, "No ads", "Removes the ads", "CNY 12.00", "CNY", 12_000_000);
    }

    /**
     * Runs the activity that was started last, as Android would: it is created, and when it
     * finishes at once, its result goes back to the activity that asked for it. Returns it.
     */
    public static Activity runStarted(Activity caller) throws Exception {
        // Takes the next intent the caller started for a result; when there is none, started is
        // null and the next line throws NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The class is loaded by name from the intent's component, so only explicit intents can be
        // run.
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started.intent).create();
        Activity activity = controller.get();
        // An activity still open after create goes on through the rest of its lifecycle. One that
        // finished in onCreate hands its result code and intent back to the caller, but only when
        // it was started with a request code of 0 or more.
        if (!activity.isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        } else if (started.requestCode >= 0) {
            shadowOf(caller).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        // Lets callbacks posted while handling the result run before returning.
        idle();
        // Returning the new activity lets runStarted(runStarted(x)) run whatever that activity
        // itself started.
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the provider: init, then the login activity and its sign-in page. */
    public static void init(HuaweiProviderService service, Activity game, ChannelHandler handler, InitCallback callback)
            throws Exception {
        // The inner runStarted runs the login activity that init starts from game. Its onCreate
        // starts the sign-in page, which the outer call runs with the login activity as the
        // caller.
        service.init(game, handler.getAppInfo(), handler, callback);
        runStarted(runStarted(game));
    }

    /**
     * Prints every init, purchase, inventory and consume callback and keeps no state, so the
     * output is the only record of results.
     */
    static class Printer implements InitCallback, PurchaseCallback {
        @Override public void onInitialized() {
            System.out.println("  init: succeeded");
        }
        @Override public void onInitializeFailed(String message) {
            System.out.println("  init failed: " + message);
        }
        @Override public void onPurchase(String purchaseJson) {
            System.out.println("  purchase: " + purchaseJson);
        }
        @Override public void onPurchaseFailed(String message, String purchaseJson) {
            System.out.println("  purchase failed: " + message);
        }
        @Override public void onQueryInventory(InventoryInfo inventory) {
            System.out.println("  inventory: " + inventory.getProductInfoList().size() + " products, "
                    + inventory.getPurchaseInfoList().size() + " purchases");
            inventory.getProductInfoList().forEach(p -> System.out.println("    product " + p));
            inventory.getPurchaseInfoList().forEach(p -> System.out.println("    purchase " + p));
        }
        @Override public void onQueryInventoryFailed(String message) {
            System.out.println("  query inventory failed: " + message);
        }
        @Override public void onPurchaseConsumed(String purchaseJson) {
            System.out.println("  consumed: " + purchaseJson);
        }
        @Override public void onPurchaseConsumeFailed(String message, String purchaseJson) {
            System.out.println("  consume failed: " + message);
        }
    }

    @Test
    public void run() throws Exception {
        Printer printer = new Printer();
        System.out.println("1. Application start");
        Activity game = startApp(metaData());
        System.out.println("  package " + Utils.getPackageName() + ", current activity " + Utils.getCurrentActivity().getClass().getSimpleName());

        setUpStore();
        HmsStandIn.setDeviceAccount("uid-42", "Player One");
        HmsStandIn.publishVersion(2, "2.0");
        // The handler carries the host's AppInfo and the catalog; it goes to init and to the
        // helper's conversions in step 6.
        ChannelHandler handler = new ChannelHandler(new AppInfo("client-7", "host-rsa-key"), catalog());
        HuaweiProviderService service = new HuaweiProviderService();
        System.out.println("provider " + service.getProviderName() + " (" + service.getProviderDisplayName() + ")");

        System.out.println("2. Init");
        init(service, game, handler, printer);

        System.out.println("3. Query inventory of gold_100, no_ads");
        // The second query mixes in silver_5, which is known to neither the catalog nor the store.
        service.queryInventory(new String[] {"gold_100", "no_ads"}, printer);
        idle();
        System.out.println("   and of gold_100, silver_5");
        service.queryInventory(new String[] {"gold_100", "silver_5"}, printer);
        idle();

        System.out.println("4. Purchase gold_100 (the checkout is left unpaid)");
        // A new purchase is built with a null order ID and the developer payload "level-3".
        service.purchase(game, new PurchaseInfo.Builder("gold_100", null).developerPayload("level-3").build(), printer);
        // Runs the activity the purchase starts, then the page that one starts.
        runStarted(runStarted(game));

        System.out.println("6. Conversions of an order that the host kept");
        // Its keys are PurchaseData's field names, without purchaseType, and the package name is
        // taken from Utils so that it is this app's.
        String kept = "{\"applicationId\":\"app-3003\",\"autoRenewing\":false,\"orderId\":\"order-77\","
                + "\"packageName\":\"" + Utils.getPackageName() + "\",\"productId\":\"gold_100\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"developerPayload\":\"level-1\",\"purchaseToken\":\"token-77\","
                + "\"currency\":\"CNY\",\"price\":600,\"country\":\"CN\",\"signature\":\"c2lnbmF0dXJl\"}";
        HuaweiHelper helper = (HuaweiHelper) service.getHelper();
        PurchaseData purchase = helper.jsonString2Purchase(kept);
        PurchaseInfo info = helper.purchase2PurchaseInfo(handler, purchase);
        System.out.println("  purchase info: " + info);
        System.out.println("  order query token: " + new String(Base64.decode(info.getOrderQueryToken(), Base64.DEFAULT)));
        // Converts the PurchaseInfo back to PurchaseData and then to JSON, so the result can be
        // compared with the kept string.
        System.out.println("  round trip: " + helper.purchase2JsonString(helper.purchaseInfo2Purchase(info)));
        System.out.println("  store product: " + helper.product2ProductInfo(handler, HmsStandIn.products.get("no_ads")));
        OrderCheckRequest request = new OrderCheckRequest();
        helper.setOrderCheckRequest(info, request);
        System.out.println("  order check data: " + request.getCheckData());

        System.out.println("5. Consume that order, and no_ads");
        // One order is consumed alone and one in a list; each call is idled so its callback prints
        // before the next step.
        service.consumePurchase(info, printer);
        idle();
        PurchaseInfo noAds = new PurchaseInfo.Builder("no_ads", "order-78").build();
        service.consumePurchases(Arrays.asList(noAds), printer);
        idle();

        System.out.println("7. Debug logging");
        service.enableDebugLogging(false);
        service.enableDebugLogging(true, "HuaweiExample");
        System.out.println("  enabled under tag HuaweiExample");

        System.out.println("8. Update dialog");
        IapHelper.getInstance().checkUpdatePop(game, false);
        // checkUpdatePop with false shows an alert dialog here; if none were shown, the latest
        // dialog would be null and this line would throw.
        System.out.println("  dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        System.out.println("9. Sign in again");
        IapHelper.getInstance().intentToLogin(game);
        runStarted(runStarted(game));
        System.out.println("  signed in as " + IapHelper.getInstance().getAuthHuaweiId());
    }
}
