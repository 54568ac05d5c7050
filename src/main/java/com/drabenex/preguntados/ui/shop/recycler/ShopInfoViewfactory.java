/*
 * Turns a view type number into a ViewHolder. The item type and the header type each inflate their
 * own layout and wrap it in the matching row class's holder.
 */
package com.drabenex.preguntados.ui.shop.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class ShopInfoViewfactory implements RecyclerViewFactory {

    /**
     * getItemViewType in each row class returns one of these two values.
     */
    public static final int SHOP_INFO_ITEM_VIEW_TYPE = 0;
    public static final int SHOP_INFO_HEADER_TYPE = 1;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SHOP_INFO_ITEM_VIEW_TYPE:
                // Inflating with the parent but without attaching gives the view the
                // RecyclerView's layout params, which the header row's bind casts to. Any unlisted
                // view type fails at once with a RuntimeException.
                View cardview = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shop_info, parent, false);
                return new ShopInfoViewItem.ViewHolder(cardview);
            case SHOP_INFO_HEADER_TYPE:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shop_info_header, parent, false);
                return new ShopInfoHeaderItem.ViewHolder(headerView);
            default:
                throw new RuntimeException("ViewType " + viewType + "not handled");
        }
    }
}
