/*
 * Turns server responses into GameBonus values and returns an empty Optional instead of throwing
 * when a response cannot become a valid bonus. Each public create method wraps one builder method
 * in createSafely. The reward type is normalised by parseRewardType before GameBonus checks the
 * id, amount and type.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.infrastructure.factory;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.PossibleRewardResponse;

import com.annimon.stream.function.Supplier;

public class GameBonusFactory {

    @NonNull
    public Optional<GameBonus> createFrom(final GameBonusResponse response){
        return createSafely(() -> createGameBonus(response));
    }

    @NonNull
    public Optional<GameBonus> createFrom(final PossibleRewardResponse response){
        return createSafely(() -> createPossibleGameBonus(response));
    }

    /**
     * Returns a new array on each call and lists only four types, so CREDITS and RIGHT_ANSWERS are
     * rejected by parseRewardType.
     */
    public static String[] getRewardTypes() {
        return new String[]{
                GameBonus.Type.COINS,
                GameBonus.Type.GEMS,
                GameBonus.Type.LIVES,
                GameBonus.Type.EMPTY
        };
    }

    @NonNull
    public Optional<GameBonus> createBoostedFrom(final GameBonusResponse gameBonusResponse){
        return createSafely(() -> createBoostedGameBonus(gameBonusResponse));
    }

    /**
     * Any Exception from creation is caught, for example an unknown type, an id of 0 or a negative
     * quantity. The Optional.empty() result is returned instead of the exception propagating.
     */
    public final Optional<GameBonus> createSafely(Supplier<GameBonus> createFunction){
        try{
            return Optional.of(createFunction.get());
        } catch (Exception ex) {
            return Optional.empty();
        }
    }

    public final GameBonus createBoostedGameBonus(final GameBonusResponse gameBonusResponse) {
        return GameBonus.createBoosted(gameBonusResponse.getId(),
                gameBonusResponse.getRewardQuantity(),
                parseRewardType(gameBonusResponse.getRewardType()));
    }

    public final GameBonus createGameBonus(final GameBonusResponse gameBonusResponse) {
        return GameBonus.create(gameBonusResponse.getId(),
                gameBonusResponse.getRewardQuantity(),
                parseRewardType(gameBonusResponse.getRewardType()));
    }

    public final GameBonus createPossibleGameBonus(final PossibleRewardResponse possibleGameBonusResponse) {
        return GameBonus.create(possibleGameBonusResponse.getId(),
                possibleGameBonusResponse.getRewardQuantity(),
                parseRewardType(possibleGameBonusResponse.getRewardType()));
    }

    /**
     * Matches ignoring case but returns the canonical constant, so "coins" yields "COINS", as the
     * case-sensitive lookups in ClaimGameBonus and isEmptyReward need. An unlisted type throws
     * IllegalArgumentException, and a null type throws NullPointerException when the method
     * reference is bound; createSafely turns both into Optional.empty().
     */
    public final String parseRewardType(String rewardType){
        return Stream.of(getRewardTypes())
                .filter(rewardType::equalsIgnoreCase)
                .findFirst()
                .orElseThrow(IllegalArgumentException::new);
    }

}
