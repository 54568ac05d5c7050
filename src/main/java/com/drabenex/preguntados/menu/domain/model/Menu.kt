/*
 * Builds the menu from MenuItem.Type in enum declaration order, with or without BUY_PRO, and
 * updates badge counts by returning a changed copy.
 */
package com.drabenex.preguntados.menu.domain.model

data class Menu(val items: List<MenuItem>) {

    companion object {
        fun buildDefault(): Menu {
            val items = MenuItem.Type.values()
                .filterNot { it.isBuyPro() }
                .map { MenuItem(it) }
            return Menu(items)
        }

        fun buildWithBuyPro(): Menu {
            val items = MenuItem.Type.values()
                .map { MenuItem(it) }
            return Menu(items)
        }
    }

    /**
     * Every item of the given type is replaced, keeping list order; a type not in the menu, such
     * as BUY_PRO in a default menu, yields an equal menu.
     */
    fun updateNotificationCount(type: MenuItem.Type, count: Int): Menu {
        return copy(items = items.map { item ->
            if (item.type == type) {
                MenuItem(type, count)
            } else {
                item
            }
        })
    }

}
