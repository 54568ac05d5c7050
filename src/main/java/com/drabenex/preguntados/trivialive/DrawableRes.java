package com.drabenex.preguntados.trivialive;

/**
 * The app's R.drawable under the name that the trivia live v2 files import (a code shrinker's alias of R.drawable).
 */
public final class DrawableRes {

    public static final int shop_avatar_frames = com.drabenex.preguntados.R.drawable.shop_avatar_frames;
    public static final int trivia_live_background_answer_button = com.drabenex.preguntados.R.drawable.trivia_live_background_answer_button;
    public static final int trivia_live_background_correct_answer_button = com.drabenex.preguntados.R.drawable.trivia_live_background_correct_answer_button;
    public static final int trivia_live_background_incorrect_answer_button = com.drabenex.preguntados.R.drawable.trivia_live_background_incorrect_answer_button;
    public static final int trivia_live_background_selected_answer_button = com.drabenex.preguntados.R.drawable.trivia_live_background_selected_answer_button;
    public static final int trivialive_question_eliminated_frame = com.drabenex.preguntados.R.drawable.trivialive_question_eliminated_frame;
    public static final int trivialive_question_playing_frame = com.drabenex.preguntados.R.drawable.trivialive_question_playing_frame;

    private DrawableRes() {
    }
}
