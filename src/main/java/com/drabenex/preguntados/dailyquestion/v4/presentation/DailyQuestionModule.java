/*
 * Builds the Intent that opens the welcome screen of the daily question feature, packing the
 * session configuration and credits mini shop as extras. The start method only returns the Intent
 * and launches nothing, so the caller must start it.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.minishop.CreditsMiniShop;
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.WelcomeActivity;

import g.f0.d.Intrinsics;

public final class DailyQuestionModule {
    /**
     * Key of a feature flag; nothing in this class reads it.
     */
    public static final String FEATURE_TOGGLE = "is_daily_question_vr_v4_enabled";
    public static final DailyQuestionModule INSTANCE = new DailyQuestionModule();

    private DailyQuestionModule() {
    }

    public final Intent start(Context context, SessionConfiguration sessionConfiguration, CreditsMiniShop creditsMiniShop) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkParameterIsNotNull(creditsMiniShop, "creditsMiniShop");
        Intent intent = new Intent(context, WelcomeActivity.class);
        // These keys must match the ones the welcome screen uses to read the extras back, or it
        // will find no value.
        intent.putExtra("session_configuration", sessionConfiguration);
        intent.putExtra("credits_mini_shop", creditsMiniShop);
        // NEW_TASK lets a context that is not an activity start the screen; CLEAR_TOP reuses an
        // existing welcome instance in the task and finishes the activities above it instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
