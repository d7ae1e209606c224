package com.zenbevio.udp.sdk.provider.huawei;

import static com.zenbevio.udp.sdk.provider.huawei.ChannelExample.idle;
import static com.zenbevio.udp.sdk.provider.huawei.ChannelExample.runStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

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

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HuaweiProviderServiceTest {
    /**
     * Callback strings in arrival order; last() and several tests read it by position.
     */
    private final List<String> events = new ArrayList<>();
    private final HuaweiProviderService service = new HuaweiProviderService();
    /**
     * Kept so a test can edit it after the app starts and before init; removing cpId or replacing
     * IAPPublicKey changes how init behaves.
     */
    private Bundle meta;
    private Activity game;
    private ChannelHandler handler;
    /**
     * Filled only by onQueryInventory, so it stays null until a query succeeds.
     */
    private InventoryInfo inventory;
    private final Recorder recorder = new Recorder();

    class Recorder implements InitCallback, PurchaseCallback {
        @Override public void onInitialized() { events.add("init"); }
        @Override public void onInitializeFailed(String message) { events.add("init failed: " + message); }
        @Override public void onPurchase(String json) { events.add("purchase: " + json); }
        @Override public void onPurchaseFailed(String message, String json) { events.add("purchase failed: " + message); }
        @Override public void onQueryInventory(InventoryInfo info) { inventory = info; events.add("inventory"); }
        @Override public void onQueryInventoryFailed(String message) { events.add("query failed: " + message); }
        @Override public void onPurchaseConsumed(String json) { events.add("consumed: " + json); }
        @Override public void onPurchaseConsumeFailed(String message, String json) { events.add("consume failed: " + message); }
    }

    @Before
    public void setUp() {
        ChannelExample.setUpStore();
        HmsStandIn.setDeviceAccount("uid-1", "Ann");
        meta = ChannelExample.metaData();
        game = ChannelExample.startApp(meta);
        handler = new ChannelHandler(new AppInfo("client-1", "rsa"), ChannelExample.catalog());
    }

    /**
     * Newest event; throws IndexOutOfBoundsException if no callback has arrived yet.
     */
    private String last() {
        return events.get(events.size() - 1);
    }

    /**
     * Fails the test at once unless init's newest callback is success.
     */
    private void init() throws Exception {
        ChannelExample.init(service, game, handler, recorder);
        assertEquals("init", last());
    }

    private String buy(String productId) throws Exception {
        HmsStandIn.setPays(true);
        service.purchase(game, new PurchaseInfo.Builder(productId, null).developerPayload("p-" + productId).build(), recorder);
        runStarted(runStarted(game));
        return last();
    }

    /**
     * Sorted so the assertion does not depend on the order purchases come back in.
     */
    private List<String> purchasedIds() {
        return inventory.getPurchaseInfoList().stream().map(PurchaseInfo::getProductId).sorted().collect(Collectors.toList());
    }

    @Test
    public void applicationStartKeepsTheApplicationAndResumedActivity() {
        assertEquals(game.getPackageName(), Utils.getPackageName());
        assertEquals(game, Utils.getCurrentActivity());
    }

    @Test
    public void initSignsInAndReportsSuccess() throws Exception {
        init();
        // The signed-in account is the one setUp placed on the device.
        assertEquals("uid-1", IapHelper.getInstance().getAuthHuaweiId().getUid());
    }

    @Test
    public void initWithoutMetaDataFailsWithTheMessage() throws Exception {
        meta.remove("cpId");
        service.init(game, handler.getAppInfo(), handler, recorder);
        // Recorder adds "init failed: " before the service's own message, hence the doubled
        // prefix.
        idle();
        assertEquals("init failed: init failed : meta-data cpId not found", last());
    }

    @Test
    public void refusedSignInReportsItsStatusCode() throws Exception {
        // With no device account, sign-in reports status 2012 straight to the IapHelper callback.
        HmsStandIn.setDeviceAccount(null, null);
        List<Integer> codes = new ArrayList<>();
        IapHelper.getInstance().init(game, "rsa", result -> codes.add(result.getResultCode()));
        runStarted(runStarted(game));
        assertEquals(Arrays.asList(2012), codes);
    }

    @Test
    public void aCancelledOrFailedAccountLoginPageFailsTheSetup() throws Exception {
        List<Integer> codes = new ArrayList<>();
        IapHelper.getInstance().init(game, "rsa", result -> codes.add(result.getResultCode()));
        runStarted(runStarted(game));
        // Trace of the codes: the completed sign-in gives 0, a cancelled login result with no data
        // gives -1, and one with a returnCode extra of 2012 reports that code.
        IapHelper.getInstance().handleActivityResult(4001, Activity.RESULT_CANCELED, null);
        IapHelper.getInstance().handleActivityResult(4001, Activity.RESULT_CANCELED, new Intent().putExtra("returnCode", 2012));
        assertEquals(Arrays.asList(0, -1, 2012), codes);
    }

    @Test
    public void queryInventoryGivesProductsAndEveryOwnedPurchaseOverPages() throws Exception {
        // gems_50 is added to both the store and the catalog; its 9_000_000 micros become a
        // recorded price of 900 in HmsStandIn.recordPurchase.
        HmsStandIn.addProduct("gems_50", 0, "50 Gems", "More gems", "CNY 9.00", "CNY", 9_000_000);
        handler.getCatalog().put("gems_50", new ProductInfo().setProductId("gems_50").setConsumable(true));
        init();
        for (String id : new String[] {"gold_100", "gems_10", "gems_50", "no_ads"}) {
            assertTrue(buy(id).startsWith("purchase: "));
        }
        // Only two ids are queried, yet all four owned purchases come back, while product info
        // covers just the two queried ids.
        service.queryInventory(new String[] {"gold_100", "no_ads"}, recorder);
        idle();
        assertEquals("inventory", last());
        assertEquals(Arrays.asList("gems_10", "gems_50", "gold_100", "no_ads"), purchasedIds());
        assertEquals(2, inventory.getProductInfoList().size());
        assertTrue(inventory.getProductInfoList().get(0).toString().contains("CNY 6.00"));
    }

    @Test
    public void queryWithAnIdMissingFromTheCatalogNamesIt() throws Exception {
        init();
        // silver_5 is missing from the catalog, and the failure message names it followed by a
        // comma.
        service.queryInventory(new String[] {"gold_100", "silver_5"}, recorder);
        idle();
        assertTrue(last(), last().startsWith("query failed: ") && last().contains("silver_5,"));
    }

    @Test
    public void aBadSignatureFailsThePurchaseAndTheQuery() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        meta.putString("IAPPublicKey", Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
        init();
        assertTrue(buy("gold_100").contains("verify signature failed"));
        service.queryInventory(new String[] {"gold_100"}, recorder);
        idle();
        assertEquals("query failed: query Inventory failed,verify signature failed", last());
    }

    @Test
    public void anUnpaidPurchaseFailsWithTheStoreCode() throws Exception {
        init();
        service.purchase(game, new PurchaseInfo.Builder("gold_100", null).build(), recorder);
        runStarted(runStarted(game));
        assertTrue(last(), last().startsWith("purchase failed: ") && last().contains("60000"));
    }

    @Test
    public void aPurchaseOfAnUnknownOrEmptyProductFails() throws Exception {
        init();
        service.purchase(game, new PurchaseInfo.Builder("silver_5", null).build(), recorder);
        // These failures need only one runStarted, where a checkout that reaches the store takes
        // two; an empty id is reported as "productId == null".
        runStarted(game);
        assertTrue(last(), last().contains("Unable to find product info on udp catalog"));
        service.purchase(game, new PurchaseInfo.Builder("", null).build(), recorder);
        runStarted(game);
        assertTrue(last(), last().contains("productId == null"));
    }

    @Test
    public void aPaidPurchaseReachesTheHostAndCanBeConsumedOnce() throws Exception {
        init();
        String json = buy("gold_100").substring("purchase: ".length());
        assertEquals("p-gold_100", new JSONObject(json).getString("developerPayload"));
        // The returned JSON is converted back to a PurchaseInfo through the helper before
        // consuming.
        PurchaseInfo info = service.getHelper().purchase2PurchaseInfo(handler, service.getHelper().jsonString2Purchase(json));
        service.consumePurchase(info, recorder);
        idle();
        JSONObject consumed = new JSONObject(last().substring("consumed: ".length()));
        // A consumed purchase comes back with consumptionState 1, up from the 0 that
        // HmsStandIn.recordPurchase writes, and with its dataSignature.
        assertEquals(1, consumed.getInt("consumptionState"));
        assertTrue(consumed.has("dataSignature"));
        // Consuming the same purchase again fails with store code 60051.
        service.consumePurchases(Arrays.asList(info), recorder);
        idle();
        assertTrue(last(), last().contains("60051"));
    }

    @Test
    public void consumingANonConsumableUnknownOrUnconvertiblePurchaseFails() throws Exception {
        init();
        String json = buy("no_ads").substring("purchase: ".length());
        service.consumePurchase(new PurchaseInfo.Builder("no_ads", "o").storePurchaseJsonString(json).build(), recorder);
        service.consumePurchase(new PurchaseInfo.Builder("silver_5", "o").build(), recorder);
        service.consumePurchase(new PurchaseInfo.Builder("gold_100", "o").storePurchaseJsonString("{}").build(), recorder);
        idle();
        // The three failures arrive in call order: a non-consumable product, an id unknown to the
        // catalog, and "{}" JSON that cannot become purchase data.
        assertTrue(events.get(events.size() - 3).contains("cannot consume non-consumable"));
        assertTrue(events.get(events.size() - 2).contains("could not be found in UDP"));
        assertTrue(last().contains("Cannot convert purchaseInfo to purchaseData"));
    }

    @Test
    public void conversionsRoundTripAndCarryTheOrderToken() throws Exception {
        init();
        String json = buy("gold_100").substring("purchase: ".length());
        HuaweiHelper helper = (HuaweiHelper) service.getHelper();
        PurchaseData purchase = helper.jsonString2Purchase(json);
        PurchaseInfo info = helper.purchase2PurchaseInfo(handler, purchase);
        // Converting JSON to PurchaseData, then to PurchaseInfo, back to PurchaseData and to JSON
        // gives the exact original string.
        assertEquals(json, helper.purchase2JsonString(helper.purchaseInfo2Purchase(info)));
        // The order query token is Base64 of a JSON object holding the store purchase token and
        // the client id from AppInfo.
        JSONObject token = new JSONObject(new String(Base64.decode(info.getOrderQueryToken(), Base64.DEFAULT)));
        assertEquals(purchase.getPurchaseToken(), token.getString("storePurchaseToken"));
        assertEquals("client-1", token.getString("clientId"));
        OrderCheckRequest request = new OrderCheckRequest();
        helper.setOrderCheckRequest(info, request);
        // The check data is JSON whose INAPP_PURCHASE_DATA is the purchase JSON unchanged.
        assertEquals(json, new JSONObject(request.getCheckData()).getString("INAPP_PURCHASE_DATA"));
        JSONObject missing = new JSONObject(json);
        missing.remove("orderId");
        // Purchase JSON lacking orderId converts to null.
        assertNull(helper.jsonString2Purchase(missing.toString()));
        purchase.setDeveloperPayload(null);
        purchase.setCountry(null);
        // With payload and country removed, the same request object is filled again and still
        // carries the signature.
        helper.setOrderCheckRequest(helper.purchase2PurchaseInfo(handler, purchase), request);
        assertEquals(purchase.getSignature(), new JSONObject(request.getCheckData()).getString("INAPP_DATA_SIGNATURE"));
    }

    @Test
    public void debugLoggingFollowsTheSwitchAndTag() throws Exception {
        init();
        service.enableDebugLogging(true, "ChanTest");
        service.queryInventory(new String[] {"gold_100"}, recorder);
        idle();
        // The tag given to enableDebugLogging receives DEBUG entries while logging is on.
        assertTrue(ShadowLog.getLogsForTag("ChanTest").stream().anyMatch(l -> l.type == Log.DEBUG));
        service.enableDebugLogging(false);
        // Cleared after switching off, so only logs of the second query are checked.
        ShadowLog.clear();
        service.queryInventory(new String[] {"gold_100"}, recorder);
        idle();
        assertFalse(ShadowLog.getLogsForTag("ChanTest").stream().anyMatch(l -> l.type == Log.DEBUG));
    }

    @Test
    public void theUpdateCheckOfInitFeedsTheForcedUpdateDialog() throws Exception {
        // Published before init, so init's update check already knows version 9.0, and
        // checkUpdatePop shows a dialog naming it that cannot be cancelled.
        HmsStandIn.publishVersion(9, "9.0");
        init();
        IapHelper.getInstance().checkUpdatePop(game, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("9.0"));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void intentToLoginSignsInAgain() throws Exception {
        init();
        // A new device account after init; intentToLogin signs it in and reports a second "init"
        // to the same recorder.
        HmsStandIn.setDeviceAccount("uid-2", "Bob");
        IapHelper.getInstance().intentToLogin(game);
        runStarted(runStarted(game));
        assertEquals(Arrays.asList("init", "init"), events);
        assertEquals("uid-2", IapHelper.getInstance().getAuthHuaweiId().getUid());
    }
}
