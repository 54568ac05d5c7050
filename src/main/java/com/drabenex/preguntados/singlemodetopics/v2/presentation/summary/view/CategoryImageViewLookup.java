/*
 * A zero-argument function that finds the category_icon image view in a CategoryButton. The first
 * Lazy access, during attribute styling after inflation, triggers this search and keeps the
 * result.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CategoryImageViewLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final ImageView findCategoryIcon() {
        return button.findViewById(R.id.category_icon);
    }

    @Override
    public Object invoke() {
        return findCategoryIcon();
    }

    CategoryImageViewLookup(CategoryButton button) {
        // Arity 0 matches Function0.
        super(0);
        this.button = button;
    }
}
