/*
 * Deferred lookup of the renew button inside OutOfAttemptsView. The view wraps it in a Lazy, so
 * findViewById runs on the first getter call and the result is reused after that.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ButtonLookup extends Lambda implements Function0 {
    final OutOfAttemptsView view;

    public final LinearButton findOutOfAttemptsButton() {
        return this.view.findViewById(R.id.out_of_attempts_button);
    }

    @Override
    public Object invoke() {
        return this.findOutOfAttemptsButton();
    }

    ButtonLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }
}
