/*
 * Builds the rows of a ranking list and hands them to a RecyclerView. The constructor turns each
 * RankingPlayerViewData into a PlayerItem. Each item is flagged when it is the current player and
 * placed in a RankingZone from the league's thresholds. Those items go with the league to a
 * PlayersDecorator, and the adapter keeps the list it returns. From then on the adapter only reads
 * that list: it reports a header or player view type per row, inflates the matching layout and
 * lets each row bind itself. playerPosition finds a player's row index, for example to scroll to
 * it.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.HeaderItem;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.PlayerItem;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.RankingItem;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.RankingZone;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.HeaderViewHolder;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.ItemViewHolder;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.OnChestClicked;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.OnPlayerClicked;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.LeagueViewData;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayerViewData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values: getItemViewType returns TYPE_HEADER for HeaderItem rows and TYPE_ITEM for
     * every other row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    @Deprecated
    public static final Companion Companion = new Companion(null);

    private final PlayersDecorator zoneConfigurator;
    /**
     * Fixed once built; row indexes in this list are the adapter positions, header rows included.
     */
    private final List<RankingItem> rankingItems;
    private final long currentPlayerId;
    private final LeagueViewData league;

    /**
     * Read in onCreateViewHolder when each player holder is made, so a later setter call reaches
     * only holders created after it.
     */
    private OnChestClicked onChestClicked = null;
    private OnPlayerClicked onPlayerClicked = null;

    public NewRankingAdapter(List<RankingPlayerViewData> playersData, long currentPlayerId, LeagueViewData league, OnChestClicked onChestClicked, OnPlayerClicked onPlayerClicked) {
        // currentPlayerId and league are assigned before the decorator is built because
        // createPlayerItems reads both fields.
        this.currentPlayerId = currentPlayerId;
        this.league = league;
        this.onChestClicked = onChestClicked;
        this.onPlayerClicked = onPlayerClicked;
        zoneConfigurator = new PlayersDecorator(createPlayerItems(playersData), this.league);
        // The decorator's returned list, not the raw player items, becomes the shown rows.
        rankingItems = zoneConfigurator.withConfiguredZones();
    }

    // Applies the Kotlin default arguments selected by the mask (an empty player list)
    public NewRankingAdapter(List<RankingPlayerViewData> playersData, long currentPlayerId, LeagueViewData league, OnChestClicked onChestClicked, OnPlayerClicked onPlayerClicked, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.<RankingPlayerViewData>emptyList() : playersData, currentPlayerId, league, onChestClicked, onPlayerClicked);
    }

    private List<PlayerItem> createPlayerItems(List<RankingPlayerViewData> playersData) {
        // Presized to the input's size; items keep the input order, one per player.
        ArrayList<PlayerItem> playerItems = new ArrayList<PlayerItem>(CollectionsKt.collectionSizeOrDefault(playersData, 10));

        for (RankingPlayerViewData playerData : playersData) {
            PlayerItem playerItem = new PlayerItem(playerData, isCurrentPlayer(playerData.getId()), resolveZone(league, playerData.getPosition()));
            playerItems.add(playerItem);
        }

        return playerItems;
    }

    private boolean isInAscendingZone(LeagueViewData data, int position) {
        Integer ascendingThreshold = data.getAscendingThreshold();
        return ascendingThreshold != null && position <= ascendingThreshold;
    }

    private boolean isCurrentPlayer(long playerId) {
        return playerId == currentPlayerId;
    }

    private boolean isInDescendingZone(LeagueViewData data, int position) {
        Integer descendingThreshold = data.getDescendingThreshold();
        return descendingThreshold != null && position >= descendingThreshold;
    }

    /**
     * The ascending check runs first, so a position meeting both thresholds counts as ASCENDING,
     * and a null threshold disables its zone. With ascending 3 and descending 18, position 3 gives
     * ASCENDING, 10 gives STAYING and 18 gives DESCENDING.
     */
    private RankingZone resolveZone(LeagueViewData data, int position) {
        if (isInAscendingZone(data, position)) {
            return RankingZone.ASCENDING;
        } else {
            return isInDescendingZone(data, position) ? RankingZone.DESCENDING : RankingZone.STAYING;
        }
    }

    @Override
    public int getItemCount() {
        return rankingItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return !(rankingItems.get(position) instanceof HeaderItem) ? TYPE_ITEM : TYPE_HEADER;
    }

    public final OnChestClicked getOnChestClicked() {
        return onChestClicked;
    }

    public final OnPlayerClicked getOnPlayerClicked() {
        return onPlayerClicked;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each item checks the holder's class itself and draws nothing on a mismatch.
        RankingItem rankingItem = rankingItems.get(position);
        rankingItem.bind(viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Any view type other than TYPE_HEADER gets the player layout and the click listeners held
        // at this moment.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_new_ranking_item_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            Object o = ItemViewHolder.Companion;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_new_ranking_player_v2, parent, false);
            holder = new ItemViewHolder(view, onChestClicked, onPlayerClicked);
        }

        return holder;
    }

    // Index of the player's row in the list, or -1 when the player is not shown
    public final Integer playerPosition(long playerId) {
        // Header rows advance the index too, so the result is an adapter position, and the first
        // matching row wins. With one header ahead of the players, the third player's row returns
        // 3.
        Iterator<RankingItem> iterator = rankingItems.iterator();
        int i = 0;

        while (iterator.hasNext()) {
            RankingItem item = iterator.next();
            if (item instanceof PlayerItem && ((PlayerItem) item).getPlayerViewData().getId() == playerId) {
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Only the field changes; holders already created are not rebuilt.
     */
    public final void setOnChestClicked(OnChestClicked onChestClicked) {
        this.onChestClicked = onChestClicked;
    }

    public final void setOnPlayerClicked(OnPlayerClicked onPlayerClicked) {
        this.onPlayerClicked = onPlayerClicked;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
