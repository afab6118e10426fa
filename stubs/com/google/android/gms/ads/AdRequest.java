/*
 * Stand-in for the mobile ads library: no ad server answers here, so nothing is fetched and no
 * listener is called back.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
