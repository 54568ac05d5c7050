/*
 * Credits a bought credit item to the player's balance through the economy module, claiming only
 * items whose type is CREDIT.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.service.account;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.minishop.v2.core.domain.Item;
import com.drabenex.preguntados.minishop.v2.core.domain.ItemType;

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
        // The item's amount is added under the CREDITS currency, with the string "minishop" passed
        // as the second argument.
        Economy.increaseCurrency(new Economy.CurrencyData("CREDITS", item.getAmount()), "minishop");
    }
}
