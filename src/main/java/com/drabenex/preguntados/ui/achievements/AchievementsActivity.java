/*
 * Shows the achievements screen as an activity whose main fragment comes from
 * AchievementsFragment, with an up arrow and no title in the action bar. The manager is built in
 * onCreate and is used only by back handling, which closes a visible "new_achievement_fg" fragment
 * instead of leaving the screen.
 */
package com.drabenex.preguntados.ui.achievements;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.achievements.ui.AchievementsFragment;
import com.drabenex.preguntados.achievements.ui.AchievementsManager;
import com.drabenex.preguntados.achievements.ui.AchievementsManagerFactory;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

public class AchievementsActivity extends BaseFragmentActivity {

    private AchievementsManager mAchievementsManager;

    public static Intent getIntent(Context context) {
        return new Intent(context, AchievementsActivity.class);
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @NonNull
    @Override
    public Fragment createMainFragment() {
        return AchievementsFragment.getNewFragment();
    }

    @Override
    public void onBackPressed() {
        // Back first looks up the new-achievement fragment by tag; only when it is absent or
        // hidden does the normal back behavior run. mAchievementsManager is assigned in onCreate,
        // so this path depends on onCreate having run first.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("new_achievement_fg");
        if (fragment != null && fragment.isVisible()) {
            mAchievementsManager.removeNewAchievementView(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAchievementsManager = AchievementsManagerFactory.create(getApplicationContext());
    }
}
