/*
 * Shows a short toast for each non-null code from the activity's active-seconds stream. When
 * GameError.RightAnswerError matches the code, the message names the Right Answer feature;
 * otherwise it is a plain "Error <code>". Null values show nothing.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import androidx.lifecycle.Observer;
import android.widget.Toast;

import com.drabenex.preguntados.trivialive.v2.core.game.GameError;

final class ErrorToastObserver<T> implements Observer<Long> {
    final TriviaLiveActivity activity;

    @Override
    public final void onChanged(Long errorCode) {
        if (errorCode != null) {
            if (GameError.RightAnswerError.matches(errorCode.longValue())) {
                Toast.makeText(this.activity, "Error " + errorCode + " al utilizar Right Answer", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, "Error " + errorCode, Toast.LENGTH_SHORT).show();
            }
        }

    }

    ErrorToastObserver(TriviaLiveActivity activity) {
        this.activity = activity;
    }
}
