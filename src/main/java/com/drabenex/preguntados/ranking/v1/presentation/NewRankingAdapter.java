/*
 * Feeds a RecyclerView with one row per ranking player. The adapter keeps its own copy of the
 * players and inflates a row layout for each ViewHolder. On bind it fills in the text and avatar,
 * colours the row by tier, then styles the name by whether the row's id equals the current
 * player's id. ViewHolder owns every view lookup and styling step, while the adapter only decides
 * the order in which they run. Because rows are recycled, tier styling and name styling both run
 * on every bind.
 */
package com.drabenex.preguntados.ranking.v1.presentation;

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

public final class NewRankingAdapter
extends RecyclerView.Adapter<NewRankingAdapter.ViewHolder> {
    /**
     * A separate mutable copy of the list passed in. Row count and binding read this copy, so
     * later changes to the caller's list do not reach the adapter.
     */
    private final List<RankingPlayerViewData> opponents;
    /**
     * The list exactly as passed to the constructor, exposed through its getter.
     */
    private final List<RankingPlayerViewData> opponentsParameter;
    /**
     * Compared with each row's id to pick the highlighted row.
     */
    private final long currentPlayerId;

    public final long getCurrentPlayerId() {
        return this.currentPlayerId;
    }

    public final List<RankingPlayerViewData> getOpponentsParameter() {
        return this.opponentsParameter;
    }

    @Override
    public int getItemCount() {
        // Counts the copy, not opponentsParameter.
        return this.opponents.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The position must lie in 0 to getItemCount() - 1, which RecyclerView keeps because the
        // count comes from the same list.
        RankingPlayerViewData rankingPlayerViewData = this.opponents.get(position);
        viewHolder.showPlayer(rankingPlayerViewData);
        // Order matters: showTier sets the row background and score colour, and
        // highlightCurrentPlayer overwrites both afterwards. For example, with currentPlayerId 42
        // and a FIRST-tier row whose id is 42, the gold background and score colour are replaced
        // by the my-position background and white text, while the gold medal from showTier stays.
        viewHolder.showTier(rankingPlayerViewData);
        if (rankingPlayerViewData.getId() == this.currentPlayerId) {
            viewHolder.highlightCurrentPlayer();
        } else {
            // Needed for recycled rows: without it, a row once bound to the current player would
            // keep white, bold name text.
            viewHolder.showOtherPlayerStyle();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row layout's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_new_ranking_player_v1, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ViewHolder(view);
    }

    public NewRankingAdapter(List<RankingPlayerViewData> opponentsParameter, long currentPlayerId) {
        super();
        Intrinsics.checkParameterIsNotNull(opponentsParameter, "opponentsParameter");
        this.opponentsParameter = opponentsParameter;
        this.currentPlayerId = currentPlayerId;
        this.opponents = CollectionsKt.toMutableList(this.opponentsParameter);
    }

    public NewRankingAdapter(List<RankingPlayerViewData> opponentsParameter, long currentPlayerId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask marks the list as omitted: (1 & 1) != 0 gives an empty list and so an
        // adapter with no rows, while any even mask keeps the given list.
        this((mask & 1) != 0 ? CollectionsKt.<RankingPlayerViewData>emptyList() : opponentsParameter, currentPlayerId);
    }

    public static final class ViewHolder
    extends RecyclerView.ViewHolder {
        /**
         * Lazy holders for the row's views; a Kotlin Lazy computes its value once, on the first
         * getValue call made by the matching getter.
         */
        private final Lazy nameTextViewDelegate;
        private final Lazy positionTextViewDelegate;
        private final Lazy scoreTextViewDelegate;
        private final Lazy playerPositionMedalDelegate;
        private final Lazy avatarViewDelegate;
        /**
         * Property references in a fixed order: index 0 is name, 1 position, 2 score, 3 medal and
         * 4 avatar. The getters read these indexes, so the order here must match them.
         */
        static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "nameTextView", "getNameTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "positionTextView", "getPositionTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "scoreTextView", "getScoreTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "playerPositionMedal", "getPlayerPositionMedal()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "avatarView", "getAvatarView()Lcom/drabenex/preguntados/widgets/avatar/AvatarView;"))};

        /**
         * Used for every row other than the current player's, restoring the font and size that
         * applyBoldNameStyle may have left on a recycled row.
         */
        private final void applyRegularNameStyle() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.brandon_regular);
            this.getNameTextView().setTypeface(typeface);
            // The size is 16dp, not sp. It does not
            // follow the user's font scale.
            this.getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        }

        /**
         * Each tier style sets three things together: row background, score text colour and medal
         * image. Stone is the look for the DEFAULT tier.
         */
        private final void applyStoneRankStyle() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_stone));
            TextView scoreTextView = this.getScoreTextView();
            View view1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            scoreTextView.setTextColor(view1.getResources().getColor(R.color.new_ranking_item_text_stone_color));
            this.getPlayerPositionMedal().setImageResource(R.drawable.ranking_default_medal_small);
        }

        private final void applyGoldRankStyle() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_gold));
            TextView scoreTextView = this.getScoreTextView();
            View view1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            scoreTextView.setTextColor(view1.getResources().getColor(R.color.new_ranking_item_text_gold_color));
            this.getPlayerPositionMedal().setImageResource(R.drawable.ranking_gold_medal_small);
        }

        /**
         * Bold look for the current player's name: the mikado_black font at 17dip, one unit larger
         * than the regular 16.
         */
        private final void applyBoldNameStyle() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.mikado_black);
            this.getNameTextView().setTypeface(typeface);
            this.getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        }

        private final void applySilverRankStyle() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_silver));
            TextView scoreTextView = this.getScoreTextView();
            View view1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            scoreTextView.setTextColor(view1.getResources().getColor(R.color.new_ranking_item_text_silver_color));
            this.getPlayerPositionMedal().setImageResource(R.drawable.ranking_silver_medal_small);
        }

        private final void applyBronzeRankStyle() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_bronze));
            TextView scoreTextView = this.getScoreTextView();
            View view1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            scoreTextView.setTextColor(view1.getResources().getColor(R.color.new_ranking_item_text_bronze_color));
            this.getPlayerPositionMedal().setImageResource(R.drawable.ranking_bronze_medal_small);
        }

        /**
         * Must run after showTier because it replaces the tier background and score colour. It
         * leaves the medal image alone and also makes the name white and bold.
         */
        public final void highlightCurrentPlayer() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_my_position));
            TextView textView = this.getScoreTextView();
            View view1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            textView.setTextColor(view1.getResources().getColor(R.color.white));
            textView = this.getNameTextView();
            view1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            textView.setTextColor(view1.getResources().getColor(R.color.white));
            this.applyBoldNameStyle();
        }

        /**
         * Touches only the name; the background and score colour stay as showTier left them.
         */
        public final void showOtherPlayerStyle() {
            TextView textView = this.getNameTextView();
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            textView.setTextColor(view.getResources().getColor(R.color.new_ranking_default_item_text_color));
            this.applyRegularNameStyle();
        }

        public final void showPlayer(RankingPlayerViewData rankingPlayerViewData) {
            Intrinsics.checkParameterIsNotNull(rankingPlayerViewData, "rankingPlayerViewData");
            this.getNameTextView().setText(rankingPlayerViewData.getName());
            // String.valueOf turns the numbers into text; an int passed straight to setText would
            // instead be looked up as a string resource id.
            this.getPositionTextView().setText(String.valueOf(rankingPlayerViewData.getPosition()));
            this.getScoreTextView().setText(String.valueOf(rankingPlayerViewData.getScore()));
            this.getAvatarView().showAvatar(rankingPlayerViewData.getFacebookId(), rankingPlayerViewData.getName());
        }

        public final void showTier(RankingPlayerViewData rankingPlayerViewData) {
            Intrinsics.checkParameterIsNotNull(rankingPlayerViewData, "rankingPlayerViewData");
            Tier tier = rankingPlayerViewData.getTier();
            // Each tier maps to one style method: FIRST to gold, SECOND to silver, THIRD to bronze
            // and DEFAULT to stone.
            switch (tier) {
                case FIRST: {
                    this.applyGoldRankStyle();
                    break;
                }
                case SECOND: {
                    this.applySilverRankStyle();
                    break;
                }
                case THIRD: {
                    this.applyBronzeRankStyle();
                    break;
                }
                case DEFAULT: {
                    this.applyStoneRankStyle();
                    break;
                }
                default:
                    break;
            }
        }

        private final ImageView getPlayerPositionMedal() {
            Lazy lazy = this.playerPositionMedalDelegate;
            KProperty kProperty = delegatedProperties[3];
            // Resolves the view through its Lazy on each call; index 3 in delegatedProperties is
            // the medal entry.
            return (ImageView)lazy.getValue();
        }

        private final AvatarView getAvatarView() {
            Lazy lazy = this.avatarViewDelegate;
            KProperty kProperty = delegatedProperties[4];
            return (AvatarView)lazy.getValue();
        }

        private final TextView getNameTextView() {
            Lazy lazy = this.nameTextViewDelegate;
            KProperty kProperty = delegatedProperties[0];
            return (TextView)lazy.getValue();
        }

        private final TextView getPositionTextView() {
            Lazy lazy = this.positionTextViewDelegate;
            KProperty kProperty = delegatedProperties[1];
            return (TextView)lazy.getValue();
        }

        private final TextView getScoreTextView() {
            Lazy lazy = this.scoreTextViewDelegate;
            KProperty kProperty = delegatedProperties[2];
            return (TextView)lazy.getValue();
        }

        /**
         * The five ids refer to views in view_item_new_ranking_player_v1, the layout inflated in
         * onCreateViewHolder, and each binding is made against this itemView.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.nameTextViewDelegate = UIBindingsKt.bind(itemView, R.id.ranking_player_name);
            this.positionTextViewDelegate = UIBindingsKt.bind(itemView, R.id.ranking_player_position);
            this.scoreTextViewDelegate = UIBindingsKt.bind(itemView, R.id.ranking_player_score);
            this.playerPositionMedalDelegate = UIBindingsKt.bind(itemView, R.id.player_position_medal);
            this.avatarViewDelegate = UIBindingsKt.bind(itemView, R.id.ranking_player_avatar);
        }
    }

}
