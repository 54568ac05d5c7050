package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function that finds the play_button_container, typed as a LinearButton, in a
 * CategoryButton. The button routes its click listener and its enabled state through this view.
 */
final class PlayButtonLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final LinearButton findPlayButtonContainer() {
        return button.findViewById(R.id.play_button_container);
    }

    @Override
    public Object invoke() {
        return findPlayButtonContainer();
    }

    PlayButtonLookup(CategoryButton button) {
        // Arity 0 matches Function0.
        super(0);
        this.button = button;
    }
}
