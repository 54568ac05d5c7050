/*
 * Turns a category name into a Category constant, ignoring case and throwing on any name it does
 * not know.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.category;

import java.util.Locale;

public final class CategoryParser {

    public final Category parse(String category) {
        // Locale.US keeps the casing locale-independent; under a Turkish default locale, "history"
        // would become "HİSTORY" and miss its case.
        String upperCase = category.toUpperCase(Locale.US);

        switch (upperCase) {
            case "SPORTS":
                return Category.SPORTS;
            case "SCIENCE":
                return Category.SCIENCE;
            case "SPECIAL":
                return Category.SPECIAL;
            case "ENTERTAINMENT":
                return Category.ENTERTAINMENT;
            case "GEOGRAPHY":
                return Category.GEOGRAPHY;
            case "ARTS":
                return Category.ARTS;
            case "HISTORY":
                return Category.HISTORY;
            default:
                // An empty or unknown name lands here, so callers must expect
                // IllegalArgumentException; a null name fails earlier, inside toUpperCase.
                throw new IllegalArgumentException("invalid category parameter");
        }
    }
}
