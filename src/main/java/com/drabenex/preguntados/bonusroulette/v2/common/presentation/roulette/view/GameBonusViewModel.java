/*
 * Wraps one GameBonus for the roulette view and fixes its display size once, at construction. The
 * size comes from ranking the bonus by amount against the list's other bonuses of the same type:
 * the smallest or only one is small, the largest is large, and the rest are medium.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

import java.util.Comparator;
import java.util.List;

public class GameBonusViewModel {

    public @interface GameBonusSize {
        int SMALL_GAME_BONUS = 0;
        int MEDIUM_GAME_BONUS = 1;
        int LARGE_GAME_BONUS = 2;
    }

    private final GameBonus gameBonus;

    @GameBonusViewModel.GameBonusSize
    private final int gameBonusSize;

    public GameBonusViewModel(GameBonus gameBonus, List<GameBonus> gameBonuses) {
        this.gameBonus = gameBonus;
        // Must stay after the gameBonus assignment, because computeGameBonusSize reads the type
        // through getGameBonusType, which dereferences that field.
        this.gameBonusSize = computeGameBonusSize(gameBonus, gameBonuses);
    }

    @GameBonusViewModel.GameBonusSize
    public final int computeGameBonusSize(GameBonus gameBonus, List<GameBonus> gameBonuses) {

        final String gameBonusType = getGameBonusType();

        // Both get calls throw NoSuchElementException when no bonus in the list has this type.
        GameBonus smallestGameBonus = Stream.of(gameBonuses)
                .filter(bonus -> GameBonusViewModel.isOfType(gameBonusType, bonus))
                .min(getAmountComparator()).get();

        GameBonus largerGameBonus = Stream.of(gameBonuses)
                .filter(bonus -> GameBonusViewModel.isSameType(gameBonusType, bonus))
                .max(getAmountComparator()).get();

        // Example with coin amounts 10, 20 and 30: the bonus of 20 is neither min nor max and gets
        // MEDIUM, while a type with a single bonus has the same min and max and gets SMALL.
        if (smallestGameBonus.getId() == largerGameBonus.getId()) {
            return GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS;
        } else if (smallestGameBonus.getId() == gameBonus.getId()) {
            return GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS;
        } else if (largerGameBonus.getId() == gameBonus.getId()) {
            return GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS;
        } else {
            return GameBonusViewModel.GameBonusSize.MEDIUM_GAME_BONUS;
        }
    }

    @NonNull
    public final Comparator<GameBonus> getAmountComparator() {
        return (bonus1, bonus2) -> selectByAmountOrder(0, 1, -1, bonus1, bonus2);
    }

    /**
     * Orders ascending by amount: equal amounts give 0, a smaller bonus1 gives -1 and a larger one
     * 1; the <= is only reached when the amounts differ, so it acts as <.
     */
    public static int selectByAmountOrder(int equals, int isGreaterThan, int isLessThan, GameBonus bonus1, GameBonus bonus2) {
        return bonus1.getAmount() == bonus2.getAmount() ? equals : (bonus1.getAmount() <= bonus2.getAmount() ? isLessThan : isGreaterThan);
    }

    @GameBonusViewModel.GameBonusSize
    public int getGameBonusSize() {
        return gameBonusSize;
    }

    public int getGameBonusAmount() {
        return gameBonus.getAmount();
    }

    public boolean isGameBonusBoosted() {
        return gameBonus.isBoosted();
    }

    public String getGameBonusType() {
        return gameBonus.getType();
    }

    public long getId() {
        return gameBonus.getId();
    }

    /**
     * equals is called on the bonus's own type, so a bonus with a null type throws.
     */
    public static boolean isOfType(String type, GameBonus gameBonus){
        return gameBonus.getType().equals(type);
    }

    public static boolean isSameType(String type, GameBonus gameBonus){
        return isOfType(type, gameBonus);
    }
}
