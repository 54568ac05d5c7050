package com.drabenex.preguntados.trivialive.v2.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * TriviaLiveActivity's companion (written from the activity and the older dashboard's trivia live v2 button that
 * starts it): the intent carries the extras that the activity reads.
 */
public final class TriviaLiveActivityCompanion {

    public TriviaLiveActivityCompanion(DefaultConstructorMarker marker) {
    }

    public final Intent newIntent(Context context, long userId, String userName, String facebookId, String cookie,
                                  int rightAnswersQuantity, GameSchedule gameSchedule) {
        return new Intent(context, TriviaLiveActivity.class)
                .putExtra("userId", userId)
                .putExtra("user_name", userName)
                .putExtra("facebookId", facebookId)
                .putExtra("cookie", cookie)
                .putExtra("right_answers_quantity", rightAnswersQuantity)
                .putExtra("game_configuration", gameSchedule);
    }
}
