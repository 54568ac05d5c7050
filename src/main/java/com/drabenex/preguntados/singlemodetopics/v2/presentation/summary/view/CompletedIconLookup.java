/*
 * A zero-argument function that looks up the category_icon_completed image view of a
 * CategoryButton. The button caches the result through a Lazy and sets a styled drawable on that
 * view.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CompletedIconLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final ImageView findCategoryIconCompleted() {
        return button.findViewById(R.id.category_icon_completed);
    }

    @Override
    public Object invoke() {
        return findCategoryIconCompleted();
    }

    CompletedIconLookup(CategoryButton button) {
        // Arity 0 matches the no-argument Function0.
        super(0);
        this.button = button;
    }
}
