/*
 * Builds the category button for a classic category by inflating the classic layout into this
 * item, then handing the summary and attempts to the binding logic inherited from
 * CategoryButtonItem.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import android.content.Context;
import android.view.LayoutInflater;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicCategoryButtonItem extends CategoryButtonItem {
    public ClassicCategoryButtonItem(Context context, CategorySummary categorySummary, CategoryAttempts attempts) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(categorySummary, "summary");
        // Inflation comes before bind, so the classic layout's views are already children of this
        // item when the inherited binding runs.
        inflateLayout(context);
        bind(categorySummary, attempts);
    }

    private final void inflateLayout(Context context) {
        // Passing this with attachToRoot true adds the inflated views directly under this item.
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v3_classic, this, true);
    }
}
