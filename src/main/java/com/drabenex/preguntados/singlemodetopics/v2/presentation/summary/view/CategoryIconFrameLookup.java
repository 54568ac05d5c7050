/*
 * A zero-argument function that locates the category_icon_frame view in a CategoryButton. It runs
 * inside a Lazy, so the search happens once, when the frame's background is first styled.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.view.View;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CategoryIconFrameLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final View findCategoryIconFrame() {
        return button.findViewById(R.id.category_icon_frame);
    }

    @Override
    public Object invoke() {
        return findCategoryIconFrame();
    }

    CategoryIconFrameLookup(CategoryButton button) {
        // Arity 0 matches Function0.
        super(0);
        this.button = button;
    }
}
