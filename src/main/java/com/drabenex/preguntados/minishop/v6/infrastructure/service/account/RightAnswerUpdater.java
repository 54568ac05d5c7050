/*
 * Handles RIGHT_ANSWER items: canUpdate accepts only ItemType.RIGHT_ANSWER, and update sends the
 * item's amount to Economy.increaseCurrency as a CurrencyData keyed "RIGHT_ANSWER", tagged
 * "minishop".
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service.account;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.minishop.v6.core.domain.Item;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerUpdater implements ItemUpdater {

    @Override
    public boolean canUpdate(ItemType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return type == ItemType.RIGHT_ANSWER;
    }

    @Override
    public void update(Item item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Like the other updaters, this trusts the caller to have checked canUpdate, since update
        // never inspects the item's type.
        Economy.increaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", item.getAmount()), "minishop");
    }
}
