/*
 * Opens the activity's non-cancelable error dialog for each non-null value from the view model's
 * waiting-seconds stream; null values are ignored.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import androidx.lifecycle.Observer;

final class UserIdObserver<T> implements Observer<Long> {
    final TriviaLiveActivity activity;

    @Override
    public final void onChanged(Long errorCode) {
        if (errorCode != null) {
            TriviaLiveActivity.showError(this.activity, errorCode.longValue());
        }

    }

    UserIdObserver(TriviaLiveActivity activity) {
        this.activity = activity;
    }
}
