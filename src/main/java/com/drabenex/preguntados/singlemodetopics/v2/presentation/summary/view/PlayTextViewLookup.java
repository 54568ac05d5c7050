/*
 * A zero-argument function that returns the play_button_text view of a CategoryButton. The button
 * reads it once, lazily, to apply the styled text shadow.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlayTextViewLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final TextView findPlayButtonText() {
        return button.findViewById(R.id.play_button_text);
    }

    @Override
    public Object invoke() {
        return findPlayButtonText();
    }

    PlayTextViewLookup(CategoryButton button) {
        // Arity 0 matches the no-argument Function0.
        super(0);
        this.button = button;
    }
}
