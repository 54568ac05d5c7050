/*
 * A gacha list row whose holder casts its item view to GachaPanel, so that view must be one.
 * Binding stores the panel and resumes it.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.gacha.panel.shop.GachaPanel
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem

class GachaViewItem : RecyclerViewItem<GachaViewItem.ViewHolder> {

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val panel: GachaPanel = itemView as GachaPanel
    }

    var panel: GachaPanel? = null

    /**
     * Returns 1, which is the factory's SHOP_GACHA_TYPE.
     */
    override fun getItemViewType() = 1

    override fun bind(viewHolder: ViewHolder) {
        panel = viewHolder.panel.also { it.onResume() }
    }
}
