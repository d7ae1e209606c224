/*
 * Signs a small JSON string with a fresh 2048-bit RSA key, using SHA256WithRSA over its UTF-8
 * bytes. It then checks SignUtils.verifyRSA for single items and for paired lists, with the public
 * key given as Base64 of its encoded form.
 */
package com.zenbevio.udp.huawei;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {
    @Test
    public void verifiesSignaturesOfTheKeyAndPages() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        String data = "{\"orderId\":\"o-1\"}";
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signer.sign());

        assertTrue(SignUtils.verifyRSA(data, sign, key));
        // Changing "1" to "2" alters the signed bytes, so the same signature fails.
        assertFalse(SignUtils.verifyRSA(data.replace('1', '2'), sign, key));
        // An unparseable key yields false rather than an exception.
        assertFalse(SignUtils.verifyRSA(data, sign, "not a key"));
        // Empty lists pass; lists of different lengths fail.
        assertTrue(SignUtils.verifyRSA(Collections.emptyList(), Collections.emptyList(), key));
        assertTrue(SignUtils.verifyRSA(Arrays.asList(data), Arrays.asList(sign), key));
        assertFalse(SignUtils.verifyRSA(Arrays.asList(data, data), Arrays.asList(sign), key));
    }
}
