/*
 * Pairs each of six trivia categories with a drawable resource id and a color resource id, which
 * views read through the two getters to style a question.
 */
package com.drabenex.triviaintro.presentation.ui;

import com.drabenex.triviaintro.R;

public enum UiCategory {
    Art(R.drawable.trivia_intro_category_art, R.color.trivia_intro_art),
    Science(R.drawable.trivia_intro_category_science, R.color.trivia_intro_science),
    Entertainment(R.drawable.trivia_intro_category_entertainment, R.color.trivia_intro_entertainment),
    Sport(R.drawable.trivia_intro_category_sport, R.color.trivia_intro_sports),
    History(R.drawable.trivia_intro_category_history, R.color.trivia_intro_history),
    Geography(R.drawable.trivia_intro_category_geography, R.color.trivia_intro_geography);

    private final int decoration;
    private final int backgroundColor;

    /**
     * Both values are Android resource ids, not resolved colors or images, so callers must resolve
     * them through a Context before drawing.
     */
    UiCategory(int decoration, int backgroundColor) {
        this.decoration = decoration;
        this.backgroundColor = backgroundColor;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getDecoration() {
        return decoration;
    }
}
