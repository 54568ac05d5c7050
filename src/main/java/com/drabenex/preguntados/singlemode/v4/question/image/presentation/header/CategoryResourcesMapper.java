/*
 * Maps a game category to its header color and icon resource ids. A caller sets the category with
 * onCategory or setCategory, which update this same instance, and then reads getColorByCategory or
 * getIconByCategory. Reading before a category is set throws Kotlin's
 * UninitializedPropertyAccessException.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.header;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Category;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryResourcesMapper {
    public Category category;

    public final Category getCategory() {
        Category category = this.category;
        if (category != null) {
            return category;
        }
        Intrinsics.throwUninitializedPropertyAccessException("category");
        throw null;
    }

    /**
     * Each of the six handled categories maps to its own color resource. Any other Category
     * constant would reach the default branch and throw NoWhenBranchMatchedException.
     */
    public final int getColorByCategory() {
        Category category = this.category;
        if (category != null) {
            switch (category) {
                case ARTS:
                    return R.color.arts;
                case ENTERTAINMENT:
                    return R.color.entertainment;
                case SPORTS:
                    return R.color.sports;
                case SCIENCE:
                    return R.color.science;
                case HISTORY:
                    return R.color.history;
                case GEOGRAPHY:
                    return R.color.geography;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("category");
        throw null;
    }

    /**
     * The icon numbering does not follow the order of these cases; for example SCIENCE uses
     * icon_category_01 and ARTS uses icon_category_06.
     */
    public final int getIconByCategory() {
        Category category = this.category;
        if (category != null) {
            switch (category) {
                case ARTS:
                    return R.drawable.icon_category_06;
                case ENTERTAINMENT:
                    return R.drawable.icon_category_04;
                case SPORTS:
                    return R.drawable.icon_category_05;
                case SCIENCE:
                    return R.drawable.icon_category_01;
                case HISTORY:
                    return R.drawable.icon_category_03;
                case GEOGRAPHY:
                    return R.drawable.icon_category_02;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("category");
        throw null;
    }

    public final CategoryResourcesMapper onCategory(Category category) {
        this.category = category;
        return this;
    }

    /**
     * Category.valueOf needs the exact constant name, so "SPORTS" works. "sports" or an unknown
     * name throws IllegalArgumentException, null throws NullPointerException, and in both cases
     * the field keeps its previous value.
     */
    public final CategoryResourcesMapper onCategory(String category) {
        this.category = Category.valueOf(category);
        return this;
    }

    public final void setCategory(Category category) {
        this.category = category;
    }
}
