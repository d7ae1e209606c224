// Stand-in for the Mintegral SDK (com.mintegral.msdk.videocommon.download): the template
// cache, filled through MintegralStandIn.
package com.mintegral.msdk.videocommon.download;

import com.mintegral.msdk.MintegralStandIn;

public final class j {
    private static final j INSTANCE = new j();

    private j() {}

    public static j a() {
        return INSTANCE;
    }

    /** The cached template resource of that url, or null. */
    public String a(String url) {
        return url == null ? null : MintegralStandIn.templates.get(url);
    }
}
