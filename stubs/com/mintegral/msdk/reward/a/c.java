// Stand-in for the Mintegral SDK (com.mintegral.msdk.reward.a): the template download and preload
// callbacks, and the template preloader n.a.
package com.mintegral.msdk.reward.a;

import android.content.Context;
import android.os.Handler;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.videocommon.a_2;

import java.util.List;

public class c {
    public interface j {
        void a(String str, String str2, String str3, String str4);

        void a(String str, String str2, String str3, String str4, String str5);
    }

    public interface k {
        void a(String key1, String key2, String key3, String extraMessage, String resType, a_2.a trackInfo);

        void a(String key1, String key2, String key3, String extraMessage, String resUrl, a_2.a trackInfo, String reason);
    }

    /** Preloads a template: ready when its resource is cached, failed with the reason when not. */
    public static class n {
        public static final n a = new n();

        public void a(Handler handler, Context context, String unitId, String key3, String key1, String key2,
                      String templateUrl, String placementId, CampaignEx campaign, List<CampaignEx> campaigns,
                      String templateResource, String extraMessage, int timeout, k callback, boolean bid) {
            a_2.a trackInfo = new a_2.a(templateUrl);
            if (templateResource != null) {
                callback.a(key1, key2, key3, extraMessage, "template", trackInfo);
            } else {
                callback.a(key1, key2, key3, extraMessage, templateUrl, trackInfo, "template not cached: " + templateUrl);
            }
        }
    }
}
