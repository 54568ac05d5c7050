/*
 * Handles CREDIT items: canUpdate accepts only ItemType.CREDIT, and update forwards the item's
 * amount to Economy.increaseCurrency as a "CREDITS" CurrencyData, tagged "minishop".
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service.account;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.minishop.v6.core.domain.Item;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class CreditUpdater implements ItemUpdater {
    @Override
    public boolean canUpdate(ItemType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return type == ItemType.CREDIT;
    }

    @Override
    public void update(Item item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // No type check happens here, so a non-credit item passed in would still be sent under
        // "CREDITS"; canUpdate must be consulted first.
        Economy.increaseCurrency(new Economy.CurrencyData("CREDITS", item.getAmount()), "minishop");
    }
}
