package com.drabenex;

/**
 * The app's R.styleable under the name that the social match files import (a code shrinker's alias of R.styleable).
 */
public final class Styleables {

    public static final int[] CandidateCategoryStatView = com.drabenex.preguntados.R.styleable.CandidateCategoryStatView;
    public static final int[] OptionSwitchView = com.drabenex.preguntados.R.styleable.OptionSwitchView;
    public static final int OptionSwitchView_option_description = com.drabenex.preguntados.R.styleable.OptionSwitchView_option_description;
    public static final int OptionSwitchView_option_icon = com.drabenex.preguntados.R.styleable.OptionSwitchView_option_icon;
    public static final int[] RangeSeekBar = com.drabenex.preguntados.R.styleable.RangeSeekBar;
    public static final int RangeSeekBar_background_height = com.drabenex.preguntados.R.styleable.RangeSeekBar_background_height;
    public static final int RangeSeekBar_max_value = com.drabenex.preguntados.R.styleable.RangeSeekBar_max_value;
    public static final int RangeSeekBar_min_range = com.drabenex.preguntados.R.styleable.RangeSeekBar_min_range;
    public static final int RangeSeekBar_min_value = com.drabenex.preguntados.R.styleable.RangeSeekBar_min_value;
    public static final int RangeSeekBar_not_selected_color = com.drabenex.preguntados.R.styleable.RangeSeekBar_not_selected_color;
    public static final int RangeSeekBar_selected_color = com.drabenex.preguntados.R.styleable.RangeSeekBar_selected_color;
    public static final int RangeSeekBar_thumb_drawable = com.drabenex.preguntados.R.styleable.RangeSeekBar_thumb_drawable;
    public static final int RangeSeekBar_thumb_height = com.drabenex.preguntados.R.styleable.RangeSeekBar_thumb_height;
    public static final int RangeSeekBar_thumb_width = com.drabenex.preguntados.R.styleable.RangeSeekBar_thumb_width;
    public static final int[] SeekBar = com.drabenex.preguntados.R.styleable.SeekBar;
    public static final int SeekBar_background_height = com.drabenex.preguntados.R.styleable.SeekBar_background_height;
    public static final int SeekBar_not_selected_color = com.drabenex.preguntados.R.styleable.SeekBar_not_selected_color;
    public static final int SeekBar_options_number = com.drabenex.preguntados.R.styleable.SeekBar_options_number;
    public static final int SeekBar_selected_color = com.drabenex.preguntados.R.styleable.SeekBar_selected_color;
    public static final int SeekBar_thumb_drawable = com.drabenex.preguntados.R.styleable.SeekBar_thumb_drawable;
    public static final int SeekBar_thumb_height = com.drabenex.preguntados.R.styleable.SeekBar_thumb_height;
    public static final int SeekBar_thumb_width = com.drabenex.preguntados.R.styleable.SeekBar_thumb_width;

    private Styleables() {
    }
}
