/*
 * Ad space name strings for each placement, held as constants on a class that cannot be created
 * apart from INSTANCE.
 */
package com.drabenex.preguntados.ads.v2.space;

public final class AdSpaceNames {

    public static final AdSpaceNames INSTANCE = new AdSpaceNames();

    public static final String CLASSIC_MODE = "interstitial_v2";
    /**
     * This has the same value as CLASSIC_MODE, so both modes use one ad space.
     */
    public static final String SURVIVAL = "interstitial_v2";
    public static final String DASHBOARD = "banner_v2";
    public static final String SINGLE_MODE = "interstitial_single_mode";
    public static final String BANNER_SPIN = "banner_spin";
    public static final String BANNER_RATER = "banner_rater";
    public static final String BANNER_SINGLE_MODE_END = "banner_single_mode_end";

    private AdSpaceNames() { }

}
