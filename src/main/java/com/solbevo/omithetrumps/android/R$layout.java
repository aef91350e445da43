/*
 * Empty final class; the private constructor blocks outside instantiation.
 */
package com.solbevo.omithetrumps.android;

public final class R$layout {
    private R$layout() {
    }
}
