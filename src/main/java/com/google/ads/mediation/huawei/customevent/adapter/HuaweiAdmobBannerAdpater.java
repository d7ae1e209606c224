/*
 * Bridges an HMS Ads banner into Google Mobile Ads custom-event mediation. requestBannerAd stores
 * the listener, takes a placement ID from the server JSON, makes sure HwAds is initialised, then
 * builds and loads a BannerView. The shared adListener relays each HMS event to the stored
 * mediation listener. onDestroy releases the view, and the pause and resume hooks do nothing.
 */
package com.google.ads.mediation.huawei.customevent.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import org.json.JSONObject;

public class HuaweiAdmobBannerAdpater  implements CustomEventBanner {
    private static final String TAG = "HuaweiAdmobBannerAdpator";
    private Context context;
    private CustomEventBannerListener bannerListener;
    private BannerView bannerView;
    private String appId = "";
    private String appKey = "";
    private String unitId = "";
    private String mPlacementId = "";
    private String packageName = "";
    /**
     * Default placement ID, used when the server parameter carries no usable PlacementID.
     */
    private String adId = "x3xdhfo8aa";

    /**
     * Flag indicating whether the SDK has been initialized or not.
     */
    private static boolean hasInitSDK = false;


    /**
     * Created once per adapter instance and attached to each new BannerView; every callback is a
     * no-op while bannerListener is null.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            if (bannerListener != null){
                // The BannerView itself is the view handed to mediation for display, and it is
                // then made visible.
                bannerListener.onAdLoaded(bannerView);
                bannerView.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onAdFailed(int errorCode) {
            Log.e(TAG, "onLoadFailed: "+errorCode);
            // The HMS error code is passed through unchanged as the mediation error code.
            if (bannerListener != null) bannerListener.onAdFailedToLoad(errorCode);
        }
        @Override
        public void onAdOpened() {
            if (bannerListener != null) bannerListener.onAdOpened();
        }
        @Override
        public void onAdClicked() {
            if (bannerListener != null) bannerListener.onAdClicked();
        }
        @Override
        public void onAdLeave() {
            // The HMS leave event maps to mediation's left-application event.
            if (bannerListener != null) bannerListener.onAdLeftApplication();
        }
        @Override
        public void onAdClosed() {
            if (bannerListener != null) bannerListener.onAdClosed();
        }
    };

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        Log.e(TAG,"requestBannerAd: ");
        this.context = context;
        bannerListener = customEventBannerListener;
        // parseServer must run before loadAds, because loadAds reads adId. HwAds is initialised
        // before the BannerView is built.
        parseServer(context,serverParameter);
        HWAdManagerHolder.init(context);
        loadAds(context,customEventBannerListener,adSize);
    }


    @Override
    public void onDestroy() {
        Log.e(TAG,"onDes");
        // The null check makes a second onDestroy, or one before any request, a no-op; clearing
        // the field drops the reference to the destroyed view.
        if (bannerView != null){
            Log.e(TAG,"onDestroy: ");
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Expects JSON such as {"PlacementID":"..."}. An empty parameter, a missing or empty key, or
     * unparsable JSON leaves adId at its current value.
     */
    private void parseServer(Context context,String parameter){
        if (!TextUtils.isEmpty(parameter)) {
            String placementID = null;
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                placementID = jsonObject.optString("PlacementID");

                if (!TextUtils.isEmpty(placementID)) {
                    Log.d(TAG,"server placmentid:" + placementID);
                    // The value stays on this instance, so a later request without a PlacementID
                    // reuses it rather than the default.
                    adId = placementID;
                }

            } catch (Exception e) {

            }
        }
    }

    private void parseBundle(Bundle bundle){
        if(bundle.get("packageName")!=null){
            packageName = bundle.get("packageName").toString();
        }
    }

    private void loadAds(Context context, CustomEventBannerListener customEventBannerListener, AdSize adSize){
        Log.d(TAG,"loadAds: adsize "+adSize.getWidth()+" "+ adSize.getHeight());
        int adWidth = adSize.getWidthInPixels(context);
        int adHeight = adSize.getHeightInPixels(context);



        bannerView = new BannerView(context);

        bannerView.setAdId(adId);
        // The requested AdSize only reaches the log above; the HMS banner is requested at the
        // fixed 320x50 size whatever mediation asked for.
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50);
        bannerView.setAdListener(adListener);
        // An AdParam with no extra settings; the load result arrives through adListener.
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
    }
}
