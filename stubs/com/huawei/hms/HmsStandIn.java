// Stand-in for Huawei Mobile Services: the set-up of the store, the account and the
// published version that the HMS stand-ins answer from, like a server's state; and its signing key.
package com.huawei.hms;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.iap.entity.ProductInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HmsStandIn {
    private static final KeyPair KEYS = newKeyPair();
    public static final Map<String, ProductInfo> products = new LinkedHashMap<>();
    /** Purchase JSON of every paid checkout, with its consumptionState. */
    public static final List<JSONObject> purchases = new ArrayList<>();
    /** The HUAWEI ID on the device, {uid, name}, or null; and the one signed in. */
    public static String[] deviceAccount;
    public static String[] signedIn;
    public static boolean pays;
    public static int newestVersionCode;
    public static String newestVersionName;

    private HmsStandIn() {}

    public static void reset() {
        products.clear();
        purchases.clear();
        deviceAccount = null;
        signedIn = null;
        pays = false;
        newestVersionCode = 0;
    }

    public static void addProduct(String id, int priceType, String name, String desc, String priceText,
                                  String currency, long micros) {
        products.put(id, new ProductInfo(id, priceType, name, desc, priceText, currency, micros));
    }

    public static void setDeviceAccount(String uid, String name) {
        deviceAccount = uid == null ? null : new String[] {uid, name};
    }

    /** Only a test's own call makes the checkout pay; otherwise it is cancelled. */
    public static void setPays(boolean pay) {
        pays = pay;
    }

    public static void publishVersion(int versionCode, String versionName) {
        newestVersionCode = versionCode;
        newestVersionName = versionName;
    }

    public static String publicKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    }

    public static String sign(String data) {
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(KEYS.getPrivate());
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records a paid purchase of a known product and returns its JSON. */
    public static JSONObject recordPurchase(Context context, String productId, String payload) throws JSONException {
        ProductInfo product = products.get(productId);
        int n = purchases.size() + 1;
        JSONObject json = new JSONObject()
                .put("applicationId", AGConnectServicesConfig.fromContext(context).getString("client/app_id"))
                .put("autoRenewing", false)
                .put("orderId", "order-" + n)
                .put("packageName", context.getPackageName())
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("developerPayload", payload == null ? "" : payload)
                .put("purchaseToken", "token-" + n + "-" + productId)
                .put("currency", product.getCurrency())
                .put("price", product.getMicrosPrice() / 10000)
                .put("country", Locale.getDefault().getCountry())
                .put("consumptionState", 0);
        purchases.add(json);
        return json;
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
