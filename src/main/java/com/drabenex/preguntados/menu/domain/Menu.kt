/*
 * Models the menu as an immutable item list plus the pro market URL; buildDefault creates it and
 * updateNotificationCount returns changed copies.
 */
package com.drabenex.preguntados.menu.domain

import com.drabenex.tools.IApplicationMarket
import com.drabenex.tools.utils.AppUtils

data class Menu(
    val items: List<MenuItem>,
    val proMarketURL: String
) {

    fun updateNotificationCount(type: MenuItem.Type, notificationCount: Int): Menu =
        copy(
            items = items.map {
                // Items of the matching type are rebuilt with the new count; others are reused.
                if (it.type == type) MenuItem(type, notificationCount)
                else it
            }
        )

    companion object {
        // One zero-count item per Type in enum order; QUESTIONS_FACTORY only on beta builds, so
        // other builds get eight.
        fun buildDefault(appMarket: IApplicationMarket, appVersion: AppUtils.IApplicationVersion): Menu {
            return Menu(
                items = MenuItem.Type.values()
                    .toList()
                    .asSequence()
                    .filter { it != MenuItem.Type.QUESTIONS_FACTORY || appVersion.isBetaTesterVersion }
                    .map { MenuItem(it) }
                    .toList(),
                proMarketURL = appMarket.proMarketURL
            )
        }
    }
}
