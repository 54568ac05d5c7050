/*
 * A zero-argument function that returns the category_container view of a CategoryButton. The
 * button stores it in a Lazy and applies a styled background to it.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.view.View;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CategoryContainerLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final View findCategoryContainer() {
        return button.findViewById(R.id.category_container);
    }

    @Override
    public Object invoke() {
        return findCategoryContainer();
    }

    CategoryContainerLookup(CategoryButton button) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.button = button;
    }
}
