/*
 * Builds, but does not start, the Intent that opens the daily question flow at its welcome screen,
 * with the session configuration and credits mini shop as extras.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.minishop.CreditsMiniShop;
import com.drabenex.preguntados.dailyquestion.v3.presentation.welcome.WelcomeActivity;

import java.io.Serializable;

public final class DailyQuestionModule {

    public static final DailyQuestionModule INSTANCE = new DailyQuestionModule();

    private DailyQuestionModule() {
    }

    /**
     * Both arguments are cast to Serializable, so an object that does not implement it throws
     * ClassCastException here.
     */
    public final Intent start(Context context,
                              SessionConfiguration sessionConfiguration,
                              CreditsMiniShop creditsMiniShop) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("session_configuration", (Serializable) sessionConfiguration);
        intent.putExtra("credits_mini_shop", (Serializable) creditsMiniShop);
        // NEW_TASK lets a non-activity Context start it; CLEAR_TOP finishes any activities above
        // an existing WelcomeActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

}
