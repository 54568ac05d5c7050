/*
 * Shows ranking rows in a RecyclerView, one for each player view data. The adapter keeps its own
 * mutable copy of the given list. For each bound row, it asks its ViewHolder to fill in name,
 * position, score and avatar, then apply the tier style, then apply either the current-player
 * highlight or the normal-player style. Because holders are recycled, each bind step resets the
 * properties an earlier row may have changed, and the order of the calls decides which colors win.
 */
package com.drabenex.preguntados.ranking.presentation;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayerViewData;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class NewRankingAdapter extends RecyclerView.Adapter<NewRankingAdapter.ViewHolder> {

    /**
     * Player id whose row gets the highlight; onBindViewHolder compares it with each row's id.
     */
    private final long currentPlayerId;
    /**
     * The list exactly as passed in, returned by getOpponentsParameter; binding never reads items
     * from it.
     */
    private final List<RankingPlayerViewData> opponentsParameter;
    /**
     * Copy made at construction. Row count and binding use it, so later changes to the caller's
     * list do not appear.
     */
    private final List<RankingPlayerViewData> opponents;

    public NewRankingAdapter(List<RankingPlayerViewData> opponentsParameter, long currentPlayerId) {
        Intrinsics.checkParameterIsNotNull(opponentsParameter, "opponentsParameter");

        this.opponentsParameter = opponentsParameter;
        this.currentPlayerId = currentPlayerId;
        this.opponents = CollectionsKt.toMutableList(opponentsParameter);
    }

    // Falls back to an empty opponent list when bit 1 of defaults is set.
    public NewRankingAdapter(List<RankingPlayerViewData> opponentsParameter, long currentPlayerId, int defaults,
            DefaultConstructorMarker marker) {
        // For example, defaults 1 builds an empty adapter whatever list is passed, and defaults 0
        // keeps the given list; only the lowest bit is tested.
        this((defaults & 1) != 0 ? CollectionsKt.<RankingPlayerViewData>emptyList() : opponentsParameter,
                currentPlayerId);
    }

    @Override
    public int getItemCount() {
        return opponents.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");

        RankingPlayerViewData rankingPlayerViewData = opponents.get(i);

        // Content comes first, then tier colors, then the per-player style. highlightCurrentPlayer
        // must come after showTier because both set the background and score color, and the later
        // call wins.
        viewHolder.showPlayer(rankingPlayerViewData);
        viewHolder.showTier(rankingPlayerViewData);

        // Example: with currentPlayerId 42, a SECOND-tier row with id 42 first gets silver
        // styling. The highlight then replaces the background and score color, while the silver
        // medal stays. A row with id 7 keeps silver and gets the default name style.
        if (rankingPlayerViewData.getId() == currentPlayerId) {
            viewHolder.highlightCurrentPlayer();
        } else {
            // Needed on recycled holders: it restores the name color, font and size that an
            // earlier highlighted row may have left behind.
            viewHolder.showOtherPlayerStyle();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");

        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so the layout params resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_item_new_ranking_player, viewGroup, false);
        return new ViewHolder(view);
    }

    public final long getCurrentPlayerId() {
        return currentPlayerId;
    }

    public final List<RankingPlayerViewData> getOpponentsParameter() {
        return opponentsParameter;
    }

    /**
     * Holds one row's views and exposes the styling steps that the adapter calls in order.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final Lazy nameTextView$delegate;
        private final Lazy positionTextView$delegate;
        private final Lazy scoreTextView$delegate;
        private final Lazy playerPositionMedal$delegate;
        private final Lazy avatarView$delegate;

        static final KProperty[] $$delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "nameTextView", "getNameTextView()Landroid/widget/TextView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "positionTextView", "getPositionTextView()Landroid/widget/TextView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "scoreTextView", "getScoreTextView()Landroid/widget/TextView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "playerPositionMedal", "getPlayerPositionMedal()Landroid/widget/ImageView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "avatarView", "getAvatarView()Lcom/drabenex/preguntados/widgets/avatar/AvatarView;"))
        };

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");

            // Each Lazy yields the view for its id. Because it is a Lazy, the view is computed on
            // the first getValue and reused for later binds of this holder.
            nameTextView$delegate = UIBindingsKt.bind(view, R.id.ranking_player_name);
            positionTextView$delegate = UIBindingsKt.bind(view, R.id.ranking_player_position);
            scoreTextView$delegate = UIBindingsKt.bind(view, R.id.ranking_player_score);
            playerPositionMedal$delegate = UIBindingsKt.bind(view, R.id.player_position_medal);
            avatarView$delegate = UIBindingsKt.bind(view, R.id.ranking_player_avatar);
        }

        /**
         * Replaces the background and score color set by showTier and makes the name white, bold
         * and 17dip; the medal is left unchanged.
         */
        public final void highlightCurrentPlayer() {
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.new_ranking_item_background_my_position));
            getScoreTextView()
                    .setTextColor(itemView.getResources().getColor(R.color.white));
            getNameTextView().setTextColor(itemView.getResources().getColor(R.color.white));
            applyBoldStyle();
        }

        /**
         * Sets background, score color and medal from the tier: FIRST is gold, SECOND silver,
         * THIRD bronze and DEFAULT stone.
         */
        public final void showTier(RankingPlayerViewData rankingPlayerViewData) {
            Intrinsics.checkParameterIsNotNull(rankingPlayerViewData, "rankingPlayerViewData");

            Tier tier = rankingPlayerViewData.getTier();

            switch (tier) {
                case FIRST:
                    applyGoldStyle();
                    break;
                case SECOND:
                    applySilverStyle();
                    break;
                case THIRD:
                    applyBronzeStyle();
                    break;
                case DEFAULT:
                    applyStoneStyle();
                    break;
            }
        }

        private void applyStoneStyle() {
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.new_ranking_item_background_stone));
            getScoreTextView()
                    .setTextColor(itemView.getResources().getColor(R.color.new_ranking_item_text_stone_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ranking_default_medal_small);
        }

        private void applyGoldStyle() {
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.new_ranking_item_background_gold));
            getScoreTextView()
                    .setTextColor(itemView.getResources().getColor(R.color.new_ranking_item_text_gold_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ranking_gold_medal_small);
        }

        private void applySilverStyle() {
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.new_ranking_item_background_silver));
            getScoreTextView()
                    .setTextColor(itemView.getResources().getColor(R.color.new_ranking_item_text_silver_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ranking_silver_medal_small);
        }

        private void applyBronzeStyle() {
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.new_ranking_item_background_bronze));
            getScoreTextView()
                    .setTextColor(itemView.getResources().getColor(R.color.new_ranking_item_text_bronze_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ranking_bronze_medal_small);
        }

        /**
         * Counterpart of highlightCurrentPlayer for the name only; background and score color are
         * left to showTier.
         */
        public final void showOtherPlayerStyle() {
            getNameTextView().setTextColor(itemView.getResources().getColor(R.color.new_ranking_default_item_text_color));
            applyRegularStyle();
        }

        private void applyRegularStyle() {
            // The 16dip size here and the 17dip size in applyBoldStyle are both set explicitly, so
            // a recycled row always ends with the size that fits its player.
            Typeface font = ResourcesCompat.getFont(itemView.getContext(), R.font.brandon_regular);

            getNameTextView().setTypeface(font);
            getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        private void applyBoldStyle() {
            Typeface font = ResourcesCompat.getFont(itemView.getContext(), R.font.mikado_black);

            getNameTextView().setTypeface(font);
            getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }

        public final void showPlayer(RankingPlayerViewData rankingPlayerViewData) {
            Intrinsics.checkParameterIsNotNull(rankingPlayerViewData, "rankingPlayerViewData");

            getNameTextView().setText(rankingPlayerViewData.getName());
            // Position and score go through String.valueOf so TextView.setText receives text,
            // because an int argument would be looked up as a string resource id.
            getPositionTextView().setText(String.valueOf(rankingPlayerViewData.getPosition()));
            getScoreTextView().setText(String.valueOf(rankingPlayerViewData.getScore()));
            getAvatarView().showAvatar(rankingPlayerViewData.getFacebookId(), rankingPlayerViewData.getName());
        }

        /**
         * Each getter unwraps its Lazy and casts to the expected view type; a view of another type
         * at that id throws ClassCastException here.
         */
        private TextView getNameTextView() {
            return (TextView) nameTextView$delegate.getValue();
        }

        private TextView getPositionTextView() {
            return (TextView) positionTextView$delegate.getValue();
        }

        private TextView getScoreTextView() {
            return (TextView) scoreTextView$delegate.getValue();
        }

        private ImageView getPlayerPositionMedal() {
            return (ImageView) playerPositionMedal$delegate.getValue();
        }

        private AvatarView getAvatarView() {
            return (AvatarView) avatarView$delegate.getValue();
        }
    }
}
