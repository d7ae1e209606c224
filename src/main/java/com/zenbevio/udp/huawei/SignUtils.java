/*
 * Verifies text against Base64 SHA256WithRSA signatures using a Base64 X.509 RSA public key. The
 * single check logs any exception, such as a bad key, bad Base64 or a failed setup, and returns
 * false instead of throwing. The list check pairs entries by index and stops at the first pair
 * that fails.
 */
package com.zenbevio.udp.huawei;

import android.util.Base64;

import com.zenbevio.udp.sdk.common.Logger;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Checks the store's SHA256WithRSA signatures: Base64 signature, Base64 X.509 public key.
 */
public final class SignUtils {
    private SignUtils() {}

    public static boolean verifyRSA(String data, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(key);
            // The data is hashed as its UTF-8 bytes.
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Logger.logError("verifyRSA failed: " + e);
            return false;
        }
    }

    /**
     * True only when the lists pair up and every pair verifies, so an empty page verifies.
     */
    public static boolean verifyRSA(List<String> data, List<String> signs, String publicKey) {
        if (data == null || signs == null || data.size() != signs.size()) {
            return false;
        }
        // The public key is decoded and parsed again for each pair.
        for (int i = 0; i < data.size(); i++) {
            if (!verifyRSA(data.get(i), signs.get(i), publicKey)) {
                return false;
            }
        }
        return true;
    }
}
