/*
 * A zero-argument function that finds the out_of_attempts_view inside a CategoryButton. The Lazy
 * holding it resolves it on the first state rendering, which is when it is shown or hidden.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view.OutOfAttemptsView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OutOfAttemptsViewLookup extends Lambda implements Function0 {
    final CategoryButton button;

    /**
     * The generic result of findViewById is cast to the declared return type here, so a view of
     * another type under this id fails on first access.
     */
    public final OutOfAttemptsView findOutOfAttemptsView() {
        return button.findViewById(R.id.out_of_attempts_view);
    }

    @Override
    public Object invoke() {
        return findOutOfAttemptsView();
    }

    OutOfAttemptsViewLookup(CategoryButton button) {
        super(0);
        this.button = button;
    }
}
