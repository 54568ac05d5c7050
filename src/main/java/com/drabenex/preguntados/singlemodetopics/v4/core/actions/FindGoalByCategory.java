/*
 * Looks up the goal for a category, given by name, on a channel. The name is matched to a Category
 * constant, then the repository's stored summary is searched for that category and channel. A
 * match yields a GoalInfo built from the goal's streak and status. Any miss along the way gives
 * null instead of an exception.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindGoalByCategory {
    private final SummaryRepository summaryRepository;

    public FindGoalByCategory(SummaryRepository summaryRepository) {
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        this.summaryRepository = summaryRepository;
    }

    private final CategorySummary findCategorySummary(Category category, String channel) {
        CategorySummary categorySummary;
        Summary summary = this.summaryRepository.find();
        // Returns null when the repository holds no summary yet, or when the summary has no entry
        // for this category and channel.
        return (summary == null || (categorySummary = summary.findCategorySummary(category, channel)) == null) ? null : categorySummary;
    }

    private final GoalInfo toGoalInfo(CategorySummary categorySummary) {
        // Only the streak and status are copied out of the goal.
        return new GoalInfo(categorySummary.getGoal().getStreak(), categorySummary.getGoal().getStatus());
    }

    /**
     * Linear scan over the enum by exact, case-sensitive name; an unknown name returns null, where
     * Category.valueOf would throw.
     */
    private final Category findCategory(String name) {
        Category[] values = Category.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                return null;
            }
            Category category = values[i];
            if (Intrinsics.areEqual(category.name(), name)) {
                return category;
            }
            i++;
        }
    }

    /**
     * The channel is not null-checked here and is passed unchanged to the summary lookup.
     */
    public final GoalInfo invoke(String categoryName, String channel) {
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
        Category findCategory = findCategory(categoryName);
        if (findCategory != null) {
            CategorySummary findCategorySummary = findCategorySummary(findCategory, channel);
            if (findCategorySummary != null) {
                return toGoalInfo(findCategorySummary);
            }
        }
        return null;
    }
}
