// Stand-in for Huawei Mobile Services (com.huawei.hms.support.api.game), compile-only.
package com.huawei.hms.support.api.game;

import com.huawei.hms.support.api.client.Status;

public class ShowFloatWindowResult {
    private Status status;

    public Status getStatus() {
        return status;
    }
}
