// Stand-in for the Mintegral SDK (com.mintegral.msdk.base.controller): holds the context.
package com.mintegral.msdk.base.controller;

import android.content.Context;

import com.mintegral.msdk.MintegralStandIn;

public final class a {
    private static final a INSTANCE = new a();

    private a() {}

    public static a d() {
        return INSTANCE;
    }

    public Context h() {
        return MintegralStandIn.context;
    }
}
