/*
 * Wraps a domain GameBonus for the wheel and, once at construction, ranks its amount among the
 * rewards of the same type as small, medium or large. The rank feeds GameBonusResourceMapper's
 * choice of drawable and image width; the other getters pass values straight through.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

import com.annimon.stream.Stream;

import java.util.Comparator;
import java.util.List;

public class GameBonusViewModel {

    private final GameBonus gameBonus;
    @GameBonusSize
    private final int gameBonusSize;

    /**
     * The rewards list must hold at least one bonus of this type, or the min/max lookup has
     * nothing to return and get() throws.
     */
    public GameBonusViewModel(final GameBonus gameBonus, final List<GameBonus> rewards) {
        this.gameBonus = gameBonus;
        this.gameBonusSize = findSizeForBonus(gameBonus, rewards);
    }

    @GameBonusSize
    private int findSizeForBonus(final GameBonus gameBonus, final List<GameBonus> rewards) {
        final String gameBonusType = getGameBonusType();
        // E.g. coin amounts 10, 50 and 100 rank as small, medium and large; a type with a single
        // reward is small.
        final GameBonus smallBonus = Stream.of(rewards).filter((reward) -> reward.getType().equals(gameBonusType)).min(amountComparator()).get();
        final GameBonus largeBonus = Stream.of(rewards).filter((reward) -> reward.getType().equals(gameBonusType)).max(amountComparator()).get();
        // The same reward at both ends gets SMALL. Equal to smallBonus gets SMALL, equal to
        // largeBonus gets LARGE, and anything else gets MEDIUM.
        if (smallBonus.getId() == largeBonus.getId()) {
            return GameBonusSize.SMALL_GAME_BONUS;
        } else if (smallBonus.getId() == gameBonus.getId()) {
            return GameBonusSize.SMALL_GAME_BONUS;
        } else if (largeBonus.getId() == gameBonus.getId()) {
            return GameBonusSize.LARGE_GAME_BONUS;
        }
        return GameBonusSize.MEDIUM_GAME_BONUS;
    }

    public int getGameBonusAmount() {
        return gameBonus.getAmount();
    }

    @GameBonusSize
    public int getGameBonusSize() {
        return gameBonusSize;
    }

    public String getGameBonusType() {
        return gameBonus.getType();
    }

    public long getId() {
        return gameBonus.getId();
    }

    public boolean isGameBonusBoosted() {
        return gameBonus.isBoosted();
    }

    @NonNull
    private Comparator<GameBonus> amountComparator() {
        // Orders by amount ascending, returning -1, 0 or 1.
        return (rewardLeft, rewardRight) -> {
            if (rewardLeft.getAmount() == rewardRight.getAmount()) {
                return 0;
            } else return rewardLeft.getAmount() <= rewardRight.getAmount() ? -1 : 1;
        };
    }

    /**
     * Int rank values read by the size switches in GameBonusResourceMapper.
     */
    public @interface GameBonusSize {
        int SMALL_GAME_BONUS = 0;
        int MEDIUM_GAME_BONUS = 1;
        int LARGE_GAME_BONUS = 2;
    }
}
