/*
 * Initialises the HMS Ads SDK at most once per process through a static flag, then lets callers
 * rewrite the global request options to switch the non-personalized-ad setting; both setters do
 * nothing until init has run, so init must come first.
 */
package com.google.ads.mediation.huawei.customevent.adapter;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.HwAds;

public class HWAdManagerHolder {
    /**
     * Shared by all callers; set only after HwAds.init returns and never cleared.
     */
    private static boolean sInit;

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        if(!sInit){
            HwAds.init(context);
            sInit = true;
        }
    }

    public static void setPersonalizedAds(){
        Log.e("HWAdManagerHolder", "setPersonalizedAds: ");
        if(sInit){
            // Rebuilds the current global options through their builder so that only the
            // non-personalized flag changes: 0 here, 1 in the setter below.
            HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setNonPersonalizedAd(0).build());
            Log.e("HWAdManagerHolder", "setPersonalizedAds: Done ");
        }
    }

    public static void setNonPersolizedAds(){
        Log.e("HWAdManagerHolder", "setNonPersonalizedAds: ");
        if(sInit){
            HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setNonPersonalizedAd(1).build());
            Log.e("HWAdManagerHolder", "setNonPersonalizedAds: Done ");
        }
    }
}
