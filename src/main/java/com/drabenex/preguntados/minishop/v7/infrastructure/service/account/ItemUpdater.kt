/*
 * Contract for crediting one item type, where callers check canUpdate before calling update.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service.account

import com.drabenex.preguntados.minishop.v7.core.domain.Item

internal interface ItemUpdater {

    fun canUpdate(type: String): Boolean

    fun update(item: Item)
}
