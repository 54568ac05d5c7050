/*
 * Maps server response objects to GameBonus values. Each public method sends its field reads and
 * the GameBonus factory call through tryCreate, inside a supplier. The reward type is matched
 * without regard to case against the supported constants and replaced by the matching constant. A
 * mismatch, a validation failure or a null response field is caught in tryCreate and becomes an
 * empty Optional.
 */
package com.drabenex.preguntados.bonusroulette.common.infrastructure.factory;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.PossibleRewardResponse;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Supplier;

/**
 * Turns server responses into GameBonus. Any invalid or unsupported field yields Optional.empty() instead
 * of an exception.
 */
public class GameBonusFactory {

    @NonNull
    public Optional<GameBonus> createBoostedFrom(GameBonusResponse gameBonusResponse) {
        // The boosted variant differs from createFrom only by calling GameBonus.createBoosted,
        // which sets the boosted flag.
        return tryCreate(() -> GameBonus.createBoosted(gameBonusResponse.getId(), gameBonusResponse.getRewardQuantity(), normalizeRewardType(gameBonusResponse.getRewardType())));
    }

    @NonNull
    public Optional<GameBonus> createFrom(GameBonusResponse gameBonusResponse) {
        return tryCreate(() -> GameBonus.create(gameBonusResponse.getId(), gameBonusResponse.getRewardQuantity(), normalizeRewardType(gameBonusResponse.getRewardType())));
    }

    @NonNull
    public Optional<GameBonus> createFrom(PossibleRewardResponse possibleRewardResponse) {
        return tryCreate(() -> GameBonus.create(possibleRewardResponse.getId(), possibleRewardResponse.getRewardQuantity(), normalizeRewardType(possibleRewardResponse.getRewardType())));
    }

    /**
     * Catches Exception around the whole supplier. This covers the IllegalArgumentException from
     * normalizeRewardType, GameBonus validation failures and NullPointerException from a missing
     * reward. For example, an id of 0 gives Optional.empty().
     */
    private Optional<GameBonus> tryCreate(Supplier<GameBonus> block) {
        try {
            return Optional.ofNullable(block.get());
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    /**
     * Returns the canonical constant, not the input. For example, "gems" becomes "GEMS", while
     * "stars" matches nothing and throws IllegalArgumentException. A null rewardType throws
     * NullPointerException when the method reference is bound, and tryCreate catches it too.
     */
    private String normalizeRewardType(String rewardType) {
        return Stream.of(getSupportedRewardTypes())
                .filter(rewardType::equalsIgnoreCase)
                .findFirst()
                .orElseThrow(IllegalArgumentException::new);
    }

    /**
     * Builds a new array on each call. The first case-insensitive match wins.
     */
    private static String[] getSupportedRewardTypes() {
        return new String[]{GameBonus.Type.COINS, GameBonus.Type.GEMS, GameBonus.Type.LIVES, GameBonus.Type.EMPTY};
    }
}
