// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void onUserEarnedReward(RewardItem reward);

    void onAdClosed();

    void onAdFailedToShow(String error);
}
