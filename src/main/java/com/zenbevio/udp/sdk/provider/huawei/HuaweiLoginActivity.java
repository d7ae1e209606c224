/*
 * Starts IapHelper's sign-in as soon as it is created. It then passes every activity result,
 * whatever its request code, to IapHelper and finishes, so it lives for one sign-in round trip.
 */
package com.zenbevio.udp.sdk.provider.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.udp.huawei.IapHelper;
import com.zenbevio.udp.sdk.common.Logger;

public class HuaweiLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IapHelper.getInstance().signIn(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logDebug("invoke HuaweiLoginActivity onActivityResult requestCode is  " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        IapHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
        // Finishing returns control to the activity that started this one.
        finish();
    }
}
