/*
 * Turns domain Bonus rewards into RewardViewModel items for the roulette. Each Bonus is first
 * rebuilt as a GameBonus from its id, quantity and type. Each GameBonus is then wrapped together
 * with the whole GameBonus list and the ORIGINAL skin. Input order is kept, and an empty input
 * gives an empty list.
 */
package com.drabenex.preguntados.roulette.presentation.mapper;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.roulette.domain.model.Bonus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RouletteRewardMapper {

    public final List<RewardViewModel> map(List<Bonus> rewards) {
        // Throws at once when the rewards list itself is null.
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        // Presizes the list to the number of rewards, so it does not grow while filling.
        List<GameBonus> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewards, 10));
        for (Bonus bonus : rewards) {
            list.add(com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus.create(bonus.getId(), bonus.getQuantity(), bonus.getType()));
        }
        List<RewardViewModel> viewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (GameBonus next : list) {
            BonusRoulette.Skin skin = BonusRoulette.Skin.ORIGINAL;
            Intrinsics.checkExpressionValueIsNotNull(next, "it");
            // Every view model gets the same list instance, not a per-item list.
            viewModels.add(new RewardViewModel(next, list, skin));
        }
        return viewModels;
    }
}
