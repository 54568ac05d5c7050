/*
 * Each ownership state has one variant that fills in a frame shop row; isEquippedState lets the
 * adapter find the equipped row.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.recycler;

public interface ProfileFrameItemState {

    void bindProfileFrameImage(ProfileFrameShopProductItem.ViewHolder viewHolder);

    void bindStatusText(ProfileFrameShopProductItem.ViewHolder viewHolder);

    void bindButton(ProfileFrameShopProductItem.ViewHolder viewHolder);

    boolean isEquippedState();
}
