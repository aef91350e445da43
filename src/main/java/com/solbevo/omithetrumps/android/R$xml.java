/*
 * Empty final holder class that cannot be instantiated from outside.
 */
package com.solbevo.omithetrumps.android;

public final class R$xml {
    private R$xml() {
    }
}
