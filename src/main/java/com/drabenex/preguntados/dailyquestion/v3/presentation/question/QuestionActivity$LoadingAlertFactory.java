/*
 * Lazy initializer behind QuestionActivity's loading field. The first getLoading call runs invoke,
 * which builds the dialog through LoadingExtensionsKt with the activity as context, and later
 * calls reuse that same dialog.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import android.content.Context;
import android.app.Dialog;

import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$LoadingAlertFactory extends Lambda implements Function0 {
    final QuestionActivity activity;

    @Override
    public Object invoke() {
        return createLoadingAlert();
    }

    public final Dialog createLoadingAlert() {
        return LoadingExtensionsKt.createLoadingAlert((Context) this.activity);
    }

    QuestionActivity$LoadingAlertFactory(QuestionActivity questionActivity) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.activity = questionActivity;
    }
}
