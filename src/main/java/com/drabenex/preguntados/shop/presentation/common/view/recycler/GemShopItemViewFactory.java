/*
 * Builds the view holders for the gem shop list, choosing the kind by the int view type that
 * RecyclerView passes in. A product row inflates a layout into a ShopProductViewItem.ViewHolder,
 * and a gacha row wraps a newly built GachaPanel in a GachaViewItem.ViewHolder. The ViewType
 * annotation holds the two codes (0 and 1) that items report from getItemViewType, and any other
 * code throws.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.panel.shop.GachaPanel;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.GachaViewItem;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.ShopProductViewItem;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GemShopItemViewFactory implements RecyclerViewFactory {

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, @ViewType int viewType) {
        Context context = viewGroup.getContext();

        switch (viewType) {
            case ViewType.SHOP_PRODUCT_VIEW_TYPE:
                // The parent is passed so the layout params resolve, but attachToRoot is false
                // because RecyclerView attaches the row itself.
                return new ShopProductViewItem.ViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.list_item_shop_product, viewGroup, false));
            case ViewType.SHOP_GACHA_TYPE:
                // Each call creates a new GachaPanel, so every gacha holder owns its own panel
                // instead of sharing one.
                return new GachaViewItem.ViewHolder(new GachaPanel(context));
            default:
                throw new RuntimeException("ViewType " + viewType + "not handled");
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewType {
        Companion COMPANION = Companion.INSTANCE;

        /**
         * These copy compile-time constants from Companion, which is what lets them be used as
         * case labels in the switch above.
         */
        int SHOP_PRODUCT_VIEW_TYPE = Companion.SHOP_PRODUCT_VIEW_TYPE;
        int SHOP_GACHA_TYPE = Companion.SHOP_GACHA_TYPE;

        final class Companion {
            public static final int SHOP_PRODUCT_VIEW_TYPE = 0;
            public static final int SHOP_GACHA_TYPE = 1;

            static final Companion INSTANCE = new Companion();

            private Companion() {

            }
        }
    }
}
