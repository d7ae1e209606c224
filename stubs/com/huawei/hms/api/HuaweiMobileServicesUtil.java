// Stand-in for Huawei Mobile Services (com.huawei.hms.api): keeps the application.
package com.huawei.hms.api;

import android.app.Application;

public final class HuaweiMobileServicesUtil {
    private static Application application;

    private HuaweiMobileServicesUtil() {}

    public static void setApplication(Application app) {
        application = app;
    }
}
