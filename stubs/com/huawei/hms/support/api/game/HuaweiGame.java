// Stand-in for Huawei Mobile Services (com.huawei.hms.support.api.game), compile-only.
package com.huawei.hms.support.api.game;

import android.app.Activity;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public final class HuaweiGame {
    public static final Object GAME_API = new Object();

    private HuaweiGame() {}

    public static final class HuaweiGameApi {
        private HuaweiGameApi() {}

        /**
         * Returns null in this stub, where HMS returns a pending ShowFloatWindowResult.
         */
        public static PendingResult<ShowFloatWindowResult> showFloatWindow(HuaweiApiClient client, Activity activity) {
            return null;
        }

        public static void hideFloatWindow(HuaweiApiClient client, Activity activity) {
        }
    }
}
