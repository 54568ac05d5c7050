/*
 * Recycler row that binds one tournament battleground to a TournamentRankingBattlegroundView and
 * hands that battleground to the listener when the card is clicked. Its view type is 3, while the
 * tower row uses 1.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.ranking;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class TournamentRankingBattlegroundItem implements RecyclerViewItem<TournamentRankingBattlegroundItem.ViewHolder> {

    private final TournamentBattleground battleground;
    private final Consumer<TournamentBattleground> listener;

    public TournamentRankingBattlegroundItem(TournamentBattleground battleground, Consumer<TournamentBattleground> listener) {
        this.battleground = battleground;
        this.listener = listener;
    }

    @Override
    public void bind(final ViewHolder holder) {
        // The cast requires the holder to wrap a TournamentRankingBattlegroundView. Any other item
        // view throws ClassCastException.
        TournamentRankingBattlegroundView view = (TournamentRankingBattlegroundView) holder.itemView;
        view.bind(battleground, v -> onItemClick(v));
    }

    private void onItemClick(final View v) {
        // The clicked view is ignored. The listener always receives the battleground captured at
        // construction.
        listener.accept(battleground);
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
