// Stand-in for the Mintegral SDK (com.mintegral.msdk.base.utils): its log.
package com.mintegral.msdk.base.utils;

import android.util.Log;

public final class g {
    private g() {}

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
