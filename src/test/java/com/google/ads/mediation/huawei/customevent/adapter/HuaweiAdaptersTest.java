/*
 * Checks the three Huawei AdMob adapters and HWAdManagerHolder by comparing the full list of host
 * events that each scenario produces. JUnit makes a new instance per test, so events starts empty
 * each time. setUp gives every test a resumed activity and the units from AdMobExample. forgetInit
 * resets HWAdManagerHolder's private static sInit flag by reflection, so tests that count
 * initialisations or look at options before init do not depend on earlier runs.
 */
package com.google.ads.mediation.huawei.customevent.adapter;

import static com.google.ads.mediation.huawei.customevent.adapter.AdMobExample.idle;
import static com.google.ads.mediation.huawei.customevent.adapter.AdMobExample.serverParameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.HwAdsStandIn;
import com.huawei.hms.ads.RequestOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HuaweiAdaptersTest {
    private final AdMobExample.Events events = new AdMobExample.Events();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobExample.setUpUnits();
    }

    private static void forgetInit() throws Exception {
        Field init = HWAdManagerHolder.class.getDeclaredField("sInit");
        init.setAccessible(true);
        init.set(null, false);
    }

    /**
     * Idles after the request so the load callback is already in the list when this returns.
     */
    private void requestBanner(String serverParameter) {
        new HuaweiAdmobBannerAdpater().requestBannerAd(activity, events, serverParameter, new AdSize(320, 50), null, null);
        idle();
    }

    @Test
    public void bannerLoadsItsUnitAndForwardsTheTap() {
        requestBanner("{\"PlacementID\":\"banner-1\"}");
        events.view.performClick();
        requestBanner("{\"PlacementID\":\"banner-9\"}");
        // The tap on banner-1 yields clicked, opened, left application and closed in that order;
        // banner-9 is not registered and fails with code 3.
        assertEquals(Arrays.asList("loaded BannerView", "clicked", "opened", "left application", "closed", "failed to load 3"), events.list);
    }

    @Test
    public void anEmptyMissingOrBadPlacementKeepsTheDefaultUnit() {
        // Registers the ID that the test name calls the default unit. With it, all three
        // parameters (empty, without PlacementID, and not JSON) still load a banner.
        HwAdsStandIn.addUnit("x3xdhfo8aa", HwAdsStandIn.BANNER, null, 0);
        requestBanner("");
        requestBanner("{\"Other\":\"banner-1\"}");
        requestBanner("{not json");
        assertEquals(Arrays.asList("loaded BannerView", "loaded BannerView", "loaded BannerView"), events.list);
    }

    @Test
    public void hwAdsIsInitialisedOnce() throws Exception {
        forgetInit();
        // With the flag reset, two banners and an interstitial raise the init count by exactly
        // one.
        int before = HwAdsStandIn.initCount();
        requestBanner("{\"PlacementID\":\"banner-1\"}");
        requestBanner("{\"PlacementID\":\"banner-1\"}");
        new HuaweiAdmobFullVideoAdapter().requestInterstitialAd(activity, events, "", null, null);
        assertEquals(before + 1, HwAdsStandIn.initCount());
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndForwardsItsEvents() {
        HuaweiAdmobFullVideoAdapter interstitial = new HuaweiAdmobFullVideoAdapter();
        interstitial.requestInterstitialAd(activity, events, "{\"PlacementID\":\"inter-1\"}", null, null);
        // Showing before idle() opens nothing because the load has not completed.
        interstitial.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        interstitial.showInterstitial();
        AdMobExample.tapAndClose(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("loaded", "opened", "clicked", "closed"), events.list);
    }

    @Test
    public void theInterstitialBundleCodeIdOverridesThePlacementOnlyWhenItHasOne() {
        Bundle bundle = new Bundle();
        bundle.putString("codeId", "inter-1");
        // codeId "inter-1" replaces the unregistered placement inter-9; the empty Bundle in the
        // second request leaves placement inter-1 in use, so both requests load.
        new HuaweiAdmobFullVideoAdapter().requestInterstitialAd(activity, events, "{\"PlacementID\":\"inter-9\"}", null, bundle);
        new HuaweiAdmobFullVideoAdapter().requestInterstitialAd(activity, events, "{\"PlacementID\":\"inter-1\"}", null, new Bundle());
        idle();
        assertEquals(Arrays.asList("loaded", "loaded"), events.list);
    }

    @Test
    public void rewardedAdLoadsShowsAndGrantsTheUnitsAmount() {
        HuaweiAdmobRewardVideoAdapter rewarded = new HuaweiAdmobRewardVideoAdapter();
        rewarded.initialize(activity, events, new ArrayList<>());
        rewarded.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("reward-1")), events);
        idle();
        rewarded.showAd(activity);
        idle();
        // initialized comes first, then the load and the show events; the amount 25 is the one
        // setUpUnits gives reward-1.
        assertEquals(Arrays.asList("initialized", "rewarded ad loaded", "opened", "video start", "reward reward x25", "closed"), events.list);
    }

    @Test
    public void rewardedAdLoadedWithTheApplicationShowsOnTheHostsActivity() {
        HuaweiAdmobRewardVideoAdapter rewarded = new HuaweiAdmobRewardVideoAdapter();
        // The ad is loaded with the application context rather than an activity, yet it still
        // shows on the activity passed to showAd.
        rewarded.loadRewardedAd(new MediationRewardedAdConfiguration(RuntimeEnvironment.getApplication(), serverParameters("reward-1")), events);
        idle();
        rewarded.showAd(activity);
        idle();
        assertEquals(Arrays.asList("rewarded ad loaded", "opened", "video start", "reward reward x25", "closed"), events.list);
    }

    @Test
    public void rewardedErrorsReachTheHost() {
        // Initialising with the application context fails; the test checks only the message
        // prefix.
        new HuaweiAdmobRewardVideoAdapter().initialize(RuntimeEnvironment.getApplication(), events, new ArrayList<>());
        // A null context is reported as "Context is null", which comes ahead of reward-9's failure
        // code 3 in the list.
        new HuaweiAdmobRewardVideoAdapter().loadRewardedAd(new MediationRewardedAdConfiguration(null, serverParameters("reward-1")), events);
        new HuaweiAdmobRewardVideoAdapter().loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("reward-9")), events);
        idle();
        HuaweiAdmobRewardVideoAdapter rewarded = new HuaweiAdmobRewardVideoAdapter();
        rewarded.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("reward-1")), events);
        idle();
        // Finishing the activity before showAd makes the show fail with an empty message.
        activity.finish();
        rewarded.showAd(activity);
        idle();
        assertTrue(events.list.get(0).startsWith("initialization failed: "));
        // subList(1, 5) takes the four entries after the initialisation message.
        assertEquals(Arrays.asList("rewarded ad failed: Context is null", "rewarded ad failed: 3", "rewarded ad loaded", "failed to show: ''"),
                events.list.subList(1, 5));
    }

    @Test
    public void personalisationChangesRequestOptionsOnlyAfterInit() throws Exception {
        forgetInit();
        RequestOptions options = HwAds.getRequestOptions();
        // Before init, the setter leaves the very same RequestOptions object in place.
        HWAdManagerHolder.setNonPersolizedAds();
        assertSame(options, HwAds.getRequestOptions());
        HWAdManagerHolder.init(activity);
        HWAdManagerHolder.setNonPersolizedAds();
        // After init, the option reads 1 for non-personalised ads and 0 for personalised ads.
        assertEquals(Integer.valueOf(1), HwAds.getRequestOptions().getNonPersonalizedAd());
        HWAdManagerHolder.setPersonalizedAds();
        assertEquals(Integer.valueOf(0), HwAds.getRequestOptions().getNonPersonalizedAd());
    }
}
