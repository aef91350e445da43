// Stand-in: Google Mobile Ads / Firebase are not served here. Only the members app.ads calls; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration c) {
    }

    /** Calls back at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
