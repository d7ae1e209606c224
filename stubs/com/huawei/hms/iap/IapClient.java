// Stand-in for Huawei Mobile Services (com.huawei.hms.iap): the IAP store, answering from
// the products, account and purchases of HmsStandIn. Owned purchases come in pages of PAGE_SIZE.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.HmsStandIn;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.SignInActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class here that only Iap.getIapClient builds; in Huawei IAP, IapClient is an interface.
 */
public class IapClient {
    /**
     * This page size is fixed in this stub. The store's continuation token is opaque, but here it
     * is the next list index as a string, and null after the last page.
     */
    public static final int PAGE_SIZE = 2;
    private final Context context;

    /**
     * Lacks IN_APP_SUBSCRIPTION, which Huawei IAP defines as 2.
     */
    public static final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
        public static final int IN_APP_NONCONSUMABLE = 1;

        private PriceType() {}
    }

    IapClient(Context context) {
        this.context = context;
    }

    private static <T> Task<T> fail(int code, String message) {
        return Task.failure(new IapApiException(new Status(code, message)));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        if (HmsStandIn.signedIn != null) {
            return Task.success(new IsEnvReadyResult(0));
        }
        return Task.failure(new IapApiException(new Status(60050, "HUAWEI ID not signed in",
                new Intent(context, SignInActivity.class))));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        for (String id : req.getProductIds()) {
            ProductInfo product = HmsStandIn.products.get(id);
            if (product != null && product.getPriceType() == req.getPriceType()) {
                found.add(product);
            }
        }
        return Task.success(new ProductInfoResult(0, found));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        ProductInfo product = HmsStandIn.products.get(req.getProductId());
        if (product == null || product.getPriceType() != req.getPriceType()) {
            return fail(60001, "no product " + req.getProductId() + " of price type " + req.getPriceType());
        }
        Intent checkout = new Intent(context, CheckoutActivity.class)
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(0, "success", checkout)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null) {
            return new PurchaseResultInfo(-1, "no result", null, null);
        }
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1), data.getStringExtra("errMsg"),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<JSONObject> owned = new ArrayList<>();
        for (JSONObject purchase : HmsStandIn.purchases) {
            ProductInfo product = HmsStandIn.products.get(purchase.optString("productId"));
            if (product != null && product.getPriceType() == req.getPriceType()
                    && purchase.optInt("consumptionState") == 0) {
                owned.add(purchase);
            }
        }
        // With five owned purchases, a null token gives indices 0 and 1 and the token "2"; "2"
        // gives indices 2 and 3 and the token "4"; "4" gives the last purchase and a null token.
        int from = req.getContinuationToken() == null ? 0 : Integer.parseInt(req.getContinuationToken());
        int to = Math.min(from + PAGE_SIZE, owned.size());
        List<String> items = new ArrayList<>();
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned.subList(Math.min(from, to), to)) {
            items.add(purchase.optString("productId"));
            data.add(purchase.toString());
            signatures.add(HmsStandIn.sign(purchase.toString()));
        }
        return Task.success(new OwnedPurchasesResult(items, data, signatures, to < owned.size() ? String.valueOf(to) : null));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (JSONObject purchase : HmsStandIn.purchases) {
            if (purchase.optString("purchaseToken").equals(req.getPurchaseToken())) {
                if (purchase.optInt("consumptionState") == 1) {
                    return fail(60051, "purchase already consumed");
                }
                try {
                    purchase.put("consumptionState", 1);
                } catch (JSONException e) {
                    return Task.failure(e);
                }
                String json = purchase.toString();
                return Task.success(new ConsumeOwnedPurchaseResult(0, json, HmsStandIn.sign(json)));
            }
        }
        return fail(60051, "no purchase with token " + req.getPurchaseToken());
    }
}
