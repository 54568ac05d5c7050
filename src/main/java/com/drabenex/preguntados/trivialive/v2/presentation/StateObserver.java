/*
 * Passes each new navigation state to the activity: first to render its screen, then to start or
 * stop the background music.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import androidx.lifecycle.Observer;

final class StateObserver<T> implements Observer<TriviaLiveState> {
    final TriviaLiveActivity activity;

    @Override
    public final void onChanged(TriviaLiveState state) {
        TriviaLiveActivity.handleState(this.activity, state);
        TriviaLiveActivity.onStateChanged(this.activity, state);
    }

    StateObserver(TriviaLiveActivity activity) {
        this.activity = activity;
    }
}
