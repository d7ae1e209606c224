// Stand-in for the Mintegral SDK (com.mintegral.msdk.base.entity): a campaign.
package com.mintegral.msdk.base.entity;

public class CampaignEx {
    private final String id;
    private final String campaignUnitId;
    private final int fca;
    private final int fcb;
    private final String mofTemplateUrl;

    public CampaignEx(String id, String campaignUnitId, int fca, int fcb, String mofTemplateUrl) {
        this.id = id;
        this.campaignUnitId = campaignUnitId;
        this.fca = fca;
        this.fcb = fcb;
        this.mofTemplateUrl = mofTemplateUrl;
    }

    public String getId() {
        return id;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }

    public int getFca() {
        return fca;
    }

    public int getFcb() {
        return fcb;
    }

    public String getMof_template_url() {
        return mofTemplateUrl;
    }
}
