/*
 * Singleton helper that opens the finish, game, info and lobby screens from a given activity. Each
 * public method builds its intent through one shared private method that copies the caller's
 * extras and flags. Whatever state the first screen was launched with therefore travels along the
 * whole chain of screens. Each call needs a live activity, because that activity both supplies the
 * source intent and starts the next screen.
 */
package com.drabenex.preguntados.survival.v2;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.survival.v2.presentation.finish.FinishGameActivity;
import com.drabenex.preguntados.survival.v2.presentation.game.GameActivity;
import com.drabenex.preguntados.survival.v2.ranking.presentation.LobbyActivity;
import com.drabenex.preguntados.survival.v2.ranking.presentation.info.InfoActivity;

public final class Navigation {

    public static final Navigation INSTANCE;

    // Carries the current activity's extras and flags over to the next screen
    private <T extends AppCompatActivity> Intent createIntent(FragmentActivity activity, Class<T> activityClazz) {
        Intent intent = new Intent(activity, activityClazz);
        intent.putExtras(activity.getIntent());
        // addFlags ORs the source flags onto the new intent instead of replacing them.
        intent.addFlags(activity.getIntent().getFlags());
        return intent;
    }

    public final void goToFinishGameFrom(FragmentActivity activity) {
        activity.startActivity(createIntent(activity, FinishGameActivity.class));
    }

    public final void goToGameActivityFrom(FragmentActivity activity) {
        activity.startActivity(createIntent(activity, GameActivity.class));
    }

    public final void goToInfoFrom(FragmentActivity activity) {
        activity.startActivity(createIntent(activity, InfoActivity.class));
    }

    public final void goToLobbyFrom(FragmentActivity activity) {
        activity.startActivity(createIntent(activity, LobbyActivity.class));
    }

    private Navigation() {
    }

    static {
        Navigation instance = new Navigation();
        INSTANCE = instance;
    }
}
