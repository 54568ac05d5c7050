/*
 * Handles LIFE items by adding their amount to the economy's LIVES currency, tagged with the
 * source "minishop". Callers must check canUpdate first, because update adds lives whatever the
 * item's type.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.service.account;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItemType;

public final class LifeUpdater implements ItemUpdater {
    @Override
    public boolean canUpdate(ProductItemType productItemType) {
        return productItemType == ProductItemType.LIFE;
    }

    @Override
    public void update(ProductItem productItem) {
        Economy.increaseCurrency(new Economy.CurrencyData("LIVES", productItem.getAmount()), "minishop");
    }
}
