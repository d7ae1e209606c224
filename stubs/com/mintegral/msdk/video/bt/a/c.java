// Stand-in for the Mintegral SDK (com.mintegral.msdk.video.bt.a): the owner of the view
// task, which keeps the campaigns it was told about.
package com.mintegral.msdk.video.bt.a;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final List<String> operated = new ArrayList<>();

    public static void access$3300(c owner, String unitId, CampaignEx campaign) {
        owner.operated.add(unitId + "/" + campaign.getId());
    }
}
