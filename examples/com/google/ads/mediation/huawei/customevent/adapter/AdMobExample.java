/*
 * Drives the Huawei banner, interstitial and rewarded adapters through the calls a Google Mobile
 * Ads host makes, then flips the ad personalisation option. One Events object receives every
 * listener and callback call in run(), so its printed lines build up across steps 10 to 13. Units
 * must be registered with HwAdsStandIn by setUpUnits before any request. Each request is followed
 * by idle() because the loads and their callbacks run through the main looper.
 */
package com.google.ads.mediation.huawei.customevent.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.HwAdsStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Google Mobile Ads' part: it loads the Huawei adapters and calls them as it does. */
@RunWith(RobolectricTestRunner.class)
public class AdMobExample {
    /** Records each event that the host's listeners and callbacks receive. */
    public static class Events implements CustomEventBannerListener, CustomEventInterstitialListener,
            InitializationCompleteCallback, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
            MediationRewardedAdCallback {
        /**
         * Events are kept in arrival order, and the tests compare the whole list, so any extra or
         * reordered callback changes it.
         */
        public final List<String> list = new ArrayList<>();
        /**
         * Holds the last banner view handed to onAdLoaded(View). It stays null until a banner has
         * loaded, so it can only be clicked after idle().
         */
        public View view;

        private void add(String event) {
            list.add(event);
            System.out.println("  " + event);
        }

        /**
         * Keeps the view for a later click and records its simple class name, which gives "loaded
         * BannerView" in the tests.
         */
        @Override public void onAdLoaded(View loaded) {
            view = loaded;
            add("loaded " + loaded.getClass().getSimpleName());
        }
        @Override public void onAdLoaded() { add("loaded"); }
        @Override public void onAdFailedToLoad(int errorCode) { add("failed to load " + errorCode); }
        @Override public void onAdOpened() { add("opened"); }
        @Override public void onAdClicked() { add("clicked"); }
        @Override public void onAdLeftApplication() { add("left application"); }
        @Override public void onAdClosed() { add("closed"); }
        @Override public void onInitializationSucceeded() { add("initialized"); }
        @Override public void onInitializationFailed(String error) { add("initialization failed: " + error); }
        /**
         * Returning this makes the same object receive the shown rewarded ad's callbacks, so
         * opened, video start, reward and closed land in the same list.
         */
        @Override public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
            add("rewarded ad loaded");
            return this;
        }
        @Override public void onFailure(String error) { add("rewarded ad failed: " + error); }
        @Override public void onVideoStart() { add("video start"); }
        /**
         * Recorded as "reward <type> x<amount>"; for unit reward-1 the tests expect an amount of
         * 25.
         */
        @Override public void onUserEarnedReward(RewardItem reward) { add("reward " + reward.getType() + " x" + reward.getAmount()); }
        @Override public void onAdFailedToShow(String error) { add("failed to show: '" + error + "'"); }
    }

    public static void setUpUnits() {
        // Units not added here, such as banner-9 and reward-9, are the ones whose requests fail.
        HwAdsStandIn.addUnit("banner-1", HwAdsStandIn.BANNER, null, 0);
        HwAdsStandIn.addUnit("inter-1", HwAdsStandIn.INTERSTITIAL, null, 0);
        HwAdsStandIn.addUnit("reward-1", HwAdsStandIn.REWARD, "coins", 25);
    }

    public static void idle() {
        // Runs everything posted to the main looper; without it the load callbacks would not yet
        // have reached Events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person taps the shown interstitial, then closes it. */
    public static void tapAndClose(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking before dismissing gives clicked before closed; idle() then delivers any
        // callbacks still queued on the main looper.
        dialog.dismiss();
        idle();
    }

    public static Bundle serverParameters(String placementId) {
        Bundle parameters = new Bundle();
        // For example, "reward-1" gives {"PlacementID":"reward-1"} under the key "parameter",
        // which is where the rewarded adapter finds its unit.
        parameters.putString("parameter", "{\"PlacementID\":\"" + placementId + "\"}");
        return parameters;
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setUpUnits();
        Events events = new Events();

        System.out.println("10. Banner of unit banner-1, then a tap on it");
        // The banner adapter takes the server parameter as a raw JSON string rather than a Bundle;
        // the ad size is 320 by 50.
        new HuaweiAdmobBannerAdpater().requestBannerAd(activity, events, "{\"PlacementID\":\"banner-1\"}", new AdSize(320, 50), null, null);
        idle();
        events.view.performClick();
        System.out.println("    banner of unit banner-9");
        new HuaweiAdmobBannerAdpater().requestBannerAd(activity, events, "{\"PlacementID\":\"banner-9\"}", new AdSize(320, 50), null, null);
        idle();

        System.out.println("11. Interstitial of unit inter-1, shown, tapped and closed");
        HuaweiAdmobFullVideoAdapter interstitial = new HuaweiAdmobFullVideoAdapter();
        interstitial.requestInterstitialAd(activity, events, "{\"PlacementID\":\"inter-1\"}", null, null);
        // The load must finish before showInterstitial; the tests show that showing earlier opens
        // no dialog.
        idle();
        interstitial.showInterstitial();
        tapAndClose(ShadowDialog.getLatestDialog());

        System.out.println("12. Rewarded ad of unit reward-1");
        HuaweiAdmobRewardVideoAdapter rewarded = new HuaweiAdmobRewardVideoAdapter();
        rewarded.initialize(activity, events, new ArrayList<>());
        rewarded.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("reward-1")), events);
        idle();
        rewarded.showAd(activity);
        idle();

        System.out.println("13. Ad personalisation");
        // The personalisation setters change the HwAds request options only once the holder has
        // initialised, which the earlier ad requests already did; the two lines print 1 and then
        // 0.
        HWAdManagerHolder.setNonPersolizedAds();
        System.out.println("  non-personalised ad option: " + HwAds.getRequestOptions().getNonPersonalizedAd());
        HWAdManagerHolder.setPersonalizedAds();
        System.out.println("  non-personalised ad option: " + HwAds.getRequestOptions().getNonPersonalizedAd());
    }
}
