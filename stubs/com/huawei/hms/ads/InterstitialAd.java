// Stand-in for Huawei ads (com.huawei.hms.ads): loads from the units of HwAdsStandIn; show opens a
// full-screen dialog, whose click is an ad click and whose dismissal closes the ad.
package com.huawei.hms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The AdParam is ignored in this stub, whereas HMS sends it with the ad request.
     */
    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = HwAdsStandIn.unit(adId, HwAdsStandIn.INTERSTITIAL) != null;
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(HwAdsStandIn.NO_AD);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView ad = new TextView(context);
        ad.setText("Ad " + adId);
        ad.setOnClickListener(v -> {
            listener.onAdClicked();
            listener.onAdLeave();
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdOpened();
        listener.onAdImpression();
    }
}
