/*
 * Looks up the goal streak and status for a category named by a string within a channel, reading
 * only the locally stored summary. invoke resolves the name to a Category constant, asks the
 * repository's stored Summary for that category's summary in the channel, and copies its goal into
 * a GoalInfo. Any missing link yields null rather than an error: an unknown name, no stored
 * summary, or no category summary.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindGoalByCategory {

    private final SummaryRepository summaryRepository;

    public FindGoalByCategory(SummaryRepository summaryRepository) {
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        this.summaryRepository = summaryRepository;
    }

    /**
     * Returns null when the repository holds no summary. Otherwise it returns whatever the summary
     * finds for the category and channel, which may also be null.
     */
    private final CategorySummary findCategorySummary(Category category, String channel) {
        Summary summary;
        CategorySummary categorySummary = null;
        Summary storedSummary = this.summaryRepository.find();
        if (storedSummary != null) {
            summary = storedSummary;
        } else {
            summary = null;
        }
        if (summary != null) {
            categorySummary = summary.findCategorySummary(category, channel);
        }
        return categorySummary;
    }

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

    private final GoalInfo toGoalInfo(CategorySummary categorySummary) {
        return new GoalInfo(categorySummary.getGoal().getStreak(), categorySummary.getGoal().getStatus());
    }

    /**
     * Matches the enum constant's name exactly and case-sensitively, so a lowercased spelling of a
     * constant's name returns null.
     */
    private final Category findCategory(String name) {
        for (Category category : Category.values()) {
            if (Intrinsics.areEqual(category.name(), name)) {
                return category;
            }
        }
        return null;
    }
}
