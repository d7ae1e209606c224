/*
 * Runs OperateViewsTask for one campaign and checks two things: the stored record kept under the
 * campaign id, and the owner's list of operated unit/campaign pairs.
 */
package com.mintegral.msdk.video.bt.a;

import static org.junit.Assert.assertEquals;

import com.mintegral.msdk.MintegralStandIn;
import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.m;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.g;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperateViewsTaskTest {
    private final c owner = new c();
    private final CampaignEx campaign = new CampaignEx("camp-1", "unit-7", 3, 86400, null);

    @Test
    public void aNewCampaignGetsARecordThatLaterViewsCount() {
        MintegralStandIn.setContext(RuntimeEnvironment.getApplication());
        new OperateViewsTask(owner, campaign).run();
        g record = m.a(i.a(RuntimeEnvironment.getApplication())).get("camp-1");
        // The first run creates the record from the campaign's 3 and 86400, with 0 impressions and
        // count 1; the same record object then shows count 2 after the second run.
        assertEquals(Arrays.asList(3, 86400, 0, 1), Arrays.asList(record.fca, record.fcb, record.impressions, record.count));
        new OperateViewsTask(owner, campaign).run();
        assertEquals(2, record.count);
        assertEquals(Arrays.asList("unit-7/camp-1", "unit-7/camp-1"), owner.operated);
    }

    @Test
    public void theOwnerIsToldEvenWithoutAStore() {
        // A null context leaves no store, yet the owner is still notified.
        MintegralStandIn.setContext(null);
        new OperateViewsTask(owner, campaign).run();
        assertEquals(Arrays.asList("unit-7/camp-1"), owner.operated);
    }
}
