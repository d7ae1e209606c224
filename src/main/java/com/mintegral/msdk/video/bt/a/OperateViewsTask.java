/*
 * Runnable that updates one campaign through the object returned by m.a(i.a(...)). If its a(id)
 * returns false, it stores a new g record built from the campaign's id, fca and fcb, with d set to
 * 0, c set to 1 and the current time; otherwise it calls b(id). The owner's access$3300 then
 * receives the campaign's unit id and the campaign.
 */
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
            m frequencyDao = m.a(i.a(com.mintegral.msdk.base.controller.a.d().h()));
            // When that object is null, the record step is skipped but access$3300 still runs.
            if (frequencyDao != null) {
                if (!frequencyDao.a(this.campaign.getId())) {
                    g frequencyRecord = new g();
                    frequencyRecord.a(this.campaign.getId());
                    frequencyRecord.a(this.campaign.getFca());
                    frequencyRecord.b(this.campaign.getFcb());
                    frequencyRecord.d(0);
                    frequencyRecord.c(1);
                    frequencyRecord.a(System.currentTimeMillis());
                    frequencyDao.a(frequencyRecord);
                } else {
                    frequencyDao.b(this.campaign.getId());
                }
            }
            c.access$3300(this.owner, this.campaign.getCampaignUnitId(), this.campaign);
        } catch (Throwable e) {
            com.mintegral.msdk.base.utils.g.b("OperateViews", e.getMessage(), e);
        }
    }
}
