// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk.common;

import android.util.Log;

public final class Logger {
    private static boolean debug;
    private static String tag = "UDP";
    private static String store = "";

    private Logger() {}

    public static void enableDebugLog(boolean enabled) {
        debug = enabled;
    }

    public static void enableDebugLog(boolean enabled, String newTag) {
        debug = enabled;
        tag = newTag;
    }

    public static void setStore(String name) {
        store = name;
    }

    public static void logDebug(String msg) {
        if (debug) {
            Log.d(tag, store + " " + msg);
        }
    }

    public static void logInfo(String msg) {
        Log.i(tag, store + " " + msg);
    }

    public static void logError(String msg) {
        Log.e(tag, store + " " + msg);
    }
}
