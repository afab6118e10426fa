/*
 * Stand-in for the mobile ads library: no ad server answers here, so nothing is fetched and no
 * listener is called back.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** show() writes one log line under the tag "Ads" in place of a full-screen ad. */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
        Log.i("Ads", "Interstitial shown: " + adUnitId);
    }
}
