/*
 * Maps a gameplay Category to the Android color and drawable resource ids used by the header. The
 * category is mutable state, set through onCategory or setCategory, and both lookups read it.
 * onCategory returns the mapper itself, so a caller can set the category and look up a resource in
 * one chained expression.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.header;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Category;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryResourcesMapper {

    /**
     * Holds the category that both lookups read. It starts null, and a read before any setter call
     * throws the uninitialized-property exception from Intrinsics, so null never reaches a switch.
     */
    public Category category;

    public final Category getCategory() {
        Category category = this.category;
        if (category == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
        }
        return category;
    }

    /**
     * Returns a color resource id for the current category, with one case per enum constant
     * listed. For example, SPORTS yields R.color.category_sport_color.
     */
    public final int getColorByCategory() {
        Category category = this.category;
        if (category == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
        }
        switch (category) {
            case ARTS:
                return R.color.category_art_color;
            case ENTERTAINMENT:
                return R.color.category_entertainment_color;
            case SPORTS:
                return R.color.category_sport_color;
            case GEOGRAPHY:
                return R.color.category_geography_color;
            case HISTORY:
                return R.color.category_history_color;
            case SCIENCE:
                return R.color.category_science_color;
            // Reached only by a constant with no case above, which throws instead of returning an
            // id.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses the same dispatch as getColorByCategory but returns a drawable id; for example, SCIENCE
     * gives R.drawable.icon_category_01.
     */
    public final int getIconByCategory() {
        Category category = this.category;
        if (category == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
        }
        switch (category) {
            case ARTS:
                return R.drawable.icon_category_06;
            case ENTERTAINMENT:
                return R.drawable.icon_category_04;
            case SPORTS:
                return R.drawable.icon_category_05;
            case GEOGRAPHY:
                return R.drawable.icon_category_02;
            case HISTORY:
                return R.drawable.icon_category_03;
            case SCIENCE:
                return R.drawable.icon_category_01;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Stores the category and returns this, so onCategory(c).getIconByCategory() reads the value
     * just stored. A null argument throws before the field changes.
     */
    public final CategoryResourcesMapper onCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        return this;
    }

    /**
     * A setter that also rejects null, but unlike onCategory it returns nothing and cannot be
     * chained.
     */
    public final void setCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }
}
