/*
 * Turns a category string from a question response into a Category, matching without regard to
 * case.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryParser {

    public final Category parse(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // Upper-casing with Locale.ROOT keeps the match independent of the device locale, so
        // "arts" and "Arts" both give ARTS.
        switch (category.toUpperCase(Locale.ROOT)) {
            case "ARTS":
                return Category.ARTS;
            case "GEOGRAPHY":
                return Category.GEOGRAPHY;
            case "HISTORY":
                return Category.HISTORY;
            case "ENTERTAINMENT":
                return Category.ENTERTAINMENT;
            case "SPORTS":
                return Category.SPORTS;
            case "SCIENCE":
                return Category.SCIENCE;
            // Any unlisted text throws IllegalArgumentException, and a null argument fails earlier
            // in the null check.
            default:
                throw new IllegalArgumentException("invalid category parameter");
        }
    }
}
