/*
 * A zero-argument function that finds the attempts_value text view inside a CategoryButton. The
 * button wraps it in a Lazy, so the search runs once and only after inflation.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AttemptsCounterLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final TextView findAttemptsValue() {
        return button.findViewById(R.id.attempts_value);
    }

    @Override
    public Object invoke() {
        return findAttemptsValue();
    }

    AttemptsCounterLookup(CategoryButton button) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.button = button;
    }
}
