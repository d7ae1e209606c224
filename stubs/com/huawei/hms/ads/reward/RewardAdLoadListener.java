// Stand-in for Huawei ads (com.huawei.hms.ads.reward): empty callbacks to override.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {}

    public void onRewardAdFailedToLoad(int errorCode) {}
}
