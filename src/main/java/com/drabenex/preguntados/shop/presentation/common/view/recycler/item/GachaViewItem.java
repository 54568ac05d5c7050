/*
 * List item for the gacha row. It reports the gacha view type, so the factory builds a
 * GachaViewItem.ViewHolder for it. On bind it keeps that holder's GachaPanel and resumes it. Until
 * the first bind or a setPanel call, getPanel returns null.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.panel.shop.GachaPanel;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.GemShopItemViewFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public final class GachaViewItem implements RecyclerViewItem<GachaViewItem.ViewHolder> {

    private GachaPanel panel;

    @Override
    public int getItemViewType() {
        return GemShopItemViewFactory.ViewType.SHOP_GACHA_TYPE;
    }

    public final GachaPanel getPanel() {
        return this.panel;
    }

    public final void setPanel(GachaPanel gachaPanel) {
        this.panel = gachaPanel;
    }

    @Override
    public void bind(ViewHolder viewHolder) {
        // Each bind overwrites the stored panel with the panel of the holder being bound, so a
        // reused holder replaces the earlier reference.
        this.panel = viewHolder.getPanel();
        GachaPanel gachaPanel = this.panel;

        if (gachaPanel != null) {
            gachaPanel.onResume();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
            // The row view must itself be a GachaPanel, or this cast throws ClassCastException;
            // the factory always passes one.
            this.panel = (GachaPanel) itemView;
        }

        private final GachaPanel panel;

        public final GachaPanel getPanel() {
            return this.panel;
        }
    }
}
