/*
 * Recycler row for a tournament battleground shown as a tower card. The background drawable is
 * resolved once, at construction. Each bind then pushes the battleground, image, win reward and a
 * click listener into a TournamentTowerBattlegroundView. A click hands the captured battleground
 * to the listener, and the view type is 1.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.tower;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomResourceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class TournamentTowerBattlegroundItem implements RecyclerViewItem<TournamentTowerBattlegroundItem.ViewHolder> {

    private final TournamentBattleground battleground;
    private final Drawable backgroundDrawable;
    private final Consumer<TournamentBattleground> listener;

    public TournamentTowerBattlegroundItem(Context context, TournamentBattleground battleground,
                                           BattlegroundsRoomResourceProvider resourceProvider, Consumer<TournamentBattleground> listener) {
        this.battleground = battleground;
        this.listener = listener;
        // The provider maps the battleground id to a drawable resource, which is loaded once here.
        // Rebinding does not reload it, and the same Drawable instance goes to every view this
        // item binds.
        this.backgroundDrawable = ContextCompat.getDrawable(context, resourceProvider.getBattlegroundImage(battleground.getId()));
    }

    @Override
    public void bind(final ViewHolder holder) {
        // Requires the holder to wrap a TournamentTowerBattlegroundView. Any other view throws
        // ClassCastException.
        final TournamentTowerBattlegroundView view = (TournamentTowerBattlegroundView)holder.itemView;
        // view.bind sets up the presenter and the entry line. The calls after it fill the image,
        // reward and click handling, which view.bind does not touch.
        view.bind(battleground);
        view.bindTournamentImage(backgroundDrawable);
        view.bindWinReward(battleground.getWinReward());
        view.setTournamentClickListener(v -> onItemClick(v));
    }

    private void onItemClick(final View v) {
        // The clicked view is ignored. The listener always receives this item's battleground.
        listener.accept(battleground);
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
