// Stand-in: Google Mobile Ads / Firebase are not served here. Only the members app.ads calls; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public class AdRequest {
    public final Bundle npaExtras;

    AdRequest(Bundle npaExtras) {
        this.npaExtras = npaExtras;
    }

    public boolean isTestDevice(Context context) {
        return false;
    }

    public static final class Builder {
        private Bundle extras;

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
