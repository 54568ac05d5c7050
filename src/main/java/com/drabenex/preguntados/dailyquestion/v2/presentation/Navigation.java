/*
 * Moves between the daily question screens (welcome, question, collect) by starting the target
 * activity from the current one. Each move builds the new intent from the current activity's own
 * intent, so the session extras and launch flags set at entry pass to every later screen without
 * callers supplying them again.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.dailyquestion.v2.presentation.collect.CollectActivity;
import com.drabenex.preguntados.dailyquestion.v2.presentation.question.QuestionActivity;
import com.drabenex.preguntados.dailyquestion.v2.presentation.welcome.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Navigation {
    public static final Navigation INSTANCE = new Navigation();

    private Navigation() {
    }

    public final void goToWelcomeFrom(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(createIntentFrom(activity, WelcomeActivity.class));
    }

    public final void goToQuestionFrom(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(createIntentFrom(activity, QuestionActivity.class));
    }

    public final void goToCollectFrom(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(createIntentFrom(activity, CollectActivity.class));
    }

    // Carries over the extras and flags of the current activity's intent
    private final <T extends AppCompatActivity> Intent createIntentFrom(AppCompatActivity appCompatActivity, Class<T> cls) {
        // The current activity is not finished here, so it stays below the new screen unless the
        // copied flags clear it.
        Intent intent = new Intent((Context) appCompatActivity, cls);
        intent.putExtras(appCompatActivity.getIntent());
        Intent sourceIntent = appCompatActivity.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(sourceIntent, "activity.intent");
        // addFlags ORs the source flags in, so, for example, NEW_TASK and CLEAR_TOP set at entry
        // stay set on each following screen.
        intent.addFlags(sourceIntent.getFlags());
        return intent;
    }
}
