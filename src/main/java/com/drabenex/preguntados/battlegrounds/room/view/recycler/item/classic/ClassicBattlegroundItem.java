/*
 * Row model for one classic battleground that the adapter binds into a
 * ClassicBattlegroundItem$ViewHolder. It reports the house view type, so the factory creates the
 * matching holder for it. The image drawable is resolved once at construction from the resource id
 * the provider maps to the battleground id. Binding then copies the reward, the image, the click
 * listener and either the price or the free label onto the recycled holder.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.classic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomResourceProvider;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.BattlegroundViewFactory$ViewType;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class ClassicBattlegroundItem implements RecyclerViewItem<ClassicBattlegroundItem$ViewHolder> {

    private final Battleground battleground;
    private final View.OnClickListener clickListener;
    private final Drawable imageDrawable;

    public ClassicBattlegroundItem(Context context, Battleground battleground, BattlegroundsRoomResourceProvider resourceProvider, View.OnClickListener clickListener) {
        this.battleground = battleground;
        this.clickListener = clickListener;
        // Loading the drawable here means repeated binds while scrolling reuse one Drawable
        // instead of resolving the resource again.
        this.imageDrawable = ContextCompat.getDrawable(context, resourceProvider.getBattlegroundImage(battleground.getId()));
    }

    @Override
    public int getItemViewType() {
        return BattlegroundViewFactory$ViewType.VIEW_BATTLEGROUND_HOUSE_001;
    }

    @Override
    public void bind(ClassicBattlegroundItem$ViewHolder viewHolder) {
        // Only the image receives the click listener, so taps elsewhere on the row are not handled
        // here.
        viewHolder.backgroundImage.setOnClickListener(clickListener);
        viewHolder.rewardText.setText(String.valueOf(battleground.getWinReward()));
        viewHolder.backgroundImage.setImageDrawable(imageDrawable);

        // Both branches set both visibilities, because a recycled holder may still show the other
        // state. A free battleground shows only the label, and one priced 50 shows the container
        // with the text "50".
        if (battleground.isFree()) {
            viewHolder.noPriceText.setVisibility(View.VISIBLE);
            viewHolder.playPriceContainer.setVisibility(View.GONE);
        } else {
            viewHolder.noPriceText.setVisibility(View.GONE);
            viewHolder.playPriceContainer.setVisibility(View.VISIBLE);
            String battlePriceText = String.valueOf(battleground.getPrice());
            viewHolder.priceText.setText(battlePriceText);
        }
    }

    public Battleground getBattleground() {
        return battleground;
    }
}
