package com.drabenex.preguntados.trivialive;

/**
 * The app's R.layout under the name that the trivia live v2 files import (a code shrinker's alias of R.layout).
 */
public final class LayoutRes {

    public static final int trivia_live_v2_activity_how_to_play = com.drabenex.preguntados.R.layout.trivia_live_v2_activity_how_to_play;
    public static final int trivia_live_v2_avatar_view = com.drabenex.preguntados.R.layout.trivia_live_v2_avatar_view;
    public static final int trivia_live_v2_lights_view = com.drabenex.preguntados.R.layout.trivia_live_v2_lights_view;
    public static final int trivia_live_v2_view_answer_button = com.drabenex.preguntados.R.layout.trivia_live_v2_view_answer_button;
    public static final int trivia_live_v2_view_game_status_frame = com.drabenex.preguntados.R.layout.trivia_live_v2_view_game_status_frame;
    public static final int trivia_live_v2_view_info_button = com.drabenex.preguntados.R.layout.trivia_live_v2_view_info_button;
    public static final int trivia_live_v2_view_logo = com.drabenex.preguntados.R.layout.trivia_live_v2_view_logo;
    public static final int trivia_live_v2_view_power_up_right_answer_button = com.drabenex.preguntados.R.layout.trivia_live_v2_view_power_up_right_answer_button;

    public static final int trivia_live_v2_activity_account = com.drabenex.preguntados.R.layout.trivia_live_v2_activity_account;
    public static final int trivia_live_v2_activity_menu = com.drabenex.preguntados.R.layout.trivia_live_v2_activity_menu;

    private LayoutRes() {
    }
}
