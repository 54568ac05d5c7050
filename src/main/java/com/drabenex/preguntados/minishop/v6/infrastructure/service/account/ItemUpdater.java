/*
 * Contract for applying a bought item: canUpdate tells whether an implementation handles an item
 * type, and update applies an item of that type.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service.account;

import com.drabenex.preguntados.minishop.v6.core.domain.Item;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;

public interface ItemUpdater {

    boolean canUpdate(ItemType type);

    void update(Item item);
}
