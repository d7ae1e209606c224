// Stand-in for Huawei Mobile Services (com.huawei.hms.jos): compares the app's version code
// with the one published through HmsStandIn, and shows the update dialog.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.HmsStandIn;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int HAS_UPGRADE_INFO = 7;
    public static final int NO_UPGRADE_INFO = 3;

    /**
     * Unlike HMS, which asks the AppGallery server, this stub only compares the installed version
     * code with HmsStandIn.newestVersionCode.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        try {
            long current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            if (HmsStandIn.newestVersionCode > current) {
                intent.putExtra("status", HAS_UPGRADE_INFO).putExtra("updatesdk_update_info",
                        new ApkUpgradeInfo(HmsStandIn.newestVersionCode, HmsStandIn.newestVersionName));
            } else {
                intent.putExtra("status", NO_UPGRADE_INFO);
            }
        } catch (PackageManager.NameNotFoundException e) {
            intent.putExtra("status", NO_UPGRADE_INFO).putExtra("failcause", -1).putExtra("failreason", e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean force) {
        if (info == null) {
            return;
        }
        // Update has no listener and only closes the dialog, unlike HMS, which goes on to the
        // update.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage("Version " + info.getVersionName() + " (" + info.getVersionCode() + ") is available")
                .setPositiveButton("Update", null)
                .setCancelable(!force);
        if (!force) {
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }
}
