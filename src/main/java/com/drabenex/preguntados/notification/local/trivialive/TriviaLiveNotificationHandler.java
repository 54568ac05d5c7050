/*
 * Yields an optional Intent for a Trivia Live notification as a Maybe.
 */
package com.drabenex.preguntados.notification.local.trivialive;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Maybe;

public interface TriviaLiveNotificationHandler {
    Maybe<Intent> createIntentFromNotification(Context context);
}
