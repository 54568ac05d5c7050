/*
 * Click listener that sends a tap on the close button to the fragment's onCloseButtonClicked
 * handler, through the fragment reference given at construction.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.view.View;

class NewAchievementFragment_$1
        implements android.view.View.OnClickListener {


    NewAchievementFragment_$1(NewAchievementFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCloseButtonClicked();
    }

    final NewAchievementFragment_ fragment;
}
