/*
 * Runs OperateViewsTask directly on the test thread for camp-1 twice and camp-2 once, with one
 * shared owner. After each run it prints what the store returns for that campaign ID, and at the
 * end it prints the owner's operated field.
 */
package com.mintegral.msdk.video.bt.a;

import com.mintegral.msdk.MintegralStandIn;
import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.m;
import com.mintegral.msdk.base.entity.CampaignEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video SDK's part: its view owner runs the task for each campaign it shows. */
@RunWith(RobolectricTestRunner.class)
public class OperateViewsExample {
    @Test
    public void run() {
        MintegralStandIn.setContext(RuntimeEnvironment.getApplication());
        m store = m.a(i.a(RuntimeEnvironment.getApplication()));
        c owner = new c();
        CampaignEx first = new CampaignEx("camp-1", "unit-7", 3, 86400, null);
        CampaignEx second = new CampaignEx("camp-2", "unit-8", 5, 3600, null);

        System.out.println("15. camp-1 shown twice, camp-2 once");
        // run() is called directly rather than on a thread, so the store can be read as soon as it
        // returns.
        new OperateViewsTask(owner, first).run();
        System.out.println("  after camp-1: " + store.get("camp-1"));
        new OperateViewsTask(owner, first).run();
        System.out.println("  after camp-1 again: " + store.get("camp-1"));
        new OperateViewsTask(owner, second).run();
        System.out.println("  after camp-2: " + store.get("camp-2"));
        System.out.println("  owner told of " + owner.operated);
    }
}
