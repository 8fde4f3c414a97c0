// Stand-in for the AppLovin ad SDK: shows nothing and never calls its listeners back, so that
// Daily_bonus's fallback chain (AppLovin, then Unity, then AppLovin again) does not loop.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
    /**
     * Renders nothing, whereas AppLovin's dialog displays the given ad.
     */
    public void showAndRender(AppLovinAd ad) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }
}
