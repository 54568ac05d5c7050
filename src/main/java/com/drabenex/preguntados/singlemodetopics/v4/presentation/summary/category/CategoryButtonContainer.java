/*
 * Builds the set of category tiles from two lists. For every category summary it looks up the
 * matching attempts record and adds either a special or a classic tile, chosen by isSpecial.
 * setButtons rebuilds from scratch, so tiles appear in the order of the categories list.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryButtonContainer extends LinearLayout {
    public CategoryButtonContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryButtonContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    /**
     * Replaces all current children, so calling it twice with the same lists gives the same tiles
     * rather than duplicates. Both lists must be non-null, and an empty categories list leaves the
     * container empty.
     */
    public final void setButtons(List<CategorySummary> categories, List<CategoryAttempts> attempts) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(attempts, "attempts");
        removeAllViews();
        addCategoryButtons(categories, attempts);
    }

    private void addCategoryButtons(List<CategorySummary> categories, List<CategoryAttempts> attempts) {
        for (CategorySummary categorySummary : categories) {
            // The two branches differ only in the tile class. Both pass the matched attempts
            // record, which may be null.
            if (categorySummary.isSpecial()) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                CategoryAttempts attemptsForCategory = findAttempts(categorySummary, attempts);
                addView(new SpecialCategoryButtonItem(context, categorySummary, attemptsForCategory));
            } else {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                CategoryAttempts attemptsForCategory = findAttempts(categorySummary, attempts);
                addView(new ClassicCategoryButtonItem(context, categorySummary, attemptsForCategory));
            }
        }
    }

    /**
     * Linear search that returns the first record whose category and channel id both match the
     * summary's, or null. Any later duplicates are ignored.
     */
    private CategoryAttempts findAttempts(CategorySummary category, List<CategoryAttempts> attempts) {
        for (CategoryAttempts categoryAttempts : attempts) {
            // Reference comparison of the two category values.
            boolean matchesCategory = categoryAttempts.getCategory() == category.getCategory();
            CategoryAttempts.Channel channel = categoryAttempts.getChannel();
            String attemptsChannelId = channel != null ? channel.getId() : null;
            Channel channel1 = category.getChannel();
            String channelId = channel1 != null ? channel1.getId() : null;
            // Null-safe id equality. Two missing channels match, but a channel-less record does
            // not match a summary with channel "a", and the reverse also fails.
            boolean matchesChannel = Intrinsics.areEqual(attemptsChannelId, channelId);
            if (matchesCategory && matchesChannel) {
                return categoryAttempts;
            }
        }
        // With no match the tile is built without attempts, and bind then treats it as not out of
        // attempts.
        return null;
    }
}
