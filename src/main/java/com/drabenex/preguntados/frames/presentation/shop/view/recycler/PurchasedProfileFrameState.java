/*
 * Renders a shop row for a frame the user owns but has not equipped: the frame over a placeholder,
 * an owned status label and an assign button. Clicking the button or the row passes the frame to
 * the action consumer.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.recycler;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;

import com.annimon.stream.function.Consumer;

public class PurchasedProfileFrameState implements ProfileFrameItemState {

    private final ProfileFrame profileFrame;
    private final AppUser appUser;
    private final ProfileFrameResourceProvider profileFrameResourceProvider;
    /**
     * For this state the owning item supplies its equip consumer.
     */
    private final Consumer<ProfileFrame> actionConsumer;

    public PurchasedProfileFrameState(ProfileFrame profileFrame, AppUser appUser, ProfileFrameResourceProvider profileFrameResourceProvider, Consumer<ProfileFrame> actionConsumer) {
        this.profileFrame = profileFrame;
        this.appUser = appUser;
        this.profileFrameResourceProvider = profileFrameResourceProvider;
        this.actionConsumer = actionConsumer;
    }

    @Override
    public void bindProfileFrameImage(ProfileFrameShopProductItem.ViewHolder holder) {
        // Shows the frame without the user's avatar; only the equipped state draws the avatar.
        holder.avatarView.displayFrame(profileFrameResourceProvider.getFrameImageResource(profileFrame.getId()));
        holder.avatarView.showPlaceHolder();
    }


    @Override
    public void bindStatusText(ProfileFrameShopProductItem.ViewHolder holder) {
        // The label must be made visible here, since a recycled holder may come from a not
        // purchased row that hid it.
        holder.status.setVisibility(View.VISIBLE);
        Context context = holder.itemView.getContext();
        holder.status.setText(context.getString(R.string.frame_owned));
        holder.status.setTextColor(ContextCompat.getColor(context, R.color.blueLight));
    }

    @Override
    public void bindButton(ProfileFrameShopProductItem.ViewHolder holder) {
        // The price text view carries the assign label instead of a price, so the coin icon is
        // hidden.
        Context context = holder.itemView.getContext();
        holder.price.setText(context.getString(R.string.frame_assign));
        holder.coinImage.setVisibility(View.GONE);
        holder.actionButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.selector_button_blue_light));
        holder.actionButton.setOnClickListener(v -> actionConsumer.accept(profileFrame));
        holder.itemView.setOnClickListener(v -> actionConsumer.accept(profileFrame));
    }

    /**
     * Reporting false keeps this row out of unequipProfileFrame's scan.
     */
    @Override
    public boolean isEquippedState() {
        return false;
    }
}
