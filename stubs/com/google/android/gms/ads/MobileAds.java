/*
 * Stand-in for the mobile ads library: no ad server answers here, so nothing is fetched and no
 * listener is called back.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
