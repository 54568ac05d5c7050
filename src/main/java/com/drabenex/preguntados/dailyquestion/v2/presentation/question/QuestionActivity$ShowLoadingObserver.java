/*
 * Callback on the view model's loading flag. Each Boolean goes to setLoading, which shows the
 * loading dialog on true and dismisses it on false.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$ShowLoadingObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public java.lang.Object invoke(java.lang.Object loading) {
        onLoadingChanged((Boolean) loading);
        return kotlin.Unit.INSTANCE;
    }

    public final void onLoadingChanged(Boolean loading) {
        // Unboxing into setLoading's boolean parameter throws NullPointerException on a null
        // value.
        activity.setLoading(loading);
    }

    QuestionActivity$ShowLoadingObserver(QuestionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
