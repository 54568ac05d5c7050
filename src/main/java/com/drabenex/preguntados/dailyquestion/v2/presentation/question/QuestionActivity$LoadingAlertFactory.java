/*
 * Zero-argument factory used as the lazy initializer of the activity's loading dialog. The dialog
 * is built from the activity context on the first getLoading call, which onCreate makes right
 * after setting the content view.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import android.content.Context;
import android.app.Dialog;

import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$LoadingAlertFactory extends Lambda implements Function0 {
    final QuestionActivity activity;

    private Dialog createLoadingAlert() {
        return LoadingExtensionsKt.createLoadingAlert((Context) activity);
    }

    QuestionActivity$LoadingAlertFactory(QuestionActivity activity) {
        // Arity 0 because invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    public java.lang.Object invoke() {
        return createLoadingAlert();
    }
}
