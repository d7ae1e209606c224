/*
 * Extends the base channel startup hook so that, after the inherited onCreate work, the
 * Application is registered with HuaweiMobileServicesUtil.
 */
package com.zenbevio.udp.sdk.provider.huawei;

import android.app.Application;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.zenbevio.udp.sdk.provider.ChannelProviderApplicationExtension;

public class HuaweiApplicationExtension extends ChannelProviderApplicationExtension {
    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        HuaweiMobileServicesUtil.setApplication(application);
    }
}
