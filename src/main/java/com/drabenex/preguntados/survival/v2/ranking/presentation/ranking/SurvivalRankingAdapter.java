/*
 * Binds ranking rows to list items: each item shows name, position, score and avatar, is coloured
 * by its tier, and is then styled as the current player or another player. The adapter renders a
 * private copy of the rows taken at construction, so its item count is fixed for its lifetime.
 * onBindViewHolder applies tier styling before the player style. As a result, the current player's
 * background and score colour replace the tier's, while other players keep them.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking;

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
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SurvivalRankingAdapter extends RecyclerView.Adapter<SurvivalRankingAdapter.ViewHolder> {

    /**
     * The list exactly as received, returned by getOpponentsParameter; rows are never read from
     * it.
     */
    private final List<RankingPlayerViewData> opponentsParameter;

    /**
     * Rows whose id equals this value get the highlighted style.
     */
    private final long currentPlayerId;

    /**
     * Copy taken with toMutableList, so later changes to the caller's list do not reach the
     * adapter or its item count.
     */
    private final List<RankingPlayerViewData> opponents;

    public SurvivalRankingAdapter(List<RankingPlayerViewData> opponentsParameter, long currentPlayerId) {
        Intrinsics.checkParameterIsNotNull(opponentsParameter, "opponentsParameter");
        this.opponentsParameter = opponentsParameter;
        this.currentPlayerId = currentPlayerId;
        this.opponents = CollectionsKt.toMutableList((Collection) this.opponentsParameter);
    }

    // Applies the default value for the opponents list when flagged in mask
    public SurvivalRankingAdapter(List opponentsParameter, long currentPlayerId, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 substitutes an empty list, giving an adapter with zero items.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : opponentsParameter, currentPlayerId);
    }

    /**
     * Returns the list as received, which may differ from what is shown if the caller changed it
     * after construction.
     */
    public final List<RankingPlayerViewData> getOpponentsParameter() {
        return this.opponentsParameter;
    }

    public final long getCurrentPlayerId() {
        return this.currentPlayerId;
    }

    /**
     * Called for each visible position; the holder's whole look is rebuilt here because holders
     * are recycled across rows.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // position is supplied by the RecyclerView and stays below getItemCount, the size of the
        // copy.
        RankingPlayerViewData item = this.opponents.get(position);
        viewHolder.showPlayer(item);
        // Order matters: showTier sets background, score colour and medal, and the current-player
        // branch below must run after it to override the first two.
        viewHolder.showTier(item);
        if (item.getId() == currentPlayerId) {
            viewHolder.highlightCurrentPlayer();
        } else {
            viewHolder.showOtherPlayerStyle();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches item views itself; passing
        // parent still lets the item's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_ranking_player, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the copy, so the count stays fixed even if the caller's list later changes size.
        return opponents.size();
    }


    public final static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each child view is looked up in itemView by id through a lazy binding when its getter is
         * first called.
         */
        private final Lazy nameTextView$delegate = UIBindingsKt.bind(this.itemView, R.id.ranking_player_name);

        private final Lazy positionTextView$delegate = UIBindingsKt.bind(this.itemView, R.id.ranking_player_position);

        private final Lazy scoreTextView$delegate = UIBindingsKt.bind(this.itemView, R.id.ranking_player_score);

        private final Lazy playerPositionMedal$delegate = UIBindingsKt.bind(this.itemView, R.id.player_position_medal);

        private final Lazy avatarView$delegate = UIBindingsKt.bind(this.itemView, R.id.ranking_player_avatar);

        /**
         * Resets the name to the regular font at 16 dip, undoing the 17 dip highlighted font that
         * a recycled holder may still carry from the current player's row.
         */
        private final void applyRegularStyle() {
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Typeface font = ResourcesCompat.getFont(itemView.getContext(), R.font.brandon_regular);
            getNameTextView().setTypeface(font);
            getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        }

        /**
         * Each tier style sets the same three properties: background, score colour and medal
         * image. Moving a recycled holder between tiers therefore fully replaces the previous
         * tier's look.
         */
        private final void applyBronzeStyle() {
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            itemView.setBackgroundColor(itemView.getResources()
                    .getColor(R.color.ranking_item_background_bronze));
            TextView view = getScoreTextView();
            View itemView1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
            view.setTextColor(itemView1.getResources()
                    .getColor(R.color.ranking_item_text_bronze_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ic_survival_framed_bronze_tier);
        }

        /**
         * Gold counterpart of the bronze style, with gold colours and medal.
         */
        private final void applyGoldStyle() {
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            itemView.setBackgroundColor(itemView.getResources()
                    .getColor(R.color.ranking_item_background_gold));
            TextView view = getScoreTextView();
            View itemView1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
            view.setTextColor(itemView1.getResources()
                    .getColor(R.color.ranking_item_text_gold_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ic_survival_framed_gold_tier);
        }

        /**
         * Heavier font one step above the regular 16 dip; applied only by highlightCurrentPlayer.
         */
        private final void applyHighlightedStyle() {
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Typeface font = ResourcesCompat.getFont(itemView.getContext(), R.font.mikado_black);
            getNameTextView().setTypeface(font);
            getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        }

        /**
         * Silver counterpart of the bronze style.
         */
        private final void applySilverStyle() {
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            itemView.setBackgroundColor(itemView.getResources()
                    .getColor(R.color.ranking_item_background_silver));
            TextView view = getScoreTextView();
            View itemView1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
            view.setTextColor(itemView1.getResources()
                    .getColor(R.color.ranking_item_text_silver_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ic_survival_framed_silver_tier);
        }

        /**
         * Stone counterpart of the bronze style.
         */
        private final void applyStoneStyle() {
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            itemView.setBackgroundColor(itemView.getResources()
                    .getColor(R.color.ranking_item_background_stone));
            TextView view = getScoreTextView();
            View itemView1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
            view.setTextColor(itemView1.getResources()
                    .getColor(R.color.ranking_item_text_stone_color));
            getPlayerPositionMedal().setImageResource(R.drawable.ic_survival_framed_stone_tier);

        }

        /**
         * Overrides the tier background with the my-position colour, turns score and name white
         * and applies the highlighted font; the tier medal set by showTier stays.
         */
        public final void highlightCurrentPlayer() {
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            itemView.setBackgroundColor(itemView.getResources()
                    .getColor(R.color.ranking_item_background_my_position));
            TextView view = getScoreTextView();
            View itemView1 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
            view.setTextColor(itemView1.getResources()
                    .getColor(R.color.white));
            TextView view2 = getNameTextView();
            View itemView2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
            view2.setTextColor(itemView2.getResources()
                    .getColor(R.color.white));
            applyHighlightedStyle();
        }

        /**
         * Resets only name colour and font; background and score colour stay as showTier set them,
         * and white name text from a previously highlighted row is replaced here.
         */
        public final void showOtherPlayerStyle() {
            TextView view = getNameTextView();
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            view.setTextColor(itemView.getResources()
                    .getColor(R.color.ranking_default_item_text_color));
            applyRegularStyle();
        }

        /**
         * Fills the item's content without changing colours or fonts, leaving styling to showTier
         * and the player-style methods.
         */
        public final void showPlayer(RankingPlayerViewData rankingPlayerViewData) {
            Intrinsics.checkParameterIsNotNull(rankingPlayerViewData, "rankingPlayerViewData");
            getNameTextView().setText(rankingPlayerViewData.getName());
            // Position and score are shown through String.valueOf, so a position of 3 displays as
            // "3".
            getPositionTextView().setText(String.valueOf(rankingPlayerViewData.getPosition()));
            getScoreTextView().setText(String.valueOf(rankingPlayerViewData.getScore()));
            AvatarView avatarView = getAvatarView();
            // The avatar receives the row's external id together with its name.
            avatarView.showAvatar(rankingPlayerViewData.getFacebookId(),
                    rankingPlayerViewData.getName());
        }


        /**
         * Uses only the row's tier; name, score and current-player state are handled by the other
         * two bind calls.
         */
        public final void showTier(RankingPlayerViewData rankingPlayerViewData) {
            Intrinsics.checkParameterIsNotNull(rankingPlayerViewData, "rankingPlayerViewData");
            Tier tier = rankingPlayerViewData.getTier();
            // The tier must be non-null, since switching on a null enum throws a
            // NullPointerException; a value with no case leaves the holder's styling unchanged.
            switch (tier) {
                case GOLD:
                    applyGoldStyle();
                    break;
                case SILVER:
                    applySilverStyle();
                    break;
                case BRONZE:
                    applyBronzeStyle();
                    break;
                case STONE:
                    applyStoneStyle();
                    break;
                default:
                    break;
            }
        }

        /**
         * super must run first, because the binding fields read this.itemView in their
         * initializers, which run right after it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }


        private final AvatarView getAvatarView() {
            Lazy delegate = avatarView$delegate;
            KProperty property = $$delegatedProperties[4];
            return (AvatarView) delegate.getValue();
        }


        /**
         * The first call triggers the id lookup; later calls return the same view.
         */
        private final TextView getNameTextView() {
            Lazy delegate = nameTextView$delegate;
            KProperty property = $$delegatedProperties[0];
            return (TextView) delegate.getValue();
        }


        private final ImageView getPlayerPositionMedal() {
            Lazy delegate = playerPositionMedal$delegate;
            KProperty property = $$delegatedProperties[3];
            return (ImageView) delegate.getValue();
        }


        private final TextView getPositionTextView() {
            Lazy delegate = positionTextView$delegate;
            KProperty property = $$delegatedProperties[1];
            return (TextView) delegate.getValue();
        }


        private final TextView getScoreTextView() {
            Lazy delegate = scoreTextView$delegate;
            KProperty property = $$delegatedProperties[2];
            return (TextView) delegate.getValue();
        }

        /**
         * Property metadata indexed in field declaration order (name 0, position 1, score 2, medal
         * 3 and avatar 4), matching the indices the getters read.
         */
        static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "nameTextView", "getNameTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "positionTextView", "getPositionTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "scoreTextView", "getScoreTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "playerPositionMedal", "getPlayerPositionMedal()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "avatarView", "getAvatarView()Lcom/drabenex/preguntados/widgets/avatar/AvatarView;"))};
    }
}
