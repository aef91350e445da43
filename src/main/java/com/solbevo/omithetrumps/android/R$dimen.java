/*
 * Empty final class; its private constructor stops instances being created.
 */
package com.solbevo.omithetrumps.android;

public final class R$dimen {
    private R$dimen() {
    }
}
