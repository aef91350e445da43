// Stand-in: Google Mobile Ads / Firebase are not served here. Only the members app.ads calls; no network, no ad content.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
