/*
 * Converts a domain question category into the matching presentation category with a one-to-one
 * switch over all six values.
 */
package com.drabenex.triviaintro.presentation.ui;

import com.drabenex.triviaintro.domain.model.Question;

import kotlin.NoWhenBranchMatchedException;

public final class UiCategoryKt {
    public static final UiCategory toUiCategory(Question.Category category) {
        UiCategory uiCategory;
        switch (category) {
            // Two names differ between layers: Arts maps to Art, and Sports maps to Sport.
            case Arts:
                uiCategory = UiCategory.Art;
                break;
            case Science:
                uiCategory = UiCategory.Science;
                break;
            case Entertainment:
                uiCategory = UiCategory.Entertainment;
                break;
            case Sports:
                uiCategory = UiCategory.Sport;
                break;
            case History:
                uiCategory = UiCategory.History;
                break;
            case Geography:
                uiCategory = UiCategory.Geography;
                break;
            // This is reached only if the domain enum has a constant not handled above; a null
            // category fails earlier, at the switch, with a NullPointerException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return uiCategory;
    }
}
