/*
 * Click listener that sends a tap on the share button to the fragment's shareAchievement method,
 * through the fragment reference given at construction.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.view.View;

class NewAchievementFragment_$2
        implements android.view.View.OnClickListener {


    NewAchievementFragment_$2(NewAchievementFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shareAchievement();
    }

    final NewAchievementFragment_ fragment;
}
