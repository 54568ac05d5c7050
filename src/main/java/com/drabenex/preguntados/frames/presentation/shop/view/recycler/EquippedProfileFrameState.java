/*
 * Renders a shop row for the frame the user currently has equipped: the user's own avatar in the
 * frame, an equipped status label and a remove button. Clicking the button or the row passes the
 * frame to the action consumer.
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

public class EquippedProfileFrameState implements ProfileFrameItemState {

    private final ProfileFrame profileFrame;
    private final AppUser appUser;
    private final ProfileFrameResourceProvider profileFrameResourceProvider;
    /**
     * For this state the owning item supplies its unequip consumer.
     */
    private final Consumer<ProfileFrame> actionConsumer;

    public EquippedProfileFrameState(ProfileFrame profileFrame, AppUser appUser, ProfileFrameResourceProvider profileFrameResourceProvider, Consumer<ProfileFrame> actionConsumer) {
        this.profileFrame = profileFrame;
        this.appUser = appUser;
        this.profileFrameResourceProvider = profileFrameResourceProvider;
        this.actionConsumer = actionConsumer;
    }

    @Override
    public void bindProfileFrameImage(ProfileFrameShopProductItem.ViewHolder holder) {
        // Only the equipped state draws the real user avatar; the other states draw the frame over
        // a placeholder.
        holder.avatarView.displayAvatarWithFrame(appUser.getUserPopulable(), profileFrameResourceProvider.getFrameImageResource(profileFrame.getId()));
    }

    @Override
    public void bindStatusText(ProfileFrameShopProductItem.ViewHolder holder) {
        holder.status.setVisibility(View.VISIBLE);
        Context context = holder.itemView.getContext();
        holder.status.setText(context.getString(R.string.frame_equipped));
        holder.status.setTextColor(ContextCompat.getColor(context, R.color.equipped_profile_frame_status_color));
    }

    /**
     * The price text view is reused as the button label, so the coin icon beside it is hidden.
     */
    @Override
    public void bindButton(ProfileFrameShopProductItem.ViewHolder holder) {
        Context context = holder.itemView.getContext();
        holder.price.setText(context.getString(R.string.frame_remove));
        holder.coinImage.setVisibility(View.GONE);
        holder.actionButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.selector_button_orange_light));
        holder.actionButton.setOnClickListener(v -> actionConsumer.accept(profileFrame));
        // The whole row gets the same action as the button, so any tap on the item passes the
        // frame to the unequip consumer.
        holder.itemView.setOnClickListener(v -> actionConsumer.accept(profileFrame));
    }

    /**
     * The adapter relies on this to find which item to move back to purchased.
     */
    @Override
    public boolean isEquippedState(){
        return true;
    }
}
