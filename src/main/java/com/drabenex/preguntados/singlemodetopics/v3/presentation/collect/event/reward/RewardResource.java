/*
 * Maps each reward kind to two drawable resources, an event icon and a goal icon. The entry for a
 * given name is found by comparing that name, in upper case, with the enum constant names.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward;

import com.drabenex.preguntados.R;

import java.util.Locale;

public enum RewardResource {
    COINS(R.drawable.ic_coin, R.drawable.single_mode_topics_collect_reward_coins),
    GEMS(R.drawable.ic_gem, R.drawable.single_mode_topics_collect_reward_gems),
    RIGHT_ANSWERS(R.drawable.ic_right_answer, R.drawable.single_mode_topics_collect_reward_right_answers),
    CREDITS(R.drawable.ic_credits_rotated, R.drawable.single_mode_topics_collect_reward_credits),
    LIVES(R.drawable.ic_live, R.drawable.single_mode_topics_collect_reward_lives),
    /**
     * UNKNOWN is the fallback for unmatched names and uses the close button drawable for both
     * icons.
     */
    UNKNOWN(R.drawable.btn_close, R.drawable.btn_close);

    public static final Companion Companion = new Companion();
    private final int eventIcon;
    private final int goalIcon;

    public final int getEventIcon() {
        return this.eventIcon;
    }

    public final int getGoalIcon() {
        return this.goalIcon;
    }

    private RewardResource(int eventIcon, int goalIcon) {
        this.eventIcon = eventIcon;
        this.goalIcon = goalIcon;
    }

    public static final class Companion {

        // Matches the name case-insensitively; falls back to UNKNOWN when nothing matches.
        public final RewardResource getResourceByName(String name) {
            // Locale.US keeps upper-casing the same regardless of the device locale; for example,
            // "gems" becomes "GEMS" and matches GEMS.
            String upperCaseName = name.toUpperCase(Locale.US);
            RewardResource[] resources = RewardResource.values();
            int length = resources.length;

            int index;
            RewardResource resource;
            for(index = 0; index < length; ++index) {
                resource = resources[index];
                if (resource.name().equals(upperCaseName)) {
                    // resource comes from values() and is not null, so the matching constant
                    // itself is returned.
                    return resource == null ? RewardResource.UNKNOWN : resource;
                }
            }

            resource = null;
            return resource == null ? RewardResource.UNKNOWN : resource;
        }

        private Companion() {
        }
    }
}
