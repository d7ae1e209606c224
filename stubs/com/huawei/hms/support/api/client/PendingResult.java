// Stand-in for Huawei Mobile Services (com.huawei.hms.support.api.client), compile-only.
package com.huawei.hms.support.api.client;

public class PendingResult<T> {
    public void setResultCallback(ResultCallback<T> callback) {
    }
}
