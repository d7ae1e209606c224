// Stand-in for Huawei ads (com.huawei.hms.ads.banner): loads from the units of HwAdsStandIn; a click
// on the loaded banner opens the ad's page, leaves the app and closes on return.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAdsStandIn;

public class BannerView extends TextView {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * TextView takes these numbers as pixels, whereas HMS sizes banners in dp, so 320x50 comes out
     * smaller here on dense screens.
     */
    public void setBannerAdSize(BannerAdSize size) {
        setWidth(size.getWidth());
        setHeight(size.getHeight());
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (HwAdsStandIn.unit(adId, HwAdsStandIn.BANNER) != null) {
                setText("Ad " + adId);
                setOnClickListener(v -> {
                    listener.onAdClicked();
                    listener.onAdOpened();
                    listener.onAdLeave();
                    listener.onAdClosed();
                });
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(HwAdsStandIn.NO_AD);
            }
        });
    }

    public void destroy() {
        listener = new AdListener();
        setOnClickListener(null);
    }
}
