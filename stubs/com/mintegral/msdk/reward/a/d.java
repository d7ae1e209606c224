// Stand-in for the Mintegral SDK (com.mintegral.msdk.reward.a): the reward video adapter, with the
// state that TemplateDownloadCallback reads and sets.
package com.mintegral.msdk.reward.a;

import android.content.Context;
import android.os.Handler;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;

import java.util.List;

public class d {
    /** The load listener of the adapter's host. */
    public interface LoadListener {
        void a();

        void a(String message);
    }

    public boolean b_3;
    public boolean c_3;
    public boolean d_3;
    public boolean e_3;
    public boolean f_3;
    public Handler D;
    public Context w;
    public Context g_3;
    public String x;
    public String v;
    public String h_3;
    public boolean E;
    public String F;
    public int q;
    public List<CampaignEx> C;
    public LoadListener p;

    public d(Context context, Handler handler, String unitId, String requestId, List<CampaignEx> campaigns, LoadListener listener) {
        this.w = context;
        this.g_3 = context;
        this.D = handler;
        this.x = unitId;
        this.h_3 = requestId;
        this.C = campaigns;
        this.p = listener;
    }

    /** Whether the campaign at index is there to show. */
    public boolean a(List<CampaignEx> campaigns, boolean flag, int index) {
        return campaigns != null && index >= 0 && index < campaigns.size();
    }

    static void access$5900(d adapter, String requestId, boolean bid, String extra, String unitId) {
        g.a("RewardMVVideoAdapter", "ready: unit " + unitId + ", request " + requestId);
    }

    static void access$6000(d adapter, String key, boolean bid, String unitId) {
        g.a("RewardMVVideoAdapter", "not ready: unit " + unitId + ", " + key);
    }
}
