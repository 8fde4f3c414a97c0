// Stand-in for Unity Ads: no network, no ads, so never ready.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
    public static void initialize(Context context, String gameId) {
    }

    /**
     * Always false in this stub, unlike Unity Ads, where it turns true once an ad has loaded.
     */
    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
