/*
 * Represents one frame in the shop list and hands its look to a swappable state object. The
 * constructor picks the state from the frame's equipped and purchased flags, and the adapter later
 * replaces it through setEquippedState and setPurchasedState. Binding clears old images and sets
 * the frame name, then lets the current state draw the image, the status label and the button.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import com.annimon.stream.function.Consumer;

public class ProfileFrameShopProductItem implements RecyclerViewItem<ProfileFrameShopProductItem.ViewHolder> {

    private final ProfileFrame profileFrame;
    private final AppUser appUser;
    private final ProfileFrameResourceProvider profileFrameResourceProvider;
    /**
     * The three consumers are not called here; each state receives the one that matches its
     * action.
     */
    private final Consumer<ProfileFrame> equipFrameConsumer;
    private final Consumer<ProfileFrame> unequipFrameConsumer;
    private final Consumer<ProfileFrame> buyFrameConsumer;

    /**
     * Never null once the constructor has run, and it is what isEquipped reads after the adapter
     * changes the state.
     */
    private ProfileFrameItemState profileFrameItemState;

    public ProfileFrameShopProductItem(ProfileFrame profileFrame, AppUser appUser, ProfileFrameResourceProvider profileFrameResourceProvider, Consumer<ProfileFrame> equipFrameConsumer, Consumer<ProfileFrame> unequipFrameConsumer, Consumer<ProfileFrame> buyFrameConsumer) {
        this.profileFrame = profileFrame;
        this.appUser = appUser;
        this.profileFrameResourceProvider = profileFrameResourceProvider;
        this.equipFrameConsumer = equipFrameConsumer;
        this.unequipFrameConsumer = unequipFrameConsumer;
        this.buyFrameConsumer = buyFrameConsumer;
        initState();
    }

    private void bindDescription(ViewHolder viewHolder) {
        viewHolder.description.setText(profileFrameResourceProvider.getFrameNameResource(profileFrame.getId()));
    }

    /**
     * Equipped wins over purchased, so a frame flagged both ways starts in the equipped state.
     */
    private void initState() {
        if (profileFrame.isEquipped()) {
            profileFrameItemState = new EquippedProfileFrameState(profileFrame, appUser, profileFrameResourceProvider, unequipFrameConsumer);
        } else if (profileFrame.isPurchased()) {
            profileFrameItemState = new PurchasedProfileFrameState(profileFrame, appUser, profileFrameResourceProvider, equipFrameConsumer);
        } else {
            profileFrameItemState = new NotPurchasedProfileFrameState(profileFrame, appUser, profileFrameResourceProvider, buyFrameConsumer);
        }
    }

    boolean isEquipped() {
        return profileFrameItemState.isEquippedState();
    }

    /**
     * Swaps only the state object; the frame's own flags keep their original values.
     */
    void setEquippedState() {
        profileFrameItemState = new EquippedProfileFrameState(profileFrame, appUser, profileFrameResourceProvider, unequipFrameConsumer);
    }

    void setPurchasedState() {
        profileFrameItemState = new PurchasedProfileFrameState(profileFrame, appUser, profileFrameResourceProvider, equipFrameConsumer);
    }

    @Override
    public void bind(ViewHolder viewHolder) {
        // Clears images left by the previous row bound to this recycled holder.
        viewHolder.avatarView.clearImages();
        bindDescription(viewHolder);
        profileFrameItemState.bindProfileFrameImage(viewHolder);
        profileFrameItemState.bindStatusText(viewHolder);
        profileFrameItemState.bindButton(viewHolder);
    }

    @Override
    public int getItemViewType() {
        // Every item reports the same type, so the factory always builds the same holder.
        return FramesShopProductViewFactory.ProductType.FRAME_SHOP_PRODUCT;
    }

    /**
     * Looks up the row's widgets once; the states then write into these fields directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ProfileFrameView avatarView;
        TextView description;
        TextView status;
        TextView price;
        View coinImage;
        View actionButton;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.frame_view);
            description = itemView.findViewById(R.id.description_textview);
            status = itemView.findViewById(R.id.status_textview);
            price = itemView.findViewById(R.id.price_textview);
            coinImage = itemView.findViewById(R.id.coin_imageview);
            actionButton = itemView.findViewById(R.id.action_button);
        }

    }

    /**
     * Matches on id alone, so a separate ProfileFrame object from a purchase or equip event still
     * finds its row.
     */
    boolean isSameFrame(ProfileFrame profileFrame) {
        return this.profileFrame.getId() == profileFrame.getId();
    }
}
