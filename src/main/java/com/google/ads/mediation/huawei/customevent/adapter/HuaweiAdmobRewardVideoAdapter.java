/*
 * Serves HMS Ads rewarded videos through the Google Mobile Ads mediation Adapter API.
 * loadRewardedAd reads the placement from the server parameter bundle, initialises HwAds, creates
 * the RewardAd once per adapter, and starts a load. Its listener reports success by handing this
 * adapter to mediation and keeping the callback it gets back. showAd uses that callback to forward
 * open, close, failure and reward events. initialize only checks that the context is an Activity.
 */
package com.google.ads.mediation.huawei.customevent.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class HuaweiAdmobRewardVideoAdapter extends Adapter implements MediationRewardedAd {
    private static final String ADAPTER_NAME = "HuaweiAdmobRewardVideoAdapter";
    private Context context;
    /**
     * Kept from the latest load so that the load listener can report success or failure later.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> admobAdLoadCallback;
    /**
     * Null until a load succeeds; every show event checks it, so events that come earlier are
     * dropped.
     */
    private MediationRewardedAdCallback admobRewardedAdCallback;
    private AtomicBoolean isLoadSuccess = new AtomicBoolean(false);
    /**
     * Default placement, replaced by a non-empty server PlacementID.
     */
    private String adId = "w4fjftwyfh";
    /**
     * Created on the first load with whatever adId is set at that moment; later loads reuse it, so
     * a different PlacementID on a later request does not change this object's placement.
     */
    private RewardAd rewardAd;
    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Log.e(ADAPTER_NAME,"loadRewardedAd.......");
        Bundle serverParams = mediationRewardedAdConfiguration.getServerParameters();
        // The server parameter arrives as a JSON string under "parameter"; getString gives null
        // when the key is absent, and parseServer treats null as empty.
        String customEventString = serverParams.getString("parameter");
        parseServer(context,customEventString);
        this.admobAdLoadCallback = mediationAdLoadCallback;
        context = mediationRewardedAdConfiguration.getContext();
        // A missing context fails the load at once and leaves rewardAd untouched.
        if (context == null) {
            mediationAdLoadCallback.onFailure("Context is null");
            Log.e(ADAPTER_NAME, "Context is null");
            return;
        }

        if (rewardAd == null) {
            Log.e(ADAPTER_NAME, "custom event "+" "+ADAPTER_NAME+"  initialize");
            HWAdManagerHolder.init(context);
            rewardAd = new RewardAd(context, adId);

        }
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // Called when an ad is successfully loaded.
                Log.e(ADAPTER_NAME, "onRewardedLoaded");
                isLoadSuccess.set(true);
                if (admobAdLoadCallback != null) {
                    // onSuccess returns the callback used for show events; storing it here is what
                    // lets showAd report anything.
                    admobRewardedAdCallback = admobAdLoadCallback.onSuccess(HuaweiAdmobRewardVideoAdapter.this);
                }
            }
            @Override
            public void onRewardAdFailedToLoad(int errorCode){
                // Called when an ad has failed to load.
                Log.e(ADAPTER_NAME, "onRewardAdFailedToLoad errorCode is :" + errorCode);
                isLoadSuccess.set(false);
                if (admobAdLoadCallback != null) {
                    // The integer error code becomes its decimal text, so 3 becomes "3".
                    admobAdLoadCallback.onFailure(String.format("%d", errorCode));
                }
            }
        };

        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adParam, rewardAdLoadListener);
        Log.e(ADAPTER_NAME,"loadRewardVideoAd.......end.....");
    }

    private void parseServer(Context context,String parameter){
        if (!TextUtils.isEmpty(parameter)) {
            String placementID = null;
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                placementID = jsonObject.optString("PlacementID");

                if (!TextUtils.isEmpty(placementID)) {
                    Log.d(ADAPTER_NAME,"server placementid:" + placementID);
                    adId = placementID;
                }

            } catch (Exception e) {

            }
        }
    }
    @Override
    public void showAd(Context context) {
        // Nothing happens, and no callback fires, when the ad is absent or not yet loaded.
        if (rewardAd != null && rewardAd.isLoaded()) {
            // Shows on the Activity that the host passes in.
            rewardAd.show((Activity) context, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    // Ad closed.
                    if (admobRewardedAdCallback != null) {
                        admobRewardedAdCallback.onAdClosed();
                    }
                }
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    // Ad playback failed.
                    Log.e(ADAPTER_NAME, "onRewardAdFailedToShow errorCode is :" + errorCode);
                    if (admobRewardedAdCallback != null) {
                        // The HMS error code is only logged; mediation receives an empty message.
                        admobRewardedAdCallback.onAdFailedToShow("");
                    }

                }
                @Override
                public void onRewardAdOpened() {
                    Log.e(ADAPTER_NAME, "onRewardAdOpened");
                    // Ad opened.
                    if (admobRewardedAdCallback != null) {
                        admobRewardedAdCallback.onAdOpened();
                        // Opening is reported to mediation both as ad opened and as video started.
                        admobRewardedAdCallback.onVideoStart();
                    }
                }
                @Override
                public void onRewarded(Reward reward) {
                    Log.e(ADAPTER_NAME, "Watch video show finished " );

                    // Watch video show finished. Grant reward.
                    final int amount = reward.getAmount();
                    // Adapts the HMS reward to mediation's RewardItem with the fixed type "reward"
                    // and the HMS amount, which is captured as a final local for the anonymous
                    // class.
                    RewardItem admobRewardItem = new RewardItem() {
                        @Override
                        public String getType() {
                            return "reward";
                        }
                        @Override
                        public int getAmount() {
                            return amount;
                        }
                    };

                    if (admobRewardedAdCallback != null) {
                        admobRewardedAdCallback.onUserEarnedReward(admobRewardItem);
                    }

                }
            });

        }
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        Log.e(ADAPTER_NAME, "custom event  AdmobRewardVideoAdapter  initialize");
        // Succeeds only for an Activity context, so an application context reports failure; it
        // does not call HWAdManagerHolder.init, which happens on the first load instead.
        if(!(context instanceof Activity)){
            // We do not have an Activity context
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }
        initializationCompleteCallback.onInitializationSucceeded();

    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }
}
