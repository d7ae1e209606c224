// Stand-in for the channel SDK (com.zenbevio.udp.sdk), the host that loads this provider.
package com.zenbevio.udp.sdk;

public interface InitCallback {
    void onInitialized();

    void onInitializeFailed(String message);
}
