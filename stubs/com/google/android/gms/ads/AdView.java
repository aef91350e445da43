// Stand-in: Google Mobile Ads / Firebase are not served here. Only the members app.ads calls; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view; it is as high as its AdSize and records the last request. */
public class AdView extends View {
    private AdSize adSize;
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), adSize.getHeightInPixels(getContext()));
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
