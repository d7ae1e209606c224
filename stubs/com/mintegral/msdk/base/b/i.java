// Stand-in for the Mintegral SDK (com.mintegral.msdk.base.b): the in-memory database of one
// context; none without a context.
package com.mintegral.msdk.base.b;

import android.content.Context;

import com.mintegral.msdk.base.entity.g;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class i {
    private static final Map<Context, i> DATABASES = new WeakHashMap<>();
    final Map<String, g> frequencyCaps = new LinkedHashMap<>();

    private i() {}

    public static synchronized i a(Context context) {
        if (context == null) {
            return null;
        }
        return DATABASES.computeIfAbsent(context, c -> new i());
    }
}
