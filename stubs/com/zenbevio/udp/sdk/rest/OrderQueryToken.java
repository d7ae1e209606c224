// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk.rest;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The fields that were set, as Base64 of their JSON. */
public class OrderQueryToken {
    private final JSONObject fields = new JSONObject();

    private void set(String name, String value) {
        try {
            fields.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setChannelProductId(String value) {
        set("channelProductId", value);
    }

    public void setChannelType(String value) {
        set("channelType", value);
    }

    public void setPackageName(String value) {
        set("packageName", value);
    }

    public void setStorePurchaseToken(String value) {
        set("storePurchaseToken", value);
    }

    public void setClientId(String value) {
        set("clientId", value);
    }

    public void setCpOrderId(String value) {
        set("cpOrderId", value);
    }

    public String genOrderQueryToken() {
        return Base64.encodeToString(fields.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
