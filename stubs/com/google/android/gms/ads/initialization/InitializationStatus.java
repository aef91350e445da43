// Stand-in: Google Mobile Ads / Firebase are not served here. Only the members app.ads calls; no network, no ad content.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
