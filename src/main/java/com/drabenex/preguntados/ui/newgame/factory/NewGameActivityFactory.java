/*
 * Builds the intent that opens NewGameActivity and records a play-now event, using a tracker
 * created once per factory instance.
 */
package com.drabenex.preguntados.ui.newgame.factory;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.classic.newgame.core.tracker.NewGameEventTracker;
import com.drabenex.preguntados.classic.newgame.presentation.NewGameActivity;

public final class NewGameActivityFactory {
    private final NewGameEventTracker tracker = new NewGameEventTrackerFactory().create();

    public final Intent newIntent(Context context) {
        // Tracking happens on every call, even if the returned intent is never started.
        tracker.trackPlayNow();

        return new Intent(context, NewGameActivity.class);
    }
}
