/*
 * Feeds the gem shop list through GemShopItemViewFactory and passes pause, resume and refresh
 * calls on to the gacha panel in that list, when there is one.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler

import com.drabenex.preguntados.gacha.panel.shop.GachaPanel
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.GachaViewItem
import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter

class GemProductAdapter : BaseRecyclerViewAdapter(GemShopItemViewFactory()) {

    fun findGachaPanel(): GachaPanel? {
        // Takes the first item whose view type is the gacha type. The result is null when no such
        // item exists, when it is not a GachaViewItem, or when its panel has not been bound yet.
        return items.find { it.getItemViewType() == GemShopItemViewFactory.ViewType.Companion.SHOP_GACHA_TYPE }
            ?.let {
                return (it as? GachaViewItem)?.panel
            }
    }

    fun onPauseGacha() {
        findGachaPanel()?.onPause()
    }

    fun onResumeGacha() {
        findGachaPanel()?.onResume()
    }

    fun updateGacha() {
        findGachaPanel()?.populatePanel()
    }
}
