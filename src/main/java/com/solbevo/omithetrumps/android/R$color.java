/*
 * Uninstantiable empty holder class with no members beyond its constructor.
 */
package com.solbevo.omithetrumps.android;

public final class R$color {
    private R$color() {
    }
}
