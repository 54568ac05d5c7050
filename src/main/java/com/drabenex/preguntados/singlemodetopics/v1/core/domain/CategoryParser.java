/*
 * Maps a category name to its Category without regard to case, so "sports" and "Sports" both give
 * SPORTS; any other name throws IllegalArgumentException.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

import java.util.Locale;

public final class CategoryParser {

    public Category parse(String category) {
        // Locale.ROOT keeps the uppercasing independent of the device locale; a null name fails
        // here with NullPointerException.
        switch (category.toUpperCase(Locale.ROOT)) {
            case "ARTS":
                return Category.ARTS;
            case "ENTERTAINMENT":
                return Category.ENTERTAINMENT;
            case "SPORTS":
                return Category.SPORTS;
            case "SCIENCE":
                return Category.SCIENCE;
            case "HISTORY":
                return Category.HISTORY;
            case "GEOGRAPHY":
                return Category.GEOGRAPHY;
            case "SPECIAL":
                return Category.SPECIAL;
            default:
                throw new IllegalArgumentException("invalid category parameter");
        }
    }
}
