/*
 * Hosts one Huawei purchase. It reads the product ID, price type and developer payload from the
 * launching Intent and asks IapHelper to start the purchase. It then forwards the returned result
 * to IapHelper and closes itself.
 */
package com.zenbevio.udp.sdk.provider.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.udp.huawei.IapHelper;
import com.zenbevio.udp.sdk.common.Logger;

public class HuaweiPurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productId = getIntent().getStringExtra("productId");
        // If the launching Intent carries no price type, -1 is used.
        int priceType = getIntent().getIntExtra("priceType", -1);
        String developerPayload = getIntent().getStringExtra("developerPayload");
        IapHelper.getInstance().getPurchaseIntent(this, productId, priceType, developerPayload);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logDebug("invoke HuaweiPurchaseActivity onActivityResult requestCode is  " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        IapHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
        // The activity finishes after handing over any result, successful or not.
        finish();
    }
}
