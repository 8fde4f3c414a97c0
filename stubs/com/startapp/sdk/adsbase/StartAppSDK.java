// Stand-in for the StartApp ad SDK: no network, no ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing in this stub, whereas StartApp's init sets up the SDK with the app ID.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
