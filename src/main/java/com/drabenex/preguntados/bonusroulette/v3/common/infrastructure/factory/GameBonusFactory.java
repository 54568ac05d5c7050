/*
 * Converts server responses into GameBonus values wrapped in Optional. Each public create method
 * hands a creation lambda to createOrEmpty, which runs it and turns any Exception into an empty
 * Optional. Exceptions come from resolveType, when the reward type string is not in the supported
 * list, and from GameBonus validation, when the id or amount is out of range. resolveType matches
 * case-insensitively and returns the canonical upper-case constant, so the stored type always uses
 * the GameBonus.Type spelling.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.infrastructure.factory;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.representation.PossibleRewardResponse;

import com.annimon.stream.function.Supplier;

public class GameBonusFactory {

    @NonNull
    public Optional<GameBonus> createFrom(GameBonusResponse response) {
        return createOrEmpty(() -> createBonus(response));
    }

    @NonNull
    public Optional<GameBonus> createFrom(PossibleRewardResponse response) {
        return createOrEmpty(() -> createBonusFromPossibleReward(response));
    }

    /**
     * Only four types are listed. A response carrying CREDITS or RIGHT_ANSWERS, though both exist
     * in GameBonus.Type, makes resolveType throw and the result empty.
     */
    public static String[] getSupportedTypes() {
        return new String[]{"COINS", "GEMS", "LIVES", "EMPTY"};
    }

    @NonNull
    public Optional<GameBonus> createBoostedFrom(GameBonusResponse response) {
        return createOrEmpty(() -> createBoostedBonus(response));
    }

    /**
     * Catches Exception, not Error, so only ordinary failures become an empty Optional.
     */
    public final Optional<GameBonus> createOrEmpty(Supplier<GameBonus> creator) {
        try {
            GameBonus gameBonus = creator.get();
            return Optional.of(gameBonus);
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    public final GameBonus createBoostedBonus(GameBonusResponse response) {
        return GameBonus.createBoosted(response.getId(), response.getRewardQuantity(), resolveType(response.getRewardType()));
    }

    public final GameBonus createBonus(GameBonusResponse response) {
        return GameBonus.create(response.getId(), response.getRewardQuantity(), resolveType(response.getRewardType()));
    }

    public final GameBonus createBonusFromPossibleReward(PossibleRewardResponse response) {
        return GameBonus.create(response.getId(), response.getRewardQuantity(), resolveType(response.getRewardType()));
    }

    /**
     * Example: "coins" matches "COINS" and returns "COINS"; "credits" matches nothing and throws
     * IllegalArgumentException. A null rewardType throws NullPointerException when the method
     * reference is bound, which createOrEmpty also catches.
     */
    public final String resolveType(String rewardType) {
        return Stream.of(getSupportedTypes())
                .filter(rewardType::equalsIgnoreCase)
                .findFirst()
                .orElseThrow(IllegalArgumentException::new);
    }
}
