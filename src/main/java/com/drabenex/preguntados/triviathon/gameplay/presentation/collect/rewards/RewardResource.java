/*
 * Maps reward type names to the drawable used as each reward's icon. Lookup goes through
 * Companion.getResourceByName, which matches a name to a constant regardless of letter case and
 * returns null when nothing matches.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.collect.rewards;

import com.drabenex.preguntados.triviathon.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RewardResource {
    COINS(R.drawable.ic_coin),
    GEMS(R.drawable.ic_gem),
    RIGHT_ANSWERS(R.drawable.ic_right_answer),
    CREDITS(R.drawable.ic_credits_rotated),
    LIVES(R.drawable.ic_live);

    /**
     * A holder instance so lookups read as RewardResource.Companion.getResourceByName; the marker
     * constructor just delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final int icon;

    RewardResource(int icon) {
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @Nullable
        public final RewardResource getResourceByName(@NotNull String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // The English locale keeps upper-casing independent of the device language, so that a
            // name such as "lives" still becomes "LIVES" on devices using Turkish, where the
            // default locale's upper case of "i" is a dotted capital.
            Locale locale = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
            String upperCase = name.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            // Linear scan over the five constants comparing exact names, e.g. "Coins" becomes
            // "COINS" and returns COINS, while "gem" becomes "GEM" and returns null.
            for (RewardResource resource : RewardResource.values()) {
                if (Intrinsics.areEqual(resource.name(), upperCase)) {
                    return resource;
                }
            }
            return null;
        }
    }
}
