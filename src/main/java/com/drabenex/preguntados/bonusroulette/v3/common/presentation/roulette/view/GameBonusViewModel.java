/*
 * Wraps a GameBonus for the roulette view and classifies it as small, medium or large by comparing
 * its amount with every possible bonus of the same type. The size class is computed once in the
 * constructor from the list passed in and then kept; the other getters read straight through to
 * the wrapped bonus. GameBonusResourceMapper uses the type and size class to pick images and
 * widths.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

import java.util.Comparator;
import java.util.List;

public class GameBonusViewModel {

    private final GameBonus gameBonus;
    @GameBonusSize
    private final int gameBonusSize;

    public GameBonusViewModel(GameBonus gameBonus, List<GameBonus> allPossibleBonuses) {
        this.gameBonus = gameBonus;
        // Must come after the field assignment: calculateGameBonusSize reads the type through
        // getGameBonusType, which uses this.gameBonus.
        this.gameBonusSize = calculateGameBonusSize(gameBonus, allPossibleBonuses);
    }

    @GameBonusSize
    public final int calculateGameBonusSize(GameBonus bonus, List<GameBonus> allPossibleRewards) {
        String bonusType = getGameBonusType();
        GameBonus smallestBonus = Stream.of(allPossibleRewards)
                .filter(reward -> matchesTypeForFirst(bonusType, reward))
                .min(getAmountComparator())
                .get();

        GameBonus biggestBonus = Stream.of(allPossibleRewards)
                .filter(reward -> matchesTypeForLast(bonusType, reward))
                .max(getAmountComparator())
                .get();

        // A single bonus of the type is both minimum and maximum, so it is classed small, never
        // large.
        if (smallestBonus.getId() == biggestBonus.getId()) return GameBonusSize.SMALL_GAME_BONUS;
        else if (smallestBonus.getId() == bonus.getId()) return GameBonusSize.SMALL_GAME_BONUS;
        else if (biggestBonus.getId() == bonus.getId()) return GameBonusSize.LARGE_GAME_BONUS;
        return GameBonusSize.MEDIUM_GAME_BONUS;
    }

    public static boolean matchesTypeForFirst(String gameBonusType, GameBonus possibleBonus) {
        return possibleBonus.getType().equals(gameBonusType);
    }

    public static boolean matchesTypeForLast(String gameBonusType, GameBonus possibleBonus) {
        return possibleBonus.getType().equals(gameBonusType);
    }

    @NonNull
    public final Comparator<GameBonus> getAmountComparator() {
        // Passing 0, 1 and -1 gives ascending order by amount, as min and max need.
        return (GameBonus left, GameBonus right) -> compareAmounts(0, 1, -1, left, right);
    }

    /**
     * The first three arguments are the values returned for equal, greater and less: left 5 and
     * right 3 return isGreater.
     */
    public static int compareAmounts(int isEqual, int isGreater, int isLess, GameBonus left, GameBonus right) {
        if (left.getAmount() == right.getAmount()) return isEqual;
        else if (left.getAmount() > right.getAmount()) return isGreater;
        else return isLess;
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

    /**
     * Codes stored in gameBonusSize; pickBySize, getCoinDrawable and getGemDrawable treat any
     * other int as small.
     */
    @IntDef({GameBonusSize.SMALL_GAME_BONUS, GameBonusSize.MEDIUM_GAME_BONUS, GameBonusSize.LARGE_GAME_BONUS})
    public @interface GameBonusSize {

        int SMALL_GAME_BONUS = 0;
        int MEDIUM_GAME_BONUS = 1;
        int LARGE_GAME_BONUS = 2;

    }
}
