/*
 * Contract for crediting a purchased item, pairing a test on the item's type with the action that
 * credits an item of that type.
 */
package com.drabenex.preguntados.minishop.infrastructure.service.account;

import com.drabenex.preguntados.minishop.core.domain.Item;
import com.drabenex.preguntados.minishop.core.domain.ItemType;

public interface ItemUpdater {

    boolean canUpdate(ItemType type);

    void update(Item item);
}
