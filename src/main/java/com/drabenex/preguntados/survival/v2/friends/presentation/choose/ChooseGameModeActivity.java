/*
 * Hosts the game-mode chooser fragment. When the activity is launched with a survival room id
 * extra, it forwards straight into that private game. The chooser fragment is installed before any
 * forwarding happens.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.choose;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.Navigation;

public final class ChooseGameModeActivity extends AppCompatActivity {

    private final void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Committing after state is saved would throw IllegalStateException. In that case the
        // fragment is skipped and is not queued for later.
        if (!supportFragmentManager.isStateSaved()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_survival_game_mode);
        this.showFragment(new ChooseGameModeFragment());
        String roomId = getIntent().getStringExtra("survival_room_id");
        if (roomId != null) {
            // Consume the extra so the private game is opened only once
            getIntent().removeExtra("survival_room_id");
            // The game mode is set before navigating, so it is already PRIVATE when the private
            // game activity is started.
            Navigation.INSTANCE.setCurrentGameMode(Navigation.GameMode.PRIVATE);
            Navigation.INSTANCE.goToPrivateGameActivity(this, roomId);
        }
    }

}
