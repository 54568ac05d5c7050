/*
 * Builds an ItemView for a product, binds the product to it, appends it to the given LinearLayout
 * and returns it.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items.ushers

import android.widget.LinearLayout
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v7.presentation.widget.items.ItemView

fun ProductItemView.addAsItemView(layout: LinearLayout): ItemView = layout.context.let { context ->
    ItemView(context)
        .apply {
            // Width 0 with weight 1 lets views added this way split a horizontal layout's width
            // equally.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            initialize(this@addAsItemView)
            layout.addView(this)
        }
}
