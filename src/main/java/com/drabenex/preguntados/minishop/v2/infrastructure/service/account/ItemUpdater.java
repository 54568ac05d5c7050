/*
 * Contract for granting a bought item, where canUpdate reports whether an implementation handles
 * an item type.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.service.account;

import com.drabenex.preguntados.minishop.v2.core.domain.Item;
import com.drabenex.preguntados.minishop.v2.core.domain.ItemType;

public interface ItemUpdater {
    boolean canUpdate(ItemType itemType);

    void update(Item item);
}
