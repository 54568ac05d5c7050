/*
 * Pairs each reward type with an icon drawable id and a label string id, and resolves a reward
 * name to its constant case-insensitively. Every type except LADDER_POINTS shares the
 * R.string.reward label; LADDER_POINTS uses R.string.result.
 */
package com.drabenex.preguntados.elrerio.match.presentation.rewards;

import com.drabenex.preguntados.elrerio.R;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RewardResource {
    COINS(R.drawable.ic_coin, R.string.reward),
    CREDITS(R.drawable.ic_credits_rotated, R.string.reward),
    GEMS(R.drawable.ic_gem, R.string.reward),
    RIGHT_ANSWERS(R.drawable.ic_right_answer, R.string.reward),
    LIVES(R.drawable.ic_live, R.string.reward),
    LADDER_POINTS(R.drawable.ic_mining_pick, R.string.result);

    private final int icon;
    private final int label;


    RewardResource(int iconRes, int labelRes) {
        icon = iconRes;
        label = labelRes;
    }


    public final int getIcon() {
        return this.icon;
    }


    public final int getLabel() {
        return this.label;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * The static form of Companion.getResourceByName, which Kotlin callers reach as
     * RewardResource.getResourceByName.
     */
    public static RewardResource getResourceByName(String name) {
        return Companion.getResourceByName(name);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Upper-cases the name and compares it with each constant's enum name, so "ladder_points"
         * becomes "LADDER_POINTS" and matches LADDER_POINTS; an unknown name returns null.
         */
        public final RewardResource getResourceByName(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");

            // Locale.ROOT keeps upper-casing independent of the device language, so under a
            // Turkish locale "lives" still becomes "LIVES" rather than a form with a dotted
            // capital I.
            Locale locale = Locale.ROOT;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ROOT");
            String upperCase = name.toUpperCase(locale);

            Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase(locale)");

            for (RewardResource resource : RewardResource.values())
                if (Intrinsics.areEqual(resource.name(), upperCase)) return resource;
            return null;
        }
    }
}
