/*
 * Handles the two outcomes of a campaign's template resource download. The four-string a() sets
 * c_3 true. When b_3 is already true, d_3 is still false and D exists, it sets d_3 and posts a
 * Runnable to D that hands the strings, the campaign's mof template url and adapter state to
 * c.n.a.a, together with a c.k listener. The five-string a() sets c_3 false and goes straight to
 * failure reporting. Every outcome calls removeMessages(5) on D and then notifies p, but only
 * while its guard flag (e_3 for p.a(), f_3 for p.a(String)) is false, and it sets that flag first.
 */
package com.mintegral.msdk.reward.a;

import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.videocommon.a_2;
import com.mintegral.msdk.videocommon.download.j;

final class TemplateDownloadCallback implements c.j {
    final d adapter;
    final CampaignEx campaign;
    /**
     * flag and index are only forwarded, together with C, to adapter.a, whose result picks the
     * branch of the preload listener.
     */
    final boolean flag;
    final int index;

    TemplateDownloadCallback(d adapter, CampaignEx campaignEx, boolean flag, int index) {
        this.adapter = adapter;
        this.campaign = campaignEx;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void a(String str, String str2, String str3, String str4) {
        g.a("RewardMVVideoAdapter", "大模板业务，大模板下载成功");
        this.adapter.c_3 = true;
        if (!this.adapter.b_3 || this.adapter.d_3 || this.adapter.D == null) {
            g.a("RewardMVVideoAdapter", "大模板业务，大模板下载成功，Campaign 下载不成功，isCampaignsDownloadSuccess： " + this.adapter.b_3 + "  isCampaignTPLProLoad： " + this.adapter.d_3);
            return;
        }
        g.a("RewardMVVideoAdapter", "大模板业务，大模板下载成功，Campaign 下载成功，开始预加载大模板");
        g.a("test_pre_load_tpl", "大模板下载成功，Campaign 下载成功，开始预加载大模板");
        // d_3 is set before posting, so a repeat call while b_3 stays true stops at the guard
        // instead of starting a second preload.
        this.adapter.d_3 = true;
        this.adapter.D.post(new Runnable() {
            @Override
            public final void run() {
                // The strings go in as str3, str, str2, and str2 is passed again near the end; the
                // campaign's mof template url is passed both directly and through j.a().a(...).
                com.mintegral.msdk.reward.a.c.n.a.a(TemplateDownloadCallback.this.adapter.D, TemplateDownloadCallback.this.adapter.w, TemplateDownloadCallback.this.adapter.x, str3, str, str2, TemplateDownloadCallback.this.campaign.getMof_template_url(), TemplateDownloadCallback.this.adapter.v, TemplateDownloadCallback.this.campaign, TemplateDownloadCallback.this.adapter.C, j.a().a(TemplateDownloadCallback.this.campaign.getMof_template_url()), str2, TemplateDownloadCallback.this.adapter.q, new c.k() {
                    @Override
                    public final void a(String key1, String key2, String key3, String extraMsg, String resType, a_2.a trackInfo) {
                        // adapter.a(C, flag, index) decides the outcome: true leads to access$5900
                        // and p.a(), false to access$6000 and p.a(String), the same steps as a
                        // failed preload.
                        if (TemplateDownloadCallback.this.adapter.a(TemplateDownloadCallback.this.adapter.C, TemplateDownloadCallback.this.flag, TemplateDownloadCallback.this.index)) {
                            g.a("RewardMVVideoAdapter", "大模板业务，大模板预加载成功，isReady true");
                            d.access$5900(TemplateDownloadCallback.this.adapter, TemplateDownloadCallback.this.adapter.h_3, TemplateDownloadCallback.this.adapter.E, TemplateDownloadCallback.this.adapter.F, TemplateDownloadCallback.this.adapter.x);
                            if (TemplateDownloadCallback.this.adapter.D != null) {
                                TemplateDownloadCallback.this.adapter.D.removeMessages(5);
                            }
                            // p must be non-null and e_3 still false; reward.c.a.a runs only when
                            // h_3 is non-empty, and p.a() runs either way.
                            if (!(TemplateDownloadCallback.this.adapter.p == null || TemplateDownloadCallback.this.adapter.e_3)) {
                                TemplateDownloadCallback.this.adapter.e_3 = true;
                                if (!TextUtils.isEmpty(TemplateDownloadCallback.this.adapter.h_3)) {
                                    com.mintegral.msdk.reward.c.a.a(TemplateDownloadCallback.this.adapter.g_3, TemplateDownloadCallback.this.adapter.C, TemplateDownloadCallback.this.adapter.h_3);
                                }
                                TemplateDownloadCallback.this.adapter.p.a();
                                g.a("RewardMVVideoAdapter", "大模板业务，大模板预加载成功，isReady true onVideoLoadSuccess");
                                return;
                            }
                            return;
                        }
                        g.a("RewardMVVideoAdapter", "大模板业务，大模板预加载成功，isReady false");
                        // Here access$6000 receives key3 from the listener, while the
                        // download-failure method passes its own str2 in that position.
                        d.access$6000(TemplateDownloadCallback.this.adapter, key3, TemplateDownloadCallback.this.adapter.E, TemplateDownloadCallback.this.adapter.x);
                        if (TemplateDownloadCallback.this.adapter.D != null) {
                            TemplateDownloadCallback.this.adapter.D.removeMessages(5);
                        }
                        // f_3 is shared by both listener failure paths and the download-failure
                        // method, so whichever reaches it first notifies p and the others skip it.
                        if (TemplateDownloadCallback.this.adapter.p != null && !TemplateDownloadCallback.this.adapter.f_3) {
                            TemplateDownloadCallback.this.adapter.f_3 = true;
                            com.mintegral.msdk.reward.c.a.a(TemplateDownloadCallback.this.adapter.g_3, "tpl temp preload success but isReady false", TemplateDownloadCallback.this.adapter.h_3, TemplateDownloadCallback.this.adapter.x, extraMsg);
                            TemplateDownloadCallback.this.adapter.p.a("tpl temp preload success but isReady false");
                            g.a("RewardMVVideoAdapter", "大模板业务，大模板预加载成功 isReady false  onVideoLoadFail");
                        }
                    }

                    @Override
                    public final void a(String key1, String key2, String key3, String extraMsg, String resUrl, a_2.a adTrack, String reason) {
                        g.a("RewardMVVideoAdapter", "大模板业务，大模板预加载失败");
                        d.access$6000(TemplateDownloadCallback.this.adapter, key3, TemplateDownloadCallback.this.adapter.E, TemplateDownloadCallback.this.adapter.x);
                        if (TemplateDownloadCallback.this.adapter.D != null) {
                            TemplateDownloadCallback.this.adapter.D.removeMessages(5);
                        }
                        if (TemplateDownloadCallback.this.adapter.p != null && !TemplateDownloadCallback.this.adapter.f_3) {
                            TemplateDownloadCallback.this.adapter.f_3 = true;
                            com.mintegral.msdk.reward.c.a.a(TemplateDownloadCallback.this.adapter.g_3, "tpl temp preload failed: " + reason, TemplateDownloadCallback.this.adapter.h_3, TemplateDownloadCallback.this.adapter.x, extraMsg);
                            TemplateDownloadCallback.this.adapter.p.a("tpl temp preload failed: " + reason);
                            g.a("RewardMVVideoAdapter", "大模板业务，大模板预加载失败 onVideoLoadFail");
                        }
                    }
                }, false);
            }
        });
    }

    @Override
    public final void a(String str, String str2, String str3, String str4, String str5) {
        g.a("RewardMVVideoAdapter", "大模板业务，大模板下载失败");
        this.adapter.c_3 = false;
        d.access$6000(this.adapter, str2, this.adapter.E, this.adapter.x);
        if (this.adapter.D != null) {
            this.adapter.D.removeMessages(5);
        }
        if (this.adapter.p != null && !this.adapter.f_3) {
            this.adapter.f_3 = true;
            // The same text goes to reward.c.a.a and to p.a, so both receive one identical
            // message.
            String message = "tpl temp resource download failed";
            com.mintegral.msdk.reward.c.a.a(this.adapter.g_3, message, this.adapter.h_3, this.adapter.x, str3);
            this.adapter.p.a(message);
            g.a("RewardMVVideoAdapter", "大模板业务，大模板下载失败 onVideoLoadFail");
        }
    }
}
