// Stand-in for Huawei Mobile Services (com.huawei.hms.api), compile-only.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Does nothing in this stub, so no registered callback ever runs and isConnected stays false,
     * whereas HMS connects and reports the result through the callbacks.
     */
    public void connect(Activity activity) {
    }

    public boolean isConnected() {
        return false;
    }

    public void setConnectionCallbacks(ConnectionCallbacks callbacks) {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient();
        }
    }
}
