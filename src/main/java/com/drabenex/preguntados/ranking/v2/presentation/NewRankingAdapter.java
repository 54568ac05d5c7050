/*
 * Shows a ranked list of players in a RecyclerView, one row per RankingPlayerViewData. Each row is
 * inflated from the v2 ranking item layout and wrapped in a ViewHolder whose views are found
 * through Lazy bindings. When a row is bound, the adapter first fills in the text and avatar, then
 * applies the tier colours and chest, and finally either highlights the current player or resets
 * the name to the default style. Because rows are recycled, every styling step sets each property
 * it touches explicitly, and the order of these calls decides which colours win.
 */
package com.drabenex.preguntados.ranking.v2.presentation;

import android.content.res.ColorStateList;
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
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayerViewData;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class NewRankingAdapter extends RecyclerView.Adapter<NewRankingAdapter.ViewHolder> {

    private final long currentPlayerId;
    /**
     * Copy of the constructor list, made with toMutableList; item count and binding read only this
     * copy, so later changes to the caller's list don't reach the rows.
     */
    private final List<RankingPlayerViewData> opponents;
    /**
     * The list exactly as passed in; it is only handed back by its getter and never used for
     * display.
     */
    private final List<RankingPlayerViewData> opponentsParameter;

    /**
     * Holds one ranking row; each child view is reached through a Lazy from UIBindingsKt.bind and
     * read via a typed getter that casts its value.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final Lazy chestImageDelegate;
        private final Lazy avatarViewDelegate;
        private final Lazy playerPositionMedalDelegate;
        private final Lazy scoreTextViewDelegate;
        private final Lazy nameTextViewDelegate;
        private final Lazy positionTextViewDelegate;

        public ViewHolder(View view) {

            super(view);
            this.nameTextViewDelegate = UIBindingsKt.bind(view, R.id.ranking_player_name);
            this.positionTextViewDelegate = UIBindingsKt.bind(view, R.id.ranking_player_position);
            this.scoreTextViewDelegate = UIBindingsKt.bind(view, R.id.ranking_player_score);
            this.playerPositionMedalDelegate = UIBindingsKt.bind(view, R.id.player_position_medal);
            this.avatarViewDelegate = UIBindingsKt.bind(view, R.id.ranking_player_avatar);
            this.chestImageDelegate = UIBindingsKt.bind(view, R.id.player_position_chest);
        }

        /**
         * Resets the font and size that applyHighlightTextStyle sets, so a recycled row that last
         * showed the current player goes back to the normal look.
         */
        private final void applyDefaultTextStyle() {

            Typeface font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.brandon_regular);
            getNameTextView().setTypeface(font);
            getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        }

        /**
         * Stone row: background, score colour and medal tint all use the stone palette.
         */
        private final void applyStoneStyle() {

            View view = this.itemView;
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_stone));
            TextView scoreTextView = getScoreTextView();
            scoreTextView.setTextColor(view.getResources().getColor(R.color.new_ranking_v2_item_text_stone_color));
            ImageView playerPositionMedal = getPlayerPositionMedal();
            playerPositionMedal.setImageTintList(ColorStateList.valueOf(view.getResources().getColor(R.color.new_ranking_v2_item_text_stone_color)));
            // The chest keeps its space in the layout but shows nothing for
            // the stone tier.
            getChestImage().setVisibility(View.INVISIBLE);
        }

        /**
         * Gold row: score colour and medal tint share one gold colour. The chest is made visible
         * again because a recycled row may have been stone, which hid it.
         */
        private final void applyGoldStyle() {

            View view = this.itemView;
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_gold));
            TextView scoreTextView = getScoreTextView();
            scoreTextView.setTextColor(view.getResources().getColor(R.color.new_ranking_v2_item_text_gold_color));
            ImageView playerPositionMedal = getPlayerPositionMedal();
            playerPositionMedal.setImageTintList(ColorStateList.valueOf(view.getResources().getColor(R.color.new_ranking_v2_item_text_gold_color)));
            getChestImage().setImageResource(R.drawable.ic_ranking_cofre_1);
            getChestImage().setVisibility(View.VISIBLE);
        }

        private final void applyHighlightTextStyle() {

            Typeface font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.mikado_black);
            getNameTextView().setTypeface(font);
            // 17dp, one step above the default 16dp, sets the current player's name apart.
            getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        }

        /**
         * Silver row, built the same way as gold but with the second chest image.
         */
        private final void applySilverStyle() {

            View view = this.itemView;
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_silver));
            TextView scoreTextView = getScoreTextView();
            scoreTextView.setTextColor(view.getResources().getColor(R.color.new_ranking_v2_item_text_silver_color));
            ImageView playerPositionMedal = getPlayerPositionMedal();
            playerPositionMedal.setImageTintList(ColorStateList.valueOf(view.getResources().getColor(R.color.new_ranking_v2_item_text_silver_color)));
            getChestImage().setImageResource(R.drawable.ic_ranking_cofre_2);
            getChestImage().setVisibility(View.VISIBLE);
        }

        /**
         * Bronze row, built the same way as gold but with the third chest image.
         */
        private final void applyBronzeStyle() {

            View view = this.itemView;
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_bronze));
            TextView scoreTextView = getScoreTextView();
            scoreTextView.setTextColor(view.getResources().getColor(R.color.new_ranking_v2_item_text_bronze_color));
            ImageView playerPositionMedal = getPlayerPositionMedal();
            playerPositionMedal.setImageTintList(ColorStateList.valueOf(view.getResources().getColor(R.color.new_ranking_v2_item_text_bronze_color)));
            getChestImage().setImageResource(R.drawable.ic_ranking_cofre_3);
            getChestImage().setVisibility(View.VISIBLE);
        }

        /**
         * The cast throws ClassCastException if the bound id resolves to a view of another type;
         * the same holds for the getters below.
         */
        private final AvatarView getAvatarView() {

            return (AvatarView) this.avatarViewDelegate.getValue();
        }

        private final TextView getNameTextView() {

            return (TextView) this.nameTextViewDelegate.getValue();
        }

        private final ImageView getPlayerPositionMedal() {

            return (ImageView) this.playerPositionMedalDelegate.getValue();
        }

        private final TextView getPositionTextView() {

            return (TextView) this.positionTextViewDelegate.getValue();
        }

        private final TextView getScoreTextView() {

            return (TextView) this.scoreTextViewDelegate.getValue();
        }

        private final ImageView getChestImage() {

            return (ImageView) this.chestImageDelegate.getValue();
        }

        /**
         * Runs after showTier, so it replaces the tier background, medal tint and score colour,
         * while the chest set by the tier stays. The medal uses the stone colour whatever the
         * tier, and the name and score turn white.
         */
        public final void highlightCurrentPlayer() {

            View view = this.itemView;
            view.setBackgroundColor(view.getResources().getColor(R.color.new_ranking_item_background_my_position));
            ImageView playerPositionMedal = getPlayerPositionMedal();
            playerPositionMedal.setImageTintList(ColorStateList.valueOf(view.getResources().getColor(R.color.new_ranking_v2_item_text_stone_color)));
            TextView scoreTextView = getScoreTextView();
            scoreTextView.setTextColor(view.getResources().getColor(R.color.white));
            TextView nameTextView = getNameTextView();
            nameTextView.setTextColor(view.getResources().getColor(R.color.white));
            applyHighlightTextStyle();
        }

        /**
         * Position and score are numbers turned into strings with String.valueOf, e.g. position 3
         * shows "3". The avatar receives both the Facebook id and the name.
         */
        public final void showPlayer(RankingPlayerViewData rankingPlayerViewData) {

            getNameTextView().setText(rankingPlayerViewData.getName());
            getPositionTextView().setText(String.valueOf(rankingPlayerViewData.getPosition()));
            getScoreTextView().setText(String.valueOf(rankingPlayerViewData.getScore()));
            getAvatarView().showAvatar(rankingPlayerViewData.getFacebookId(), rankingPlayerViewData.getName());
        }

        /**
         * Picks one of four style methods from the tier. A null tier throws NullPointerException
         * at the switch, and any other value hits default, which changes nothing and leaves the
         * row's earlier styling in place.
         */
        public final void showTier(RankingPlayerViewData rankingPlayerViewData) {

            Tier tier = rankingPlayerViewData.getTier();
            switch (tier) {
                case FIRST:
                    applyGoldStyle();
                    return;
                case SECOND:
                    applySilverStyle();
                    return;
                case THIRD:
                    applyBronzeStyle();
                    return;
                case DEFAULT:
                    applyStoneStyle();
                    return;
                default:
                    break;
            }
        }

        /**
         * Resets only the name colour and font, undoing highlightCurrentPlayer; the background and
         * score colour stay as showTier set them.
         */
        public final void showOtherPlayerStyle() {

            TextView nameTextView = getNameTextView();
            View view = this.itemView;
            nameTextView.setTextColor(view.getResources().getColor(R.color.new_ranking_default_item_text_color));
            applyDefaultTextStyle();
        }
    }

    /**
     * currentPlayerId is matched against each row's id while binding to decide which row gets
     * highlighted.
     */
    public NewRankingAdapter(List<RankingPlayerViewData> opponentsParameter, long currentPlayerId) {

        this.opponentsParameter = opponentsParameter;
        this.currentPlayerId = currentPlayerId;
        this.opponents = CollectionsKt.toMutableList(this.opponentsParameter);
    }

    // Uses an empty list when bit 1 of the mask is set
    public NewRankingAdapter(List<RankingPlayerViewData> opponentsParameter, long currentPlayerId, int mask, DefaultConstructorMarker marker) {

        // Only the lowest bit is tested: mask 1 or 3 gives an empty list, and mask 0 or 2 keeps
        // the given list.
        this((mask & 1) != 0 ? CollectionsKt.<RankingPlayerViewData>emptyList() : opponentsParameter, currentPlayerId);
    }

    public final long getCurrentPlayerId() {

        return this.currentPlayerId;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {

        // Counts the private copy, so it agrees with the indices used in onBindViewHolder.
        return this.opponents.size();
    }

    public final List<RankingPlayerViewData> getOpponentsParameter() {

        return this.opponentsParameter;
    }

    /**
     * The call order matters: showTier must come before the highlight or reset step, otherwise the
     * tier background and score colour would replace the current player's colours.
     */
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        RankingPlayerViewData rankingPlayerViewData = this.opponents.get(i);
        viewHolder.showPlayer(rankingPlayerViewData);
        viewHolder.showTier(rankingPlayerViewData);
        // Exactly one branch always runs, so a recycled row never keeps the name style from its
        // previous player.
        if (rankingPlayerViewData.getId() == this.currentPlayerId) {
            viewHolder.highlightCurrentPlayer();
        } else {
            viewHolder.showOtherPlayerStyle();
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false supplies correct layout params while leaving
        // the attaching of the row to RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_new_ranking_player_v2, viewGroup, false);
        return new ViewHolder(inflate);
    }
}
