// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk;

public class AppInfo {
    private String clientId;
    private String rsaPublicKey;

    public AppInfo(String clientId, String rsaPublicKey) {
        this.clientId = clientId;
        this.rsaPublicKey = rsaPublicKey;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRSAPublicKey() {
        return rsaPublicKey;
    }
}
