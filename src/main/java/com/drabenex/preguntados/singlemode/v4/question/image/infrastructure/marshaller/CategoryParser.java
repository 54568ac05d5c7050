/*
 * Maps a category string, ignoring case, onto one of the six Category constants and rejects
 * anything else with an IllegalArgumentException.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Category;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryParser {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Category parse(String category) {
            Intrinsics.checkParameterIsNotNull(category, "category");
            // Uppercasing with Locale.ROOT makes the match independent of the device locale, so
            // "sports" and "Sports" both become "SPORTS" and map to Category.SPORTS.
            String upperCase = category.toUpperCase(Locale.ROOT);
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
            // Reached for any string outside the six cases, including an empty string or one with
            // surrounding spaces such as " arts", since no trimming is done.
            throw new IllegalArgumentException("invalid category parameter");
        }
    }
}
