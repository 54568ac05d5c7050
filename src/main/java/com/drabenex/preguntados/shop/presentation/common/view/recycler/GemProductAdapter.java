package com.drabenex.preguntados.shop.presentation.common.view.recycler;

import com.drabenex.preguntados.gacha.panel.shop.GachaPanel;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.GachaViewItem;
import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.Iterator;

/**
 * Adapter for the gem shop, which can hold a gacha row besides product rows.
 */
public final class GemProductAdapter extends BaseRecyclerViewAdapter {

    public GemProductAdapter() {
        super(new GemShopItemViewFactory());
    }

    /**
     * Does nothing when no gacha row is present. onResumeGacha and updateGacha behave the same way.
     */
    public final void onPauseGacha() {
        GachaPanel findGachaPanel = findGachaPanel();
        if (findGachaPanel != null) {
            findGachaPanel.onPause();
        }
    }

    public final void onResumeGacha() {
        GachaPanel findGachaPanel = findGachaPanel();
        if (findGachaPanel != null) {
            findGachaPanel.onResume();
        }
    }

    public final void updateGacha() {
        GachaPanel findGachaPanel = findGachaPanel();
        if (findGachaPanel != null) {
            findGachaPanel.populatePanel();
        }
    }

    // Returns the panel of the first gacha item in the list, or null if there is none.
    private GachaPanel findGachaPanel() {
        Object item;
        Iterator iterator = this.items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
            RecyclerViewItem recyclerViewItem = (RecyclerViewItem) item;
            // The first item of the gacha view type ends the search. If that
            // item is not a GachaViewItem, the result is null and later items are not checked.
            if (recyclerViewItem.getItemViewType() == GemShopItemViewFactory.ViewType.SHOP_GACHA_TYPE) {
                break;
            }
        }

        // This also covers the loop running out of items.
        if (!(item instanceof GachaViewItem)) {
            item = null;
        }
        GachaViewItem gachaViewItem = (GachaViewItem) item;

        if (gachaViewItem != null) {
            return gachaViewItem.getPanel();
        }

        return null;
    }
}
