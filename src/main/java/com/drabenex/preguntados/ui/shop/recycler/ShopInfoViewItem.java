/*
 * A list row for one shop entry: bind resolves the entry's title, description and image resource
 * ids and writes them into the ViewHolder that ShopInfoViewfactory creates for the item view type.
 */
package com.drabenex.preguntados.ui.shop.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.shop.ShopInfoItem;
import com.drabenex.tools.widget.CustomFontTextView;

public class ShopInfoViewItem implements RecyclerViewItem<ShopInfoViewItem.ViewHolder> {

    /**
     * Supplies resource ids only; the strings are resolved through mContext on every bind.
     */
    private ShopInfoItem mShopInfoItem;
    private Context mContext;

    public ShopInfoViewItem(Context context, ShopInfoItem shopInfoItem) {
        mContext = context;
        mShopInfoItem = shopInfoItem;
    }

    @Override
    public int getItemViewType() {
        return ShopInfoViewfactory.SHOP_INFO_ITEM_VIEW_TYPE;
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.mItemTitle.setText(mContext.getString(mShopInfoItem.getTitleResourceId()));
        holder.mItemDescription.setText(mContext.getString(mShopInfoItem.getDescriptionResourceId()));
        holder.mItemImage.setImageResource(mShopInfoItem.getImageResourceId());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mItemImage;
        CustomFontTextView mItemTitle;
        CustomFontTextView mItemDescription;

        /**
         * Looks up the three child views once, so bind can fill reused rows without searching the
         * view hierarchy again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.shop_info_item_image);
            mItemTitle = itemView.findViewById(R.id.shop_info_item_title);
            mItemDescription = itemView.findViewById(R.id.shop_info_item_description);
        }
    }
}
