/*
 * Looks up the goal streak and status for a category given by name, using the summary held in the
 * summary repository. invoke first resolves the name to a Category constant, then finds that
 * category's summary, and builds a GoalInfo only when both exist; any miss along the way yields
 * null.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.SummaryRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindGoalByCategory {

    private final SummaryRepository summaryRepository;

    public FindGoalByCategory(SummaryRepository summaryRepository) {
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");

        this.summaryRepository = summaryRepository;
    }

    private final GoalInfo toGoalInfo(CategorySummary categorySummary) {

        // Copies just the streak and status from the category's goal into a new GoalInfo.
        return new GoalInfo(categorySummary.getGoal().getStreak(), categorySummary.getGoal().getStatus());
    }

    public final GoalInfo invoke(String categoryName) {
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");

        // Stays null unless both lookups succeed, so callers must handle a null result.
        GoalInfo info = null;
        Category category = findCategoryByName(categoryName);

        if (category != null) {
            CategorySummary categorySummary = findCategorySummary(category);
            if (categorySummary != null) {
                info = toGoalInfo(categorySummary);
            }
        }

        return info;
    }
    private final Category findCategoryByName(String categoryName) {
        Category category = null;
        Category[] categories = Category.values();

        // Compares the given name with each constant's exact enum name, case included, and returns
        // the first match; no match leaves null.
        for (Category value : categories) {
            if (Intrinsics.areEqual(value.name(), categoryName)) {
                category = value;
                return category;
            }
        }

        return category;
    }

    private final CategorySummary findCategorySummary(Category category) {
        // The summary is read from the repository on every call, not cached here.
        Summary summary = summaryRepository.find();
        if (summary != null) {
            CategorySummary categorySummary = summary.findCategorySummary(category);
            if (categorySummary != null) {
                return categorySummary;
            }
        }
        return null;
    }
}
