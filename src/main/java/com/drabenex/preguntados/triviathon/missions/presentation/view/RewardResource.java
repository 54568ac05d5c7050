/*
 * Maps each mission reward type to its drawable icon resource, with a companion lookup that turns
 * a reward name string into the matching constant.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view;

import com.drabenex.preguntados.triviathon.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RewardResource {
    COINS(R.drawable.mission_reward_coins),
    RIGHT_ANSWERS(R.drawable.mission_reward_ra),
    CREDITS(R.drawable.mission_reward_credits);

    public static final Companion Companion = new Companion(null);

    /**
     * Drawable resource id passed by each constant, read through getIcon.
     */
    private final int icon;

    public final int getIcon() {
        return this.icon;
    }

    private RewardResource(int value) {
        this.icon = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Case-insensitive lookup by enum name; null when nothing matches.
        public final RewardResource getResourceByName(String name) {
            // For example "coins" becomes "COINS" and returns COINS, while "gems" matches no
            // constant and yields null. Uppercasing uses the default locale, and a null name
            // throws.
            String upperName = name.toUpperCase();
            for (RewardResource resource : values()) {
                if (Intrinsics.areEqual(resource.name(), upperName)) {
                    return resource;
                }
            }
            return null;
        }
    }
}
