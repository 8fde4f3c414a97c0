// Stand-in for the AppLovin ad SDK: no network, no ads; it never calls the listener back.
package com.applovin.sdk;

public class AppLovinAdService {
    /**
     * Returns without loading, whereas AppLovin's service loads an ad and reports it through
     * adReceived or failedToReceiveAd.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
    }
}
