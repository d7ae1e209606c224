// Stand-in for the Mintegral SDK: the set-up of the SDK's state that the stand-ins read,
// the context the SDK's controller holds and the template cache.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MintegralStandIn {
    public static Context context;
    public static final Map<String, String> templates = new HashMap<>();

    private MintegralStandIn() {}

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static void cacheTemplate(String url, String resource) {
        templates.put(url, resource);
    }
}
