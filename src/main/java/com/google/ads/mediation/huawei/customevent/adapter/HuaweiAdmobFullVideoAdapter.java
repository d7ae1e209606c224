/*
 * Bridges an HMS Ads interstitial into Google Mobile Ads custom-event mediation.
 * requestInterstitialAd settles the ad ID (default, then server PlacementID, then bundle codeId),
 * initialises HwAds, and starts loading a new InterstitialAd whose events the shared adListener
 * forwards to the stored mediation listener. showInterstitial later displays it only once loading
 * has finished, and onDestroy drops the reference.
 */
package com.google.ads.mediation.huawei.customevent.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class HuaweiAdmobFullVideoAdapter implements CustomEventInterstitial {
    private static final String ADAPTER_NAME = "HuaweiAdmobFullVideoAdapter";

    private Context context;

    private CustomEventInterstitialListener admobAdListener;

    private InterstitialAd interstitialAd;

    /**
     * Default ad ID; parseServer or the bundle's codeId can overwrite it, and the change stays for
     * later requests on this instance.
     */
    private String mCodeId = "p3cj8ujc55";

    /**
     * Set true when a load succeeds and false when one fails.
     */
    private AtomicBoolean isLoadSuccess = new AtomicBoolean(false);

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            isLoadSuccess.set(true);
            if (admobAdListener != null) {
                admobAdListener.onAdLoaded();
            }
        }

        // Impression and leave events are not relayed to mediation.
        @Override
        public void onAdImpression() {

        }



        @Override
        public void onAdFailed(int errorCode) {
            // The HMS error code is forwarded unchanged to mediation.
            isLoadSuccess.set(false);
            if (admobAdListener != null) {
                admobAdListener.onAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onAdClosed() {
            if (admobAdListener != null) {
                admobAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdClicked() {
            if (admobAdListener != null) {
                admobAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdLeave() {
        }

        @Override
        public void onAdOpened() {
            if (admobAdListener != null) {
                admobAdListener.onAdOpened();
            }
        }
    };

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        Log.e(ADAPTER_NAME, " HuaweiFullScreenVideoAd->requestInterstitialAd");
        Log.e(ADAPTER_NAME, " server parameter="+serverParameter);

        // Server JSON is applied first. A bundle's "codeId", when present, then replaces both the
        // default and any server PlacementID.
        parseServer(context,serverParameter);


        this.context = context;
        this.admobAdListener = customEventInterstitialListener;
        HWAdManagerHolder.init(context);

        if (bundle != null) {
            // getString with a default keeps the current mCodeId when the key is absent; for
            // example, server PlacementID "A" with bundle codeId "B" loads "B".
            mCodeId = bundle.getString("codeId", mCodeId);
            Log.e(ADAPTER_NAME, " HWFullScreenVideoAd->mCodeId =" + mCodeId);
        }
        // A new InterstitialAd is built on every request and replaces any earlier one, so
        // showInterstitial acts only on the latest load.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdId(mCodeId);
        interstitialAd.setAdListener(adListener);
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    private void parseServer(Context context,String parameter){
        if (!TextUtils.isEmpty(parameter)) {
            String placementID = null;
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                placementID = jsonObject.optString("PlacementID");

                if (!TextUtils.isEmpty(placementID)) {
                    Log.d(ADAPTER_NAME,"server placmentid:" + placementID);
                    mCodeId = placementID;
                }

            } catch (Exception e) {

            }
        }
    }
    @Override
    public void showInterstitial() {
        // isLoaded blocks showing before onAdLoaded or after a failure; in that case the call does
        // nothing and mediation gets no callback.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // Only the reference is cleared; a later showInterstitial then does nothing.
            interstitialAd = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
