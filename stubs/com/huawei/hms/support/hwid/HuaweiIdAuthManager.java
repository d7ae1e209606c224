// Stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    private HuaweiIdAuthManager() {}

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(activity);
    }

    /**
     * Reads only the uid, name and returnCode extras set by SignInActivity here, not an HMS
     * sign-in result.
     */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data != null && data.hasExtra("uid")) {
            return Task.success(new AuthHuaweiId(data.getStringExtra("uid"), data.getStringExtra("name")));
        }
        int code = data == null ? SignInActivity.CANCELLED : data.getIntExtra("returnCode", SignInActivity.CANCELLED);
        return Task.failure(new ApiException(new Status(code, "sign in failed")));
    }
}
