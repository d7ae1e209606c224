/*
 * Callback reporting one of two outcomes: onSupport or onNonsupport.
 */
package com.zenbevio.udp.huawei;

public interface OnIAPSupportListener {
    void onNonsupport();

    void onSupport();
}
