/*
 * Handles COIN items: canUpdate is true only for ItemType.COIN, and update passes the item's
 * amount to Economy.increaseCurrency as a CurrencyData keyed "COINS", with "minishop" as the
 * second argument.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service.account;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.minishop.v6.core.domain.Item;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class CoinUpdater implements ItemUpdater {
    @Override
    public boolean canUpdate(ItemType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return type == ItemType.COIN;
    }

    @Override
    public void update(Item item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // update does not check the item's type, so a caller must pair it with canUpdate; a null
        // item is rejected before the call.
        Economy.increaseCurrency(new Economy.CurrencyData("COINS", item.getAmount()), "minishop");
    }
}
