// Stand-in for Huawei Mobile Services (com.huawei.hms.api), compile-only.
package com.huawei.hms.api;

public class ConnectionResult {
    public int errorCode;
}
