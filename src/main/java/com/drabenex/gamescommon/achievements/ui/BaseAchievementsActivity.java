/*
 * Hosts the achievements screen. createMainFragment supplies the achievements fragment, and
 * getIntent targets the generated subclass that assigns the two managers. A back press closes a
 * visible new-achievement popup through the achievements manager before it falls back to normal
 * back handling. onShare is an empty implementation of the popup's callback.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class BaseAchievementsActivity extends BaseFragmentActivity implements NewAchievementFragment$Callbacks {

	@Override
	public Fragment createMainFragment() {
		return AchievementsFragment_.getNewFragment();
	}
	
	public static Intent getIntent(Context pContext) {
		// Targets BaseAchievementsActivity_, because that subclass assigns achievementsManager,
		// which onBackPressed uses.
		return new Intent(pContext, BaseAchievementsActivity_.class);
	}

	protected AchievementsManager achievementsManager;
	protected CredentialsManager credentialsManager;
	
	@Override
	public void onShare(AchievementDTO achievement) {
	}
	
	@Override
	public void onBackPressed() {
		// A visible new-achievement popup is closed first instead of leaving the screen
		Fragment newAchievementFragment = getSupportFragmentManager().findFragmentByTag("new_achievement_fg");
		if(newAchievementFragment!=null && newAchievementFragment.isVisible()) {
			achievementsManager.removeNewAchievementView();
		} else {
			super.onBackPressed();
		}
	}
}
