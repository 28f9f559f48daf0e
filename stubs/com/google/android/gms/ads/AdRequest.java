// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it loads and shows nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
