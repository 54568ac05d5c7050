/*
 * Forwards a click on one menu row to MenuView's item callback with that row's item, and does
 * nothing when no callback is set.
 */
package com.drabenex.preguntados.menu.presentation.view

import android.view.View
import com.drabenex.preguntados.menu.presentation.model.UiMenuItem

internal class MenuItemClickListener(private val menuItem: UiMenuItem, private val menuView: MenuView) :
    View.OnClickListener {
    override fun onClick(view: View) {
        menuView.itemClickListener?.invoke(menuItem)
    }
}
