/*
 * Uninstantiable empty holder class with a private no-argument constructor.
 */
package com.solbevo.omithetrumps.android;

public final class R$integer {
    private R$integer() {
    }
}
