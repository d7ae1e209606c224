// Stand-in for Huawei Mobile Services (com.huawei.hms.iap): the checkout page. It is
// cancelled (60000) unless HmsStandIn was told to pay; then it records and returns the signed purchase.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.HmsStandIn;

import org.json.JSONException;

public class CheckoutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (HmsStandIn.pays) {
            try {
                String json = HmsStandIn.recordPurchase(this, getIntent().getStringExtra("productId"),
                        getIntent().getStringExtra("developerPayload")).toString();
                result.putExtra("returnCode", 0)
                        .putExtra("inAppPurchaseData", json)
                        .putExtra("inAppDataSignature", HmsStandIn.sign(json));
                setResult(RESULT_OK, result);
            } catch (JSONException e) {
                result.putExtra("returnCode", -1).putExtra("errMsg", e.getMessage());
                setResult(RESULT_CANCELED, result);
            }
        } else {
            result.putExtra("returnCode", 60000).putExtra("errMsg", "payment cancelled");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
