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
        Object obj;
        Iterator iterator = this.items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            RecyclerViewItem recyclerViewItem = (RecyclerViewItem) obj;
            // Type 1 is the gacha view type. The first item of that type ends the search. If that
            // item is not a GachaViewItem, the result is null and later items are not checked.
            if (recyclerViewItem.getItemViewType() == 1) {
                break;
            }
        }

        // This also covers the loop running out of items.
        if (!(obj instanceof GachaViewItem)) {
            obj = null;
        }
        GachaViewItem gachaViewItem = (GachaViewItem) obj;

        if (gachaViewItem != null) {
            return gachaViewItem.getPanel();
        }

        return null;
    }
}
