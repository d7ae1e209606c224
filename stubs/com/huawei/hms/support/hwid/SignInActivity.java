// Stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid): the HUAWEI ID sign-in
// page. It signs in the device's account (HmsStandIn.deviceAccount), or cancels with 2012 when none.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.HmsStandIn;

public class SignInActivity extends Activity {
    public static final int CANCELLED = 2012;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        String[] account = HmsStandIn.deviceAccount;
        if (account != null) {
            HmsStandIn.signedIn = account;
            result.putExtra("returnCode", 0).putExtra("uid", account[0]).putExtra("name", account[1]);
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("returnCode", CANCELLED);
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
