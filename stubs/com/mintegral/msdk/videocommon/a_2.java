// Stand-in for the Mintegral SDK (com.mintegral.msdk.videocommon).
package com.mintegral.msdk.videocommon;

public class a_2 {
    /** Tracking info of a template resource. */
    public static class a {
        public final String url;

        public a(String url) {
            this.url = url;
        }
    }
}
