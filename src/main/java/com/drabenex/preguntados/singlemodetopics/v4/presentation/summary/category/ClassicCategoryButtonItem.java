/*
 * Builds the summary button for a regular category by inflating the classic button layout into
 * itself, then binding the category summary and attempts through the shared base class.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import android.content.Context;
import android.view.LayoutInflater;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicCategoryButtonItem extends CategoryButtonItem {
    public ClassicCategoryButtonItem(Context context, CategorySummary summary, CategoryAttempts attempts) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(summary, "summary");
        // The layout is attached to this view before bind runs; attempts is not null-checked and
        // goes to bind unchanged.
        inflateLayout(context);
        bind(summary, attempts);
    }

    private final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v4_classic, this, true);
    }
}
