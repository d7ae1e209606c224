/*
 * Throws a NullPointerException with no message when the reference is null, and otherwise returns.
 */
package com.zenbevio.udp.huawei;

public final class Preconditions {
    private Preconditions() {}

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
