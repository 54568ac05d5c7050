/*
 * A zero-argument function that finds the viewSwitcher in a CategoryButton. The button selects
 * child 0 or child 1 of the switcher to tell the in-progress state from the completed one.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.ViewSwitcher;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewSwitcherLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final ViewSwitcher findViewSwitcher() {
        return button.findViewById(R.id.viewSwitcher);
    }

    @Override
    public Object invoke() {
        return findViewSwitcher();
    }

    ViewSwitcherLookup(CategoryButton button) {
        // Arity 0 matches Function0.
        super(0);
        this.button = button;
    }
}
