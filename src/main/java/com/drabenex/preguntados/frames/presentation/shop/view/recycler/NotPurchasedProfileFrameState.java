/*
 * Renders a shop row for a frame the user does not own: the frame over a placeholder, no status
 * label and a buy button showing the price with a coin icon. Clicking the button or the row passes
 * the frame to the action consumer.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.recycler;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;

import com.annimon.stream.function.Consumer;

public class NotPurchasedProfileFrameState implements ProfileFrameItemState {

    private final ProfileFrame profileFrame;
    private final AppUser appUser;
    private final ProfileFrameResourceProvider profileFrameResourceProvider;
    /**
     * For this state the owning item supplies its buy consumer.
     */
    private final Consumer<ProfileFrame> actionConsumer;

    public NotPurchasedProfileFrameState(ProfileFrame profileFrame, AppUser appUser, ProfileFrameResourceProvider profileFrameResourceProvider, Consumer<ProfileFrame> actionConsumer) {
        this.profileFrame = profileFrame;
        this.appUser = appUser;
        this.profileFrameResourceProvider = profileFrameResourceProvider;
        this.actionConsumer = actionConsumer;
    }

    @Override
    public void bindProfileFrameImage(ProfileFrameShopProductItem.ViewHolder holder) {
        holder.avatarView.displayFrame(profileFrameResourceProvider.getFrameImageResource(profileFrame.getId()));
        holder.avatarView.showPlaceHolder();
    }

    @Override
    public void bindStatusText(ProfileFrameShopProductItem.ViewHolder holder) {
        // The label must be hidden here, since a recycled holder may still show a label set by
        // another state.
        holder.status.setVisibility(View.GONE);
    }

    @Override
    public void bindButton(ProfileFrameShopProductItem.ViewHolder holder) {
        // The price doubles as the button label, e.g. a price of 100 reads "100" next to the coin.
        holder.price.setText(String.valueOf(profileFrame.getPrice()));
        holder.coinImage.setVisibility(View.VISIBLE);
        holder.actionButton.setBackgroundDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.selector_button_aqua));
        holder.actionButton.setOnClickListener(v -> actionConsumer.accept(profileFrame));
        holder.itemView.setOnClickListener(v -> actionConsumer.accept(profileFrame));
    }

    /**
     * Not equipped, so unequipProfileFrame leaves this item alone.
     */
    @Override
    public boolean isEquippedState() {
        return false;
    }
}
