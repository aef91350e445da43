/*
 * Empty final holder class that cannot be instantiated or subclassed.
 */
package com.solbevo.omithetrumps.android;

public final class R$id {
    private R$id() {
    }
}
