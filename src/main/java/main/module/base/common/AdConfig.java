package main.module.base.common;

/**
 * Ad ids read by every screen. These are placeholders: the ad services are stand-ins here.
 */
public final class AdConfig {

    public static final String STARTAPP_DEVELOPER_ID = "000000000";
    public static final String STARTAPP_APP_ID = "000000000";
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
}
