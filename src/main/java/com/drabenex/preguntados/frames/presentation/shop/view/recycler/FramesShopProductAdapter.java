/*
 * Holds the frame shop rows and moves them between the equipped and purchased states. Each
 * operation scans the item list, keeps only frame product items and swaps their state objects. The
 * methods trigger no rebind themselves, so rows change on screen when they are next bound.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.recycler;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;

import java.util.List;

public class FramesShopProductAdapter extends BaseRecyclerViewAdapter {
    public FramesShopProductAdapter(List<RecyclerViewItem> items, RecyclerViewFactory factory) {
        super(items, factory);
    }


    /**
     * Unequips first so the previously equipped frame is not left equipped. For example, with item
     * 1 equipped and item 2 purchased, equipping frame 2 leaves item 1 purchased and item 2
     * equipped. Items are matched by frame id.
     */
    public void equipProfileFrame(ProfileFrame profileFrame) {
        unequipProfileFrame();
        Stream.of(items)
                .filter(recyclerViewItem -> recyclerViewItem instanceof ProfileFrameShopProductItem)
                .map((Function<RecyclerViewItem, ProfileFrameShopProductItem>) ProfileFrameShopProductItem.class::cast)
                .filter(avatarFrameShopProductItem -> avatarFrameShopProductItem.isSameFrame(profileFrame))
                .forEach((Consumer<ProfileFrameShopProductItem>) ProfileFrameShopProductItem::setEquippedState);
    }

    /**
     * Marks the bought frame as equipped directly; unlike equipProfileFrame, it does not first
     * clear any other equipped item.
     */
    public void purchaseProfileFrame(ProfileFrame profileFrame) {
        Stream.of(items)
                .filter(recyclerViewItem -> recyclerViewItem instanceof ProfileFrameShopProductItem)
                .map((Function<RecyclerViewItem, ProfileFrameShopProductItem>) ProfileFrameShopProductItem.class::cast)
                .filter(avatarFrameShopProductItem -> avatarFrameShopProductItem.isSameFrame(profileFrame))
                .forEach((Consumer<ProfileFrameShopProductItem>) ProfileFrameShopProductItem::setEquippedState);
    }

    /**
     * Every equipped item falls back to purchased, never to not purchased.
     */
    public void unequipProfileFrame() {
        Stream.of(items)
                .filter(recyclerViewItem -> recyclerViewItem instanceof ProfileFrameShopProductItem)
                .map((Function<RecyclerViewItem, ProfileFrameShopProductItem>) ProfileFrameShopProductItem.class::cast)
                .filter(ProfileFrameShopProductItem::isEquipped)
                .forEach(ProfileFrameShopProductItem::setPurchasedState);
    }


}
