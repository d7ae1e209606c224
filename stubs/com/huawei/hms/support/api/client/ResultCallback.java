// Stand-in for Huawei Mobile Services (com.huawei.hms.support.api.client), compile-only.
package com.huawei.hms.support.api.client;

public interface ResultCallback<T> {
    void onResult(T result);
}
