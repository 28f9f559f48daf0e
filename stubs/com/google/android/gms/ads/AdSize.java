// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it loads and shows nothing.
package com.google.android.gms.ads;

public final class AdSize {

    /** The banner size the screens ask for. */
    public static final AdSize SMART_BANNER = new AdSize();
}
