/*
 * Maps each reward tier to the drawable shown for its reward box, and resolves a tier from a text
 * name through the companion's lookup. CategoryRewardBoxView uses that lookup to pick the box
 * image for a category's type.
 */
package com.drabenex.preguntados.classic.tournament.presentation.category;

import com.drabenex.preguntados.classic.tournament.R;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CategoryBoxResource {
    GOLD(R.drawable.box_gold),
    SILVER(R.drawable.box_silver),
    BRONZE(R.drawable.box_bronze);

    /**
     * Android drawable resource id that CategoryRewardBoxView passes to ContextCompat.getDrawable.
     */
    private final int icon;

    CategoryBoxResource(int icon) {
        this.icon = icon;
    }

    public final int getIcon() {
        return icon;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /** Looks up a resource by name, ignoring case; unknown names fall back to BRONZE. */
        public final CategoryBoxResource getResourceByName(String name) {
            // Locale.ROOT keeps the upper-casing independent of the device locale, so "gold"
            // becomes "GOLD" and matches GOLD, while "platinum" matches no constant.
            String upperCase = name.toUpperCase(Locale.ROOT);
            CategoryBoxResource[] values = CategoryBoxResource.values();
            for (CategoryBoxResource resource : values) {
                if (Intrinsics.areEqual(resource.name(), upperCase)) {
                    return resource;
                }
            }
            return BRONZE;
        }
    }
}
