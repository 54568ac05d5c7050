/*
 * Inflates row views for the shop list by view type; only the product row type is handled, and any
 * other value throws.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.ShopProductViewItem;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class ShopItemViewFactory implements RecyclerViewFactory {

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, @ViewType int viewType) {
        Context context = parent.getContext();

        switch (viewType) {
            case ViewType.SHOP_PRODUCT_VIEW_TYPE:
                // attachToRoot is false because the RecyclerView attaches the row itself.
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_shop_product, parent, false);
                return new ShopProductViewItem.ViewHolder(view);
            default:
                throw new RuntimeException("ViewType " + viewType + "not handled");
        }
    }

    /**
     * ShopProductViewItem reports SHOP_PRODUCT_VIEW_TYPE, which is the only case the switch above
     * accepts.
     */
    public @interface ViewType {
        int SHOP_PRODUCT_VIEW_TYPE = 0;
    }

}
