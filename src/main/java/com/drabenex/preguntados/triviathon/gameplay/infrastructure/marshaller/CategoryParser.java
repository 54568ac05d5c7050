/*
 * Maps a category name to its Category constant, ignoring letter case, and rejects any other name;
 * it is a stateless singleton reached through INSTANCE.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Category;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryParser {
    public static final CategoryParser INSTANCE = new CategoryParser();

    private CategoryParser() {
    }

    public final Category parse(String category) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        // Uppercasing first lets inputs such as "sports" and "Sports" both reach the SPORTS case;
        // the no-argument toUpperCase uses the default locale.
        String upperCase = category.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
        switch (upperCase) {
            case "SPORTS":
                return Category.SPORTS;
            case "SCIENCE":
                return Category.SCIENCE;
            case "ENTERTAINMENT":
                return Category.ENTERTAINMENT;
            case "GEOGRAPHY":
                return Category.GEOGRAPHY;
            case "ARTS":
                return Category.ARTS;
            case "HISTORY":
                return Category.HISTORY;
            default:
                break;
        }
        // Any name outside the six listed cases ends here with IllegalArgumentException rather
        // than a null return.
        throw new IllegalArgumentException("invalid category parameter");
    }
}
