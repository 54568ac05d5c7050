package com.drabenex.preguntados.frames.presentation.shop.view.recycler;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import d.c.a.l;
import d.c.a.m.d_2;
import d.c.a.m.e_2;

import java.util.List;

/**
 * Updates row states in place. Each call only swaps state objects, and rows change on screen once
 * they are bound again.
 */
public class FramesShopProductAdapter extends BaseRecyclerViewAdapter {
    public FramesShopProductAdapter(List<RecyclerViewItem> items, RecyclerViewFactory factory) {
        super(items, factory);
    }


    public void equipProfileFrame(ProfileFrame profileFrame) {
        // Resetting first keeps at most one row in the equipped state.
        unequipProfileFrame();
        l.a(items)
                .c(recyclerViewItem -> recyclerViewItem instanceof ProfileFrameShopProductItem)
                .a((e_2<RecyclerViewItem, ProfileFrameShopProductItem>) ProfileFrameShopProductItem.class::cast)
                .c(avatarFrameShopProductItem -> avatarFrameShopProductItem.isSameFrame(profileFrame))
                .a((d_2<ProfileFrameShopProductItem>) ProfileFrameShopProductItem::setEquippedState);
    }

    public void purchaseProfileFrame(ProfileFrame profileFrame) {
        l.a(items)
                .c(recyclerViewItem -> recyclerViewItem instanceof ProfileFrameShopProductItem)
                .a((e_2<RecyclerViewItem, ProfileFrameShopProductItem>) ProfileFrameShopProductItem.class::cast)
                .c(avatarFrameShopProductItem -> avatarFrameShopProductItem.isSameFrame(profileFrame))
                .a((d_2<ProfileFrameShopProductItem>) ProfileFrameShopProductItem::setEquippedState);
    }

    /**
     * Turns every equipped row back to purchased. Rows of other item types are skipped.
     */
    public void unequipProfileFrame() {
        l.a(items)
                .c(recyclerViewItem -> recyclerViewItem instanceof ProfileFrameShopProductItem)
                .a((e_2<RecyclerViewItem, ProfileFrameShopProductItem>) ProfileFrameShopProductItem.class::cast)
                .c(ProfileFrameShopProductItem::isEquipped)
                .a(ProfileFrameShopProductItem::setPurchasedState);
    }


}
