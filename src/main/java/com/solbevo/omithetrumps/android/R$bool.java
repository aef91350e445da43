/*
 * Empty holder class whose private constructor prevents any instances.
 */
package com.solbevo.omithetrumps.android;

public final class R$bool {
    private R$bool() {
    }
}
