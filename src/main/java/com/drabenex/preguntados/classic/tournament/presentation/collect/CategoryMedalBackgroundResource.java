/*
 * Maps a medal name to one of three drawable resources. Lookup upper-cases the name and compares
 * it with each constant's name, falling back to BRONZE when nothing matches.
 */
package com.drabenex.preguntados.classic.tournament.presentation.collect;

import com.drabenex.preguntados.classic.tournament.R;

import java.util.Locale;

public enum CategoryMedalBackgroundResource {
    GOLD(R.drawable.win_gold), SILVER(R.drawable.win_silver), BRONZE(R.drawable.win_bronze);

    public static final Companion Companion = new Companion();

    private final int icon;

    CategoryMedalBackgroundResource(int icon) {
        this.icon = icon;
    }

    public final int getIcon() {
        return icon;
    }

    /**
     * The static form of Companion.getResourceByName, which Kotlin callers reach as
     * CategoryMedalBackgroundResource.getResourceByName.
     */
    public static CategoryMedalBackgroundResource getResourceByName(String name) {
        return Companion.getResourceByName(name);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Example: "gold" becomes "GOLD" and returns GOLD, while "platinum" matches no constant
         * and yields BRONZE. A null name throws NullPointerException at toUpperCase.
         */
        public final CategoryMedalBackgroundResource getResourceByName(String name) {
            // Locale.ROOT keeps the casing independent of the device language, so Turkish dotted-i
            // rules cannot break matching.
            String upperName = name.toUpperCase(Locale.ROOT);
            for (CategoryMedalBackgroundResource resource : CategoryMedalBackgroundResource.values()) {
                if (resource.name().equals(upperName)) {
                    return resource;
                }
            }
            return BRONZE;
        }
    }
}
