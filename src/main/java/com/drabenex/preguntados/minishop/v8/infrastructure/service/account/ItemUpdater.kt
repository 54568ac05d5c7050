/*
 * Contract for one item-type handler: canUpdate selects by type string, and update applies the
 * item.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service.account

import com.drabenex.preguntados.minishop.v8.core.domain.Item

interface ItemUpdater {

    fun canUpdate(type: String): Boolean

    fun update(item: Item)
}
