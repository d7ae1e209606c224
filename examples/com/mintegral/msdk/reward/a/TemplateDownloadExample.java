/*
 * Feeds TemplateDownloadCallback its success and failure calls for one campaign and prints what
 * the load listener hears, in three cases. The first is a cached template succeeding twice through
 * the same callback, the second an uncached template, and the third a failed download.
 * MintegralStandIn.cacheTemplate must record the template URL before the callbacks run. Each case
 * gets a fresh Listener, so its printed calls cover that case alone.
 */
package com.mintegral.msdk.reward.a;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.MintegralStandIn;
import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reward SDK's part: its adapter downloads a big template and calls the callback. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDownloadExample {
    /** The adapter's load listener, recording what it is told. */
    public static class Listener implements d.LoadListener {
        /**
         * Holds "ready" for a() and the message text for a(String), in call order.
         */
        public final List<String> calls = new ArrayList<>();

        @Override public void a() {
            calls.add("ready");
            System.out.println("  listener: ready");
        }

        @Override public void a(String message) {
            calls.add(message);
            System.out.println("  listener: not ready, " + message);
        }
    }

    /** An adapter whose campaigns have downloaded, for one campaign with that template. */
    public static d adapter(CampaignEx campaign, Listener listener) {
        // The handler is bound to the main looper, so its work runs only when that looper idles;
        // the campaign list is a mutable ArrayList copy.
        d adapter = new d(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), "unit-7", "req-1",
                new ArrayList<>(Arrays.asList(campaign)), listener);
        adapter.b_3 = true;
        return adapter;
    }

    public static void succeed(TemplateDownloadCallback callback) {
        callback.a("tpl-key", "tpl-url-key", "res-key", "end card");
        // Lets anything posted to the main looper run before the caller reads the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Its template URL matches the one cached next; camp-2 below uses endcard-2, which is
        // never cached.
        CampaignEx cached = new CampaignEx("camp-1", "unit-7", 3, 86400, "tpl://endcard-1");
        MintegralStandIn.cacheTemplate("tpl://endcard-1", "/cache/tpl/endcard-1");

        System.out.println("14. Template downloaded twice, template cached");
        Listener listener = new Listener();
        d adapter = adapter(cached, listener);
        TemplateDownloadCallback callback = new TemplateDownloadCallback(adapter, cached, false, 0);
        succeed(callback);
        succeed(callback);
        System.out.println("  download done " + adapter.c_3 + ", preload started " + adapter.d_3 + ", listener calls " + listener.calls);

        System.out.println("    template downloaded, template not in the cache");
        CampaignEx missing = new CampaignEx("camp-2", "unit-7", 3, 86400, "tpl://endcard-2");
        Listener second = new Listener();
        succeed(new TemplateDownloadCallback(adapter(missing, second), missing, false, 0));
        System.out.println("  listener calls " + second.calls);

        System.out.println("    template download failed");
        Listener third = new Listener();
        // The five-argument a() carries "timeout" among its arguments. No idle follows, so only
        // calls made synchronously are printed.
        new TemplateDownloadCallback(adapter(cached, third), cached, false, 0)
                .a("tpl-key", "tpl-url-key", "timeout", "end card", "tpl://endcard-1");
        System.out.println("  listener calls " + third.calls);
    }
}
