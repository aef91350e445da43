/*
 * Uninstantiable empty holder class; only a private constructor is declared.
 */
package com.solbevo.omithetrumps.android;

public final class R$drawable {
    private R$drawable() {
    }
}
