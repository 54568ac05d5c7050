/*
 * Builds the intent that opens the daily question flow at its welcome screen, with the session
 * configuration attached, and leaves starting it to the caller.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v2.presentation.welcome.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DailyQuestionModule {
    public static final DailyQuestionModule INSTANCE = new DailyQuestionModule();

    private DailyQuestionModule() {
    }

    public final Intent start(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intent intent = new Intent(context, WelcomeActivity.class);
        // The configuration travels as a Serializable under session_configuration; when the
        // welcome screen is started with this intent, Navigation copies these extras and flags
        // onward.
        intent.putExtra("session_configuration", (Serializable) sessionConfiguration);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP removes activities above
        // an existing welcome instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
