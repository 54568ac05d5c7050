/*
 * Builds view holders for the gem shop list from a view type. Product rows are inflated from a
 * layout, while the gacha row wraps a GachaPanel that is built in code.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.gacha.panel.shop.GachaPanel
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.GachaViewItem
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.ShopProductViewItem
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory

class GemShopItemViewFactory : RecyclerViewFactory {
    /**
     * Marks Int parameters that carry one of the constants below. These values must match what
     * each item's getItemViewType returns; for example, GachaViewItem returns 1.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ViewType {
        companion object {
            const val SHOP_PRODUCT_VIEW_TYPE = 0
            const val SHOP_GACHA_TYPE = 1
        }
    }

    override fun getViewHolder(parent: ViewGroup, @ViewType viewType: Int): RecyclerView.ViewHolder {
        return parent.context.let { it: Context ->
            when (viewType) {
                // The row is inflated with attachToRoot set to false, because the RecyclerView
                // attaches the holder's view itself.
                ViewType.SHOP_PRODUCT_VIEW_TYPE -> ShopProductViewItem.ViewHolder(
                    LayoutInflater.from(it)
                        .inflate(R.layout.list_item_shop_product, parent, false)
                )
                ViewType.SHOP_GACHA_TYPE -> GachaViewItem.ViewHolder(GachaPanel(it))
                else -> throw RuntimeException("ViewType $viewType" + "not handled")
            }
        }
    }
}
