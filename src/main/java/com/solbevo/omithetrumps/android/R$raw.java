/*
 * Uninstantiable empty holder class declaring no fields or methods.
 */
package com.solbevo.omithetrumps.android;

public final class R$raw {
    private R$raw() {
    }
}
