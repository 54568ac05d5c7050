/*
 * Maps reward type names to two drawable ids: an event icon, which the reward item view uses, and
 * a goal icon. Lookup goes through the Companion, which compares the upper-cased name with each
 * constant's name. When nothing matches it returns UNKNOWN, so a non-null name never produces
 * null.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward;

import com.drabenex.preguntados.R;

import java.util.Locale;

public enum RewardResource {
    COINS(R.drawable.ic_coin, R.drawable.single_mode_topics_collect_reward_coins),
    GEMS(R.drawable.ic_gem, R.drawable.single_mode_topics_collect_reward_gems),
    RIGHT_ANSWERS(R.drawable.ic_right_answer, R.drawable.single_mode_topics_collect_reward_right_answers),
    CREDITS(R.drawable.ic_credits_rotated, R.drawable.single_mode_topics_collect_reward_credits),
    LIVES(R.drawable.ic_live, R.drawable.single_mode_topics_collect_reward_lives),
    /**
     * The fallback for unmatched names; both of its icons are the close-button drawable.
     */
    UNKNOWN(R.drawable.btn_close, R.drawable.btn_close);
    
    public static final Companion Companion = new Companion();
    private final int eventIcon;
    private final int goalIcon;

    /**
     * A static shortcut to the Companion, for Kotlin callers.
     */
    public static RewardResource getResourceByName(String name) {
        return Companion.getResourceByName(name);
    }

    public static final class Companion {
        private Companion() {
        }

        // Matches the name case-insensitively against the constants, falling back to UNKNOWN.
        public final RewardResource getResourceByName(String name) {
            // Locale.ROOT keeps the upper-casing independent of the device locale, so "gems"
            // becomes "GEMS" on every device; a null name throws NullPointerException here.
            String upperCaseName = name.toUpperCase(Locale.ROOT);
            RewardResource rewardResource = null;
            RewardResource[] values = RewardResource.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                RewardResource candidate = values[i];
                // Stops at the first match; constant names are unique, so at most one can match.
                if (candidate.name().equals(upperCaseName)) {
                    rewardResource = candidate;
                    break;
                }
                i++;
            }
            RewardResource result = rewardResource;
            // For example, "stars" matches no constant and yields UNKNOWN.
            return result == null ? RewardResource.UNKNOWN : result;
        }
    }

    private RewardResource(int eventIcon, int goalIcon) {
        this.eventIcon = eventIcon;
        this.goalIcon = goalIcon;
    }

    public final int getEventIcon() {
        return this.eventIcon;
    }

    public final int getGoalIcon() {
        return this.goalIcon;
    }
}
