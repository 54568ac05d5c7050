/*
 * Creates the view holder for frame shop rows from a single row layout.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class FramesShopProductViewFactory implements RecyclerViewFactory {

    /**
     * Marks int view types; its only value matches what each frame product item reports.
     */
    public @interface ProductType {
        int FRAME_SHOP_PRODUCT = 0;
    }

    /**
     * The type argument is not read, so every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, @ProductType int productType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ProfileFrameShopProductItem.ViewHolder(
                inflater.inflate(R.layout.view_frame_shop_product_item, parent, false));
    }

}
