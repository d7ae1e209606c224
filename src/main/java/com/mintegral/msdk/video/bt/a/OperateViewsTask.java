package com.mintegral.msdk.video.bt.a;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.m;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.g;

final class OperateViewsTask implements Runnable {
    final CampaignEx campaign;
    final c owner;

    OperateViewsTask(c owner, CampaignEx campaignEx) {
        this.owner = owner;
        this.campaign = campaignEx;
    }

    public final void run() {
        try {
            m mBCwithDB_ = m.a(i.a(com.mintegral.msdk.base.controller.a.d().h()));
            if (mBCwithDB_ != null) {
                // An id that m.a does not report gets a new g entry with d(0), c(1) and the
                // current time. An id it does report is passed to m.b instead.
                if (!mBCwithDB_.a(this.campaign.getId())) {
                    g mBCwithDB = new g();
                    mBCwithDB.a(this.campaign.getId());
                    mBCwithDB.a(this.campaign.getFca());
                    mBCwithDB.b(this.campaign.getFcb());
                    mBCwithDB.d(0);
                    mBCwithDB.c(1);
                    mBCwithDB.a(System.currentTimeMillis());
                    mBCwithDB_.a(mBCwithDB);
                } else {
                    mBCwithDB_.b(this.campaign.getId());
                }
            }
            // This runs even when m.a(...) returned null. A throw in an earlier step skips it, and
            // that throw is only logged.
            c.access$3300(this.owner, this.campaign.getCampaignUnitId(), this.campaign);
        } catch (Throwable e) {
            com.mintegral.msdk.base.utils.g.b("OperateViews", e.getMessage(), e);
        }
    }
}
