/*
 * Uninstantiable empty holder class; the private constructor prevents instances.
 */
package com.solbevo.omithetrumps.android;

public final class R$style {
    private R$style() {
    }
}
