/*
 * Pairs each reward kind with two drawable resource ids, an event icon and a goal icon. The
 * Companion resolves a name to its constant by upper-casing it with Locale.US and comparing it
 * with each constant's name in declaration order. When nothing matches, it returns UNKNOWN, so
 * callers always get a usable resource.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.reward;

import com.drabenex.preguntados.R;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RewardResource {

    COINS(R.drawable.ic_coin, R.drawable.single_mode_topics_collect_reward_coins),
    GEMS(R.drawable.ic_gem, R.drawable.single_mode_topics_collect_reward_gems),
    RIGHT_ANSWERS(R.drawable.ic_right_answer, R.drawable.single_mode_topics_collect_reward_right_answers),
    CREDITS(R.drawable.ic_credits_rotated, R.drawable.single_mode_topics_collect_reward_credits),
    LIVES(R.drawable.ic_live, R.drawable.single_mode_topics_collect_reward_lives),
    /**
     * This fallback returned by the Companion uses the close button drawable for both icons.
     */
    UNKNOWN(R.drawable.btn_close, R.drawable.btn_close);

    private final int eventIcon;
    private final int goalIcon;

    RewardResource(int eventIcon, int goalIcon) {
        this.eventIcon = eventIcon;
        this.goalIcon = goalIcon;
    }

    public final int getEventIcon() {
        return eventIcon;
    }

    public final int getGoalIcon() {
        return goalIcon;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RewardResource getResourceByName(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            // A fixed locale makes the upper-casing independent of the device locale. Under
            // Turkish rules, for example, the "i" in "lives" would become a dotted capital and the
            // name would no longer match LIVES.
            Locale locale = Locale.US;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
            String format = name.toUpperCase(locale);
            Intrinsics.checkExpressionValueIsNotNull(format, "(this as java.lang.String).toUpperCase(locale)");
            // Linear scan with exact comparison: "gems" becomes "GEMS" and matches GEMS, while
            // "stars" becomes "STARS" and falls through to UNKNOWN.
            for (RewardResource rewardResource : values()) {
                if (Intrinsics.areEqual(rewardResource.name(), format)) {
                    return rewardResource;
                }
            }
            return UNKNOWN;
        }
    }

    public static final Companion Companion = new Companion(null);

}
