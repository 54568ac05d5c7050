/*
 * Starts the survival screens (lobby, game, finish) from the current activity, each through
 * createIntent, so the new screen receives the same extras and flags as the one that launched it.
 */
package com.drabenex.preguntados.survival.v1.presentation;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.survival.v1.presentation.finish.FinishGameActivity;
import com.drabenex.preguntados.survival.v1.presentation.game.GameActivity;
import com.drabenex.preguntados.survival.v1.presentation.lobby.LobbyActivity;

public final class Navigation {

    public static final Navigation INSTANCE = new Navigation();

    private Navigation() {
    }

    // Carries the current extras and flags over to the next screen
    private <T extends AppCompatActivity> Intent createIntent(AppCompatActivity activity, Class<T> activityClass) {
        // For example, a screen opened from one launched by SurvivalModule.start still finds
        // "survival_session_configuration", and it also inherits the NEW_TASK and CLEAR_TOP flags.
        Intent intent = new Intent(activity, activityClass);
        intent.putExtras(activity.getIntent());
        intent.addFlags(activity.getIntent().getFlags());
        return intent;
    }

    public final void goToFinishGameFrom(AppCompatActivity activity) {
        activity.startActivity(createIntent(activity, FinishGameActivity.class));
    }

    public final void goToGameActivityFrom(AppCompatActivity activity) {
        activity.startActivity(createIntent(activity, GameActivity.class));
    }

    public final void goToLobbyFrom(AppCompatActivity activity) {
        activity.startActivity(createIntent(activity, LobbyActivity.class));
    }
}
