/*
 * Uninstantiable empty holder class; the private constructor blocks instances.
 */
package com.solbevo.omithetrumps.android;

public final class R$attr {
    private R$attr() {
    }
}
