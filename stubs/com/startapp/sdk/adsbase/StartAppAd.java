// Stand-in for the StartApp ad SDK: no network, no ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    /**
     * Always false in this stub, unlike StartApp, where true means an ad was shown.
     */
    public boolean showAd() {
        return false;
    }
}
