/*
 * Handles LIFE items: canUpdate is true only for ItemType.LIFE, and update hands the item's amount
 * to Economy.increaseCurrency under the key "LIVES", with the source "minishop".
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service.account;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.minishop.v6.core.domain.Item;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class LifeUpdater implements ItemUpdater {
    @Override
    public boolean canUpdate(ItemType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return type == ItemType.LIFE;
    }

    @Override
    public void update(Item item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The item's type is not rechecked here; choosing this updater through canUpdate is what
        // keeps other item types out of "LIVES".
        Economy.increaseCurrency(new Economy.CurrencyData("LIVES", item.getAmount()), "minishop");
    }
}
