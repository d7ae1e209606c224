/*
 * Drives TemplateDownloadCallback with adapters built by TemplateDownloadExample.adapter, all
 * reporting to one recording listener. Success is fed in through succeed and failure through the
 * callback's five-argument a. The tests then compare the listener's calls and the adapter flags
 * c_3, d_3 and e_3.
 */
package com.mintegral.msdk.reward.a;

import static com.mintegral.msdk.reward.a.TemplateDownloadExample.adapter;
import static com.mintegral.msdk.reward.a.TemplateDownloadExample.succeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mintegral.msdk.MintegralStandIn;
import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateDownloadCallbackTest {
    /**
     * Both campaigns share unit and numbers and differ only in id and template URL; setUp caches
     * only the first URL.
     */
    private final CampaignEx cached = new CampaignEx("camp-1", "unit-7", 3, 86400, "tpl://t1");
    private final CampaignEx missing = new CampaignEx("camp-2", "unit-7", 3, 86400, "tpl://t2");
    private final TemplateDownloadExample.Listener listener = new TemplateDownloadExample.Listener();

    @Before
    public void setUp() {
        MintegralStandIn.cacheTemplate("tpl://t1", "/cache/t1");
    }

    /**
     * Sends one download failure through the five-argument a; in these tests it is reported only
     * when nothing was reported for that adapter before.
     */
    private static void downloadFailed(d adapter, CampaignEx campaign) {
        new TemplateDownloadCallback(adapter, campaign, false, 0).a("k", "k2", "timeout", "x", "url");
    }

    @Test
    public void aDownloadedTemplatePreloadsOnceAndReportsReadyOnce() {
        d adapter = adapter(cached, listener);
        TemplateDownloadCallback callback = new TemplateDownloadCallback(adapter, cached, false, 0);
        succeed(callback);
        // A second success on the same callback adds no second "ready".
        succeed(callback);
        assertEquals(Arrays.asList("ready"), listener.calls);
        assertTrue(adapter.c_3 && adapter.d_3 && adapter.e_3);
    }

    @Test
    public void noPreloadBeforeCampaignsDownloadOrWithoutAHandler() {
        d notDownloaded = adapter(cached, listener);
        // With either precondition missing, b_3 false or D null, the success only sets c_3: no d_3
        // and no listener call.
        notDownloaded.b_3 = false;
        succeed(new TemplateDownloadCallback(notDownloaded, cached, false, 0));
        d noHandler = adapter(cached, listener);
        noHandler.D = null;
        succeed(new TemplateDownloadCallback(noHandler, cached, false, 0));
        assertEquals(Collections.emptyList(), listener.calls);
        assertTrue(notDownloaded.c_3 && noHandler.c_3);
        assertFalse(notDownloaded.d_3 || noHandler.d_3);
    }

    @Test
    public void onlyTheFirstFailureReachesTheListener() {
        d notReady = adapter(cached, listener);
        notReady.C = new ArrayList<>();
        succeed(new TemplateDownloadCallback(notReady, cached, false, 0));
        downloadFailed(notReady, cached);
        d preloadFailed = adapter(missing, listener);
        succeed(new TemplateDownloadCallback(preloadFailed, missing, false, 0));
        downloadFailed(preloadFailed, missing);
        d downloadFailed = adapter(cached, listener);
        downloadFailed(downloadFailed, cached);
        downloadFailed(downloadFailed, cached);
        // The listener is shared, so messages appear in adapter order, and each adapter's second
        // report is dropped.
        assertEquals(Arrays.asList("tpl temp preload success but isReady false",
                "tpl temp preload failed: template not cached: tpl://t2", "tpl temp resource download failed"), listener.calls);
        assertFalse(downloadFailed.c_3);
    }

    @Test
    public void readyIsNotMarkedWithoutAListener() {
        d adapter = adapter(cached, null);
        succeed(new TemplateDownloadCallback(adapter, cached, false, 0));
        assertTrue(adapter.d_3);
        assertFalse(adapter.e_3);
    }
}
