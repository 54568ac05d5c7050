/*
 * Builds the RecyclerView view holder for each view-type code in BattlegroundViewFactory$ViewType.
 * The house type inflates a layout resource, while the two tournament types construct their custom
 * views in code. Every path first sends the new view through applyBackground and then wraps it in
 * the holder its item expects. An unknown code throws IllegalArgumentException, so each item's
 * getItemViewType must return one of the three declared codes.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.classic.ClassicBattlegroundItem$ViewHolder;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.ranking.TournamentRankingBattlegroundItem;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.ranking.TournamentRankingBattlegroundView;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.tower.TournamentTowerBattlegroundItem;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.tower.TournamentTowerBattlegroundView;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class BattlegroundViewFactory implements RecyclerViewFactory {

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, @BattlegroundViewFactory$ViewType int viewType) {

        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case BattlegroundViewFactory$ViewType.VIEW_BATTLEGROUND_HOUSE_001:
                // Inflating against the parent without attaching it gives the view the parent's
                // layout params, while leaving attachment to RecyclerView.
                View classicBattlegroundView = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.view_battleground_item_house_001, viewGroup, false);
                applyBackground(classicBattlegroundView);
                viewHolder = new ClassicBattlegroundItem$ViewHolder(classicBattlegroundView);
                break;
            case BattlegroundViewFactory$ViewType.VIEW_BATTLEGROUND_TOURNAMENT_001:
                TournamentTowerBattlegroundView towerBattlegroundView = new TournamentTowerBattlegroundView(viewGroup.getContext());
                applyBackground(towerBattlegroundView);
                // A view built in code has no layout params, so it is given RecyclerView params
                // that fill the parent in both directions.
                towerBattlegroundView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new TournamentTowerBattlegroundItem.ViewHolder(towerBattlegroundView);
                break;
            case BattlegroundViewFactory$ViewType.VIEW_BATTLEGROUND_TOURNAMENT_002:
                TournamentRankingBattlegroundView rankingBattlegroundView = new TournamentRankingBattlegroundView(viewGroup.getContext());
                applyBackground(rankingBattlegroundView);
                rankingBattlegroundView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new TournamentRankingBattlegroundItem.ViewHolder(rankingBattlegroundView);
                break;
            // Reached when an item reports a code with no case here, for example 2, which lies
            // between the declared values.
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }


        return viewHolder;
    }

    /**
     * Decoding the large background drawable can throw OutOfMemoryError; catching it keeps holder
     * creation from crashing.
     */
    private void applyBackground(View view) {
        try {
            view.setBackgroundResource(R.drawable.battleground_background);
        } catch (OutOfMemoryError e) {
            // Fall back to a plain color when the background image cannot be loaded
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.petroleum));
            // Reports the error as non-fatal so the failure is still recorded after the fallback
            // color is applied.
            Crashlytics.logException(e);
        }
    }
}
