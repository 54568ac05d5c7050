package com.drabenex.preguntados.trivialive;

/**
 * The app's R.id under the name that the trivia live v2 files import (a code shrinker's alias of R.id).
 */
public final class IdRes {

    public static final int answer_count = com.drabenex.preguntados.R.id.answer_count;
    public static final int answer_text = com.drabenex.preguntados.R.id.answer_text;
    public static final int button_3d = com.drabenex.preguntados.R.id.button_3d;
    public static final int circle_image_view = com.drabenex.preguntados.R.id.circle_image_view;
    public static final int close_button = com.drabenex.preguntados.R.id.close_button;
    public static final int frame_background = com.drabenex.preguntados.R.id.frame_background;
    public static final int frame_text = com.drabenex.preguntados.R.id.frame_text;
    public static final int logo = com.drabenex.preguntados.R.id.logo;
    public static final int progress_bar = com.drabenex.preguntados.R.id.progress_bar;
    public static final int right_answer_power_up_image = com.drabenex.preguntados.R.id.right_answer_power_up_image;
    public static final int sign_lights = com.drabenex.preguntados.R.id.sign_lights;
    public static final int sign_lights_1 = com.drabenex.preguntados.R.id.sign_lights_1;
    public static final int sign_lights_2 = com.drabenex.preguntados.R.id.sign_lights_2;

    public static final int account_button = com.drabenex.preguntados.R.id.account_button;
    public static final int balance = com.drabenex.preguntados.R.id.balance;
    public static final int cash_out_button = com.drabenex.preguntados.R.id.cash_out_button;
    public static final int description = com.drabenex.preguntados.R.id.description;
    public static final int email_input = com.drabenex.preguntados.R.id.email_input;
    public static final int how_to_play_button = com.drabenex.preguntados.R.id.how_to_play_button;
    public static final int rules_button = com.drabenex.preguntados.R.id.rules_button;
    public static final int toolbar = com.drabenex.preguntados.R.id.toolbar;

    private IdRes() {
    }
}
