/*
 * Looks up the free-offer text of OutOfAttemptsView on the first read of its Lazy. After that the
 * same TextView is returned without another search.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view;

import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FreeTextLookup extends Lambda implements Function0 {
    final OutOfAttemptsView view;

    public final TextView findFreeText() {
        return this.view.findViewById(R.id.out_of_attempt_free_text);
    }

    @Override
    public Object invoke() {
        return this.findFreeText();
    }

    FreeTextLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }
}
