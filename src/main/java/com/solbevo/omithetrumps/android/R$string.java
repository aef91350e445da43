/*
 * Empty final holder class; its constructor is private, so no instances.
 */
package com.solbevo.omithetrumps.android;

public final class R$string {
    private R$string() {
    }
}
