package com.drabenex;

/**
 * The app's R.layout under the name that the social match files import (a code shrinker's alias of R.layout).
 */
public final class Layouts {

    public static final int view_candidate = com.drabenex.preguntados.R.layout.view_candidate;
    public static final int view_gender_selector = com.drabenex.preguntados.R.layout.view_gender_selector;
    public static final int view_option_switch = com.drabenex.preguntados.R.layout.view_option_switch;
    public static final int view_social_match_age_filter = com.drabenex.preguntados.R.layout.view_social_match_age_filter;
    public static final int view_social_match_distance_filter = com.drabenex.preguntados.R.layout.view_social_match_distance_filter;

    private Layouts() {
    }
}
