/*
 * Credits a purchased minishop item of type RIGHT_ANSWER by raising the "RIGHT_ANSWER" currency in
 * Economy by the item's amount, tagging the change with the "minishop" source.
 */
package com.drabenex.preguntados.minishop.infrastructure.service.account;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.minishop.core.domain.Item;
import com.drabenex.preguntados.minishop.core.domain.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerUpdater implements ItemUpdater {

    @Override
    public boolean canUpdate(ItemType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return type == ItemType.RIGHT_ANSWER;
    }

    @Override
    public void update(Item item) {
        // A null item throws before Economy is touched, so no currency changes for it.
        Intrinsics.checkParameterIsNotNull(item, "item");
        Economy.increaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", item.getAmount()), "minishop");
    }
}
