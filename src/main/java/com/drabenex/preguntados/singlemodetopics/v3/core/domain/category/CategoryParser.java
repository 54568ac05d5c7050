/*
 * Maps a category name to the Category enum, ignoring case.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.category;

import java.util.Locale;

public final class CategoryParser {
    /**
     * Upper-casing with Locale.US keeps matching independent of the device locale. For example,
     * "sports" gives SPORTS. Any other name throws IllegalArgumentException, and a null name
     * throws NullPointerException from toUpperCase.
     */
    public final Category parse(String category) {
        switch (category.toUpperCase(Locale.US)) {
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
