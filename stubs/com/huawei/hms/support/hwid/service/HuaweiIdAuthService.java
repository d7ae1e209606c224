// Stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid.service).
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.hwid.SignInActivity;

public class HuaweiIdAuthService {
    private final Activity activity;

    public HuaweiIdAuthService(Activity activity) {
        this.activity = activity;
    }

    /**
     * Targets the local SignInActivity, not the HMS Core sign-in page.
     */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }
}
