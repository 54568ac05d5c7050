/*
 * Handles RIGHT_ANSWER items by adding their amount to the economy's RIGHT_ANSWER currency, tagged
 * with the source "minishop". Callers must check canUpdate first, because update credits them
 * whatever the item's type.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.service.account;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItemType;

public final class RightAnswerUpdater implements ItemUpdater {
    @Override
    public boolean canUpdate(ProductItemType productItemType) {
        return productItemType == ProductItemType.RIGHT_ANSWER;
    }

    @Override
    public void update(ProductItem productItem) {
        Economy.increaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", productItem.getAmount()), "minishop");
    }
}
