package com.drabenex;

/**
 * The app's R.dimen under the name that the social match files import (a code shrinker's alias of R.dimen).
 */
public final class Dimens {

    public static final int distance_24dp = com.drabenex.preguntados.R.dimen.distance_24dp;
    public static final int seek_bar_thumb_scale_multiplier_factor = com.drabenex.preguntados.R.dimen.seek_bar_thumb_scale_multiplier_factor;

    private Dimens() {
    }
}
