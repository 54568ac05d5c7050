/*
 * Screen that hosts the game-mode selection fragment. When it is launched with a survival room id
 * extra, it immediately forwards to the private game for that room.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.info;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.Navigation;

public final class ChooseGameModeActivity extends AppCompatActivity {

	private final void showFragment(final Fragment fragment) {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		// commit() after state is saved throws IllegalStateException, so the replace is skipped
		// and the fragment is simply not shown.
		if (!supportFragmentManager.isStateSaved()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_survival_game_mode);
		showFragment(new ChooseGameModeFragment());

		String roomId = getIntent().getStringExtra("survival_room_id");
		if (roomId != null) {
			// Removing the extra makes the redirect happen once, even if onCreate runs again with
			// this same Intent.
			getIntent().removeExtra("survival_room_id");
			Navigation.INSTANCE.setCurrentGameMode(Navigation.GameMode.PRIVATE);
			Navigation.INSTANCE.goToPrivateGameActivity(this, roomId);
		}
	}
}
