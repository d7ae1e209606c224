// Stand-in for the Mintegral SDK (com.mintegral.msdk.reward.c): its reports, logged.
package com.mintegral.msdk.reward.c;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;

import java.util.List;

public final class a {
    private a() {}

    public static void a(Context context, List<CampaignEx> campaigns, String requestId) {
        g.a("RewardReport", "load success, request " + requestId + ", " + campaigns.size() + " campaigns");
    }

    public static void a(Context context, String message, String requestId, String unitId, String extra) {
        g.a("RewardReport", "load failed, request " + requestId + ", unit " + unitId + ": " + message + " " + extra);
    }
}
