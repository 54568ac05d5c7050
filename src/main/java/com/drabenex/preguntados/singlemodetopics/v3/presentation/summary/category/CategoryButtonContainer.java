/*
 * A LinearLayout whose children are rebuilt from category summaries. setButtons clears all
 * children, then adds one button per summary in list order. Special categories get a
 * SpecialCategoryButtonItem and all others get a ClassicCategoryButtonItem. Each button receives
 * the attempts entry found by findAttempts, which is null when no entry matches.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class CategoryButtonContainer extends LinearLayout {

    /**
     * Both constructors reject a null attrs, so the view can only be built with attributes, as
     * layout inflation supplies; the two-argument form passes defStyleAttr 0.
     */
    public CategoryButtonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public CategoryButtonContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final void addCategoryButtons(List<CategorySummary> categories, List<CategoryAttempts> attempts) {
        // An empty categories list leaves the container with no children after setButtons.
        for (CategorySummary category : categories) {
            if (category.isSpecial()) {
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                addView(new SpecialCategoryButtonItem(context, category, findAttempts(category, attempts)));
            } else {
                Context context2 = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                addView(new ClassicCategoryButtonItem(context2, category, findAttempts(category, attempts)));
            }
        }
    }

    // First attempts entry with the same category and channel id as the summary, or null.
    private final CategoryAttempts findAttempts(CategorySummary summary, List<CategoryAttempts> attemptsList) {
        Object obj;
        Iterator<CategoryAttempts> it = attemptsList.iterator();
        // The scan is linear for each category, so building all buttons costs up to categories ×
        // attempts comparisons.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            CategoryAttempts categoryAttempts = (CategoryAttempts) obj;
            // Categories are compared with ==, that is, by identity.
            if (categoryAttempts.getCategory() == summary.getCategory()) {
                CategoryAttempts.Channel channel = categoryAttempts.getChannel();
                String summaryChannelId = null;
                // A missing channel on either side counts as a null id. Two entries without
                // channels therefore match each other, while one with a channel never matches one
                // without.
                String id = channel != null ? channel.getId() : null;
                Channel channel2 = summary.getChannel();
                if (channel2 != null) {
                    summaryChannelId = channel2.getId();
                }
                if (Intrinsics.areEqual(id, summaryChannelId)) {
                    break;
                }
            }
        }
        // obj is still null here when the iterator ran out without a match.
        return (CategoryAttempts) obj;
    }

    public final void setButtons(List<CategorySummary> categories, List<CategoryAttempts> attempts) {
        Intrinsics.checkParameterIsNotNull(categories, "categories");
        Intrinsics.checkParameterIsNotNull(attempts, "attempts");
        // Clearing first makes a repeated call replace the buttons instead of appending to them.
        removeAllViews();
        addCategoryButtons(categories, attempts);
    }
}
