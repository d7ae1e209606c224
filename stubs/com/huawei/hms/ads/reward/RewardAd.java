// Stand-in for Huawei ads (com.huawei.hms.ads.reward): loads from the units of HwAdsStandIn; show
// plays the ad to its end on a live activity: opened, the unit's reward, closed.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAdsStandIn;

public class RewardAd {
    /** Huawei's "show failed" code, for an activity that is gone. */
    public static final int SHOW_FAILED = 1;
    private final String adId;
    private Object[] unit;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            unit = HwAdsStandIn.unit(adId, HwAdsStandIn.REWARD);
            if (unit != null) {
                listener.onRewardedLoaded();
            } else {
                listener.onRewardAdFailedToLoad(HwAdsStandIn.NO_AD);
            }
        });
    }

    public boolean isLoaded() {
        return unit != null;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        Object[] shown = unit;
        unit = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || activity.isFinishing()) {
                listener.onRewardAdFailedToShow(SHOW_FAILED);
                return;
            }
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward((String) shown[1], (Integer) shown[2]));
            listener.onRewardAdClosed();
        });
    }
}
