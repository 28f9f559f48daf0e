// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it loads and shows nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Called once an ad has loaded; the stand-in never calls it. */
    public void onAdLoaded() {
    }
}
