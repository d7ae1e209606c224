// Stand-in for Huawei Mobile Services (com.huawei.hms.jos).
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {
    public void init() {
        Log.i("JosApps", "init");
    }
}
