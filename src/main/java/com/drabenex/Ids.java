package com.drabenex;

/**
 * The app's R.id under the name that the social match files import (a code shrinker's alias of R.id).
 */
public final class Ids {

    public static final int candidate_country_content = com.drabenex.preguntados.R.id.candidate_country_content;
    public static final int candidate_country_description = com.drabenex.preguntados.R.id.candidate_country_description;
    public static final int candidate_country_flag = com.drabenex.preguntados.R.id.candidate_country_flag;
    public static final int candidate_description = com.drabenex.preguntados.R.id.candidate_description;
    public static final int candidate_image = com.drabenex.preguntados.R.id.candidate_image;
    public static final int candidate_image_shadow = com.drabenex.preguntados.R.id.candidate_image_shadow;
    public static final int candidate_stats = com.drabenex.preguntados.R.id.candidate_stats;
    public static final int description = com.drabenex.preguntados.R.id.description;
    public static final int female_option = com.drabenex.preguntados.R.id.female_option;
    public static final int male_option = com.drabenex.preguntados.R.id.male_option;
    public static final int others_option = com.drabenex.preguntados.R.id.others_option;
    public static final int range = com.drabenex.preguntados.R.id.range;
    public static final int range_text = com.drabenex.preguntados.R.id.range_text;
    public static final int seekbar = com.drabenex.preguntados.R.id.seekbar;
    public static final int switcher = com.drabenex.preguntados.R.id.switcher;
    public static final int text = com.drabenex.preguntados.R.id.text;

    private Ids() {
    }
}
