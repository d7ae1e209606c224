// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk.provider;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenbevio.udp.sdk.internal.Utils;

/** Keeps the application and follows its activities, so that Utils knows the resumed one. */
public class ChannelProviderApplicationExtension {
    public void onCreate(Application application) {
        Utils.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                Utils.currentActivity = activity;
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
}
