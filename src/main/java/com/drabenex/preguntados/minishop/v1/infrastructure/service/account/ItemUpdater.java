/*
 * Contract for crediting one item type: canUpdate selects the type, and update credits an item
 * that canUpdate has accepted.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.service.account;

import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItemType;

public interface ItemUpdater {
    boolean canUpdate(ProductItemType productItemType);

    void update(ProductItem productItem);
}
