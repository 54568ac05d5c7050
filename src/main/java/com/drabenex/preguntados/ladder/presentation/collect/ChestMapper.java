/*
 * Maps a milestone's reward set to one of three chest images by checking which reward types appear
 * among its items. The enum pairs each chest kind with a drawable resource id. toChestResource
 * picks the richest kind whose required types are all present, and falls back to the plain coin
 * chest otherwise.
 */
package com.drabenex.preguntados.ladder.presentation.collect;

import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.core.domain.model.Reward;
import com.drabenex.preguntados.ladder.core.domain.model.Rewards;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ChestMapper {

    /**
     * Each constant holds the drawable resource id the dialog loads for the chest image.
     */
    public enum Resource {
        COINS(R.drawable.chest_milestone),
        COINS_CREDITS(R.drawable.chest_coins_credits),
        COINS_CREDITS_RIGHT_ANSWER(R.drawable.chest_credits_rigth_answers);

        private final int reference;

        Resource(int reference) {
            this.reference = reference;
        }

        public final int getReference() {
            return this.reference;
        }
    }

    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only instance.
     */
    public static final ChestMapper INSTANCE = new ChestMapper();

    private ChestMapper() {
    }

    private final boolean hasRightAnswersReward(Rewards rewards) {
        return containsRewardType(rewards, Reward.Type.RIGHT_ANSWERS);
    }

    private final boolean hasCreditsReward(Rewards rewards) {
        return containsRewardType(rewards, Reward.Type.CREDITS);
    }

    private final boolean hasCoinsReward(Rewards rewards) {
        return containsRewardType(rewards, Reward.Type.COINS);
    }

    /**
     * Linear scan that returns true at the first item whose type matches; an empty list gives
     * false.
     */
    private final boolean containsRewardType(Rewards rewards, Reward.Type type) {
        List<Reward> items = rewards.getItems();
        if ((items instanceof Collection) && items.isEmpty()) {
            return false;
        } else {
            Iterator<Reward> iterator = items.iterator();

            while(iterator.hasNext()) {
                Reward reward = iterator.next();
                if (reward.getType() == type) {
                    return true;
                }
            }

            return false;
        }
    }

    // The chest image depends on which reward types the milestone contains.
    public final Resource toChestResource(Rewards rewards) {
        // Example: items of types COINS and CREDITS fail the first test on RIGHT_ANSWERS and pass
        // the second, giving COINS_CREDITS. Items of types CREDITS and RIGHT_ANSWERS lack COINS,
        // so both tests fail and give COINS, as does an empty list.
        return hasCoinsReward(rewards) && hasCreditsReward(rewards) && hasRightAnswersReward(rewards) ? Resource.COINS_CREDITS_RIGHT_ANSWER : (hasCoinsReward(rewards) && hasCreditsReward(rewards) ? Resource.COINS_CREDITS : Resource.COINS);
    }

}
