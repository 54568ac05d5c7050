/*
 * Supplies the tooltip content for the pet cookie by inflating a fixed layout into the
 * ToolTipDialog base.
 */
package com.drabenex.preguntados.pet.presentation.home.tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.widgets.alert.ToolTipDialog

internal class CookieTooltipDialog(context: Context) : ToolTipDialog(context) {

    override fun createView(layoutInflater: LayoutInflater): View {
        // With a null root, the layout is inflated detached from any parent, and the dialog
        // supplies the container.
        return layoutInflater.inflate(R.layout.layout_pet_cookie_tooltip, null)
    }
}
