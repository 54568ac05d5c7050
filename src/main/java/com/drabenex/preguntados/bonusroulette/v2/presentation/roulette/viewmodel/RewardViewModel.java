/*
 * Wraps one received GameBonus and the roulette skin, and exposes read-only getters over them plus
 * a reward size that is computed once, in the constructor. The size comes from the bonus list.
 * Bonuses of the received bonus's type are reduced to their amounts, the received amount is looked
 * up among them, and its index plus one is kept. Because the size is fixed at construction, later
 * changes to the list are not reflected.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RewardViewModel {

    private final GameBonus gameBonus;
    private final int rewardSize;
    private final BonusRoulette.Skin skin;

    public RewardViewModel(GameBonus gameBonus, List<? extends GameBonus> gameBonusList, BonusRoulette.Skin skin) {
        Intrinsics.checkNotNullParameter(gameBonus, "gameBonus");
        Intrinsics.checkNotNullParameter(gameBonusList, "gameBonusList");
        Intrinsics.checkNotNullParameter(skin, "skin");
        this.gameBonus = gameBonus;
        this.skin = skin;
        // The gameBonus field must be assigned before this call, because computeRewardSize reads
        // the type through getGameBonusType, which uses that field.
        this.rewardSize = resolveRewardSize(this.gameBonus, gameBonusList);
    }

    private final int resolveRewardSize(GameBonus bonus, List<? extends GameBonus> list) {
        return computeRewardSize(bonus, list);
    }

    // One-based position of the received amount among the amounts of the same bonus type, or 1 if absent.
    private final int computeRewardSize(GameBonus receivedGameBonus, List<? extends GameBonus> gameBonusList) {
        // The type is taken from the stored field, not from receivedGameBonus; the two are the
        // same object when this runs from the constructor.
        List<Integer> amountsMatchingType = getAmountsByType(gameBonusList, getGameBonusType());
        final Optional<Integer> optionalIndex = findIndexOfNumber(amountsMatchingType, receivedGameBonus.getAmount());
        final Integer DEFAULT_REWARD_SIZE = Integer.valueOf(1);
        // Example: for amounts [10, 20, 30] and a received 20, index 1 becomes size 2. A received
        // 40 matches nothing, so the size falls back to 1.
        Optional<Integer> optionalSize = optionalIndex.b(IncrementMapper.INSTANCE);
        Object size = optionalSize.a(DEFAULT_REWARD_SIZE);
        Intrinsics.checkNotNullExpressionValue(size, "optionalIndex.map { it +…Else(DEFAULT_REWARD_SIZE)");
        return ((Number) size).intValue();
    }

    public final int getGameBonusAmount() {
        return this.gameBonus.getAmount();
    }

    public final String getGameBonusType() {
        String type = this.gameBonus.getType();
        Intrinsics.checkNotNullExpressionValue(type, "gameBonus.type");
        return type;
    }

    public final long getId() {
        return this.gameBonus.getId();
    }

    public final int getRewardSize() {
        return this.rewardSize;
    }

    public final BonusRoulette.Skin getSkin() {
        return this.skin;
    }

    public final boolean isGameBonusBoosted() {
        return this.gameBonus.isBoosted();
    }

    private final Optional<Integer> findIndexOfNumber(List<Integer> list, final int number) {
        // The list is turned into IntPair items. NumberPredicate keeps those whose Integer equals
        // number, and IndexMapper reduces each kept pair to its int.
        Optional optionalIndex = Stream.a(list).e().c(new NumberPredicate(number)).a(IndexMapper.INSTANCE).c();
        Intrinsics.checkNotNullExpressionValue(optionalIndex, "Stream.of(this).\n       \u2026              findFirst()");
        return optionalIndex;
    }

    private final List<Integer> getAmountsByType(List<? extends GameBonus> list, final String gameBonusType) {
        // TypeFilter keeps bonuses whose type is exactly equal, AmountMapper takes their amounts,
        // and IdentityMapper passes them on to be collected. With no bonus of that type the list
        // is empty, so the reward size becomes 1.
        List amounts = Stream.a(list).c(new TypeFilter(gameBonusType)).a(AmountMapper.INSTANCE).b()
                .b(IdentityMapper.INSTANCE).f();
        Intrinsics.checkNotNullExpressionValue(amounts, "Stream.of(this)\n        …                .toList()");
        return amounts;
    }
}
