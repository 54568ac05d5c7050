/*
 * Maps each reward kind to its icon drawable and finds an entry by name, ignoring case, for views
 * that only have a type name.
 */
package com.drabenex.preguntados.ladder.presentation.rewards;

import com.drabenex.preguntados.ladder.R;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RewardResource {
    COINS(R.drawable.ic_coin),
    GEMS(R.drawable.ic_gem),
    RIGHT_ANSWERS(R.drawable.ic_right_answer),
    CREDITS(R.drawable.ic_credits_rotated),
    LIVES(R.drawable.ic_live);

    public static final Companion Companion = new Companion(null);
    private final int icon;

    RewardResource(int i) {
        this.icon = i;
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

        public final RewardResource getResourceByName(String name) {
            Locale locale = Locale.ENGLISH;
            String enumName = name.toUpperCase(locale);
            RewardResource[] values = RewardResource.values();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                RewardResource rewardResource = values[i];
                if (Intrinsics.areEqual(rewardResource.name(), enumName)) {
                    return rewardResource;
                }
            }
            return null;
        }
    }
}
