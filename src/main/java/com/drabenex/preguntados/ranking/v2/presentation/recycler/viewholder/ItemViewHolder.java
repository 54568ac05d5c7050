/*
 * Binds one player row of the ranking list: name, position, score and avatar, a tier chest and a
 * position medal tinted by ranking zone. The caller picks a background shape (default_,
 * roundTopCorners, roundBottomCorners or rounded) and then a colour style (highlightCurrentPlayer
 * or showOtherPlayerStyle). That order matters because the colour style tints whatever drawable is
 * the background at that moment. Taps on the row and on the chest go to the two optional listeners
 * given at construction, which receive the player's id or the row's tier reward.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.RankingZone;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayerViewData;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Child views are reached through Lazy delegates read by private getters. Every public bind method
 * sets its views both ways, so a recycled holder carries no state from the last row it showed.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final ItemViewHolder.Companion Companion = new ItemViewHolder.Companion((DefaultConstructorMarker) null);

    /**
     * Either listener may be null; the click handlers check for null when the tap happens and then
     * do nothing.
     */
    private final OnChestClicked onChestClicked;
    private final OnPlayerClicked onPlayerClicked;
    private final Lazy nameTextView$delegate;
    private final Lazy positionTextView$delegate;
    private final Lazy scoreTextView$delegate;
    private final Lazy playerPositionMedal$delegate;
    private final Lazy playerPositionShadowMedal$delegate;
    private final Lazy avatarView$delegate;
    private final Lazy chestImage$delegate;
    private final Lazy divider$delegate;

    private final AvatarView getAvatarView() {
        return (AvatarView) this.avatarView$delegate.getValue();
    }

    private final ImageView getPlayerPositionMedal() {
        return (ImageView) this.playerPositionMedal$delegate.getValue();
    }

    private final ImageView getPlayerPositionShadowMedal() {
        return (ImageView) this.playerPositionShadowMedal$delegate.getValue();
    }

    /**
     * Shows a chest only when the tier has a chest drawable and the row has a reward. DEFAULT
     * carries a null image, so a DEFAULT tier never gets a chest, and a FIRST tier with a null
     * reward gets none either.
     */
    private final boolean hasChestReward(ChestReward chestReward, TierReward tierReward) {


        return chestReward.getImageResource() != null && tierReward != null;
    }

    /**
     * mutate() gives the drawable its own state, so tinting one row does not recolour other rows
     * that loaded the same background resource. The tint goes onto the drawable the view already
     * holds, so the background must be set before this is called.
     */
    private final void tintBackground(@ColorInt int color, Drawable background) {


        Drawable wrappedBackground = DrawableCompat.wrap(background).mutate();


        DrawableCompat.setTint(wrappedBackground, color);
    }

    /**
     * Both colour styles call this, so the name gets the same regular font at 14 dp whether or not
     * the row is highlighted.
     */
    private final void applyPlayerNameStyle() {


        View itemView = this.itemView;


        Typeface font = ResourcesCompat.getFont(itemView.getContext(), R.font.brandon_regular);


        this.getNameTextView().setTypeface(font);
        this.getNameTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
    }

    /**
     * With a reward, shows the tier's chest and sends a tap on it to onChestClicked with this
     * row's reward. Without one, the chest is made INVISIBLE rather than GONE, so it still takes
     * up its space and the row layout does not shift.
     */
    private final void bindChestReward(ChestReward chestReward, final TierReward tierReward) {


        if (this.hasChestReward(chestReward, tierReward)) {


            this.getChestImage().setVisibility(View.VISIBLE);


            ImageView chestImage = this.getChestImage();


            Integer imageResource = chestReward.getImageResource();


            // imageResource is non-null here because hasChestReward already checked it.
            chestImage.setImageResource(imageResource.intValue());
            this.getChestImage().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    OnChestClicked listener = ItemViewHolder.this.onChestClicked;


                    if (listener != null) {

                        listener.onClick(it, tierReward);
                    }
                }
            });
        } else {


            this.getChestImage().setVisibility(View.INVISIBLE);
        }
    }

    private final ImageView getChestImage() {
        return (ImageView) this.chestImage$delegate.getValue();
    }

    private final View getDivider() {
        return (View) this.divider$delegate.getValue();
    }

    private final TextView getNameTextView() {
        return (TextView) this.nameTextView$delegate.getValue();
    }

    private final TextView getPositionTextView() {
        return (TextView) this.positionTextView$delegate.getValue();
    }

    private final TextView getScoreTextView() {
        return (TextView) this.scoreTextView$delegate.getValue();
    }

    /**
     * Turns the style's colour resource into a colour int and applies it to the medal as a tint
     * list for every state.
     */
    private final void setMedalTint(PositionStyle positionStyle) {


        ImageView medal = this.getPlayerPositionMedal();


        View itemView = this.itemView;


        medal.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), positionStyle.getMedalColor())));
    }

    /**
     * default_, roundTopCorners, roundBottomCorners and rounded each load a new drawable and
     * replace the row background. One of them has to run before highlightCurrentPlayer or
     * showOtherPlayerStyle, or the tint lands on the old background.
     */
    public final void default_() {


        View itemView = this.itemView;


        View contextView = this.itemView;


        itemView.setBackground(ContextCompat.getDrawable(contextView.getContext(), R.drawable.new_ranking_item_default));
    }

    /**
     * Highlights the current player's row: tints the background with the highlight colour, shows
     * the shadow medal and turns the name and score white.
     */
    public final void highlightCurrentPlayer() {


        View contextView = this.itemView;


        int color = ContextCompat.getColor(contextView.getContext(), R.color.new_ranking_item_highlight_row);


        View itemView = this.itemView;


        Drawable background = itemView.getBackground();


        this.tintBackground(color, background);
        this.getPlayerPositionShadowMedal().setVisibility(View.VISIBLE);
        this.getScoreTextView().setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.white));
        this.getNameTextView().setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.white));
        this.applyPlayerNameStyle();
    }

    public final void roundBottomCorners() {


        View itemView = this.itemView;


        View contextView = this.itemView;


        itemView.setBackground(ContextCompat.getDrawable(contextView.getContext(), R.drawable.new_ranking_item_bottom_rounded));
    }

    public final void roundTopCorners() {


        View itemView = this.itemView;


        View contextView = this.itemView;


        itemView.setBackground(ContextCompat.getDrawable(contextView.getContext(), R.drawable.new_ranking_item_top_rounded));
    }

    public final void rounded() {


        View itemView = this.itemView;


        View contextView = this.itemView;


        itemView.setBackground(ContextCompat.getDrawable(contextView.getContext(), R.drawable.new_ranking_item_rounded));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider also gives up its height.
     */
    public final void showDivider(boolean shouldShow) {


        this.getDivider().setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Undoes each change made by highlightCurrentPlayer, with the normal row tint, a hidden shadow
     * medal and the normal text colours, so a holder reused after showing the current player looks
     * like any other row.
     */
    public final void showOtherPlayerStyle() {


        View contextView = this.itemView;


        int color = ContextCompat.getColor(contextView.getContext(), R.color.new_ranking_item_row);


        View itemView = this.itemView;


        Drawable background = itemView.getBackground();


        this.tintBackground(color, background);
        this.getPlayerPositionShadowMedal().setVisibility(View.GONE);
        this.getNameTextView().setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.new_ranking_item_text_color));
        this.getScoreTextView().setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.new_ranking_item_points_color));
        this.applyPlayerNameStyle();
    }

    /**
     * Position and score go through String.valueOf before setText. The listener captures this data
     * object, so a tap reports the id of the player bound last, and each new bind replaces the
     * listener.
     */
    public final void showPlayer(final RankingPlayerViewData rankingPlayerViewData) {


        this.getNameTextView().setText(rankingPlayerViewData.getName());
        this.getPositionTextView().setText(String.valueOf(rankingPlayerViewData.getPosition()));
        this.getScoreTextView().setText(String.valueOf(rankingPlayerViewData.getScore()));
        this.getAvatarView().showAvatar(rankingPlayerViewData.getFacebookId(), rankingPlayerViewData.getName());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                OnPlayerClicked listener = ItemViewHolder.this.onPlayerClicked;


                if (listener != null) {

                    listener.onClick(it, rankingPlayerViewData.getId());
                }
            }
        });
    }

    /**
     * Sets the row's chest from its tier and reward, then picks the medal colour from the zone.
     * For example, zone STAYING maps to PositionStyle.MAINTAINING and the medal gets the
     * maintaining-position colour, while ASCENDING and DESCENDING map to styles of the same name.
     */
    public final void showTier(RankingPlayerViewData rankingPlayerViewData, RankingZone zone) {


        ChestReward chestReward = ChestReward.Companion.from(rankingPlayerViewData.getTier());


        TierReward tierReward = rankingPlayerViewData.getTierReward();


        this.bindChestReward(chestReward, tierReward);


        ItemViewHolder.PositionStyle positionStyle;
        switch (zone) {
            case ASCENDING:
                positionStyle = ItemViewHolder.PositionStyle.ASCENDING;
                break;
            case DESCENDING:
                positionStyle = PositionStyle.DESCENDING;
                break;
            case STAYING:
                positionStyle = ItemViewHolder.PositionStyle.MAINTAINING;
                break;
            default:
                // Reached only by a RankingZone constant this switch does not list.
                throw new NoWhenBranchMatchedException();
        }


        this.setMedalTint(positionStyle);
    }

    /**
     * Both listeners may be passed as null to turn off the matching tap.
     */
    public ItemViewHolder(View itemView, OnChestClicked onChestClicked, OnPlayerClicked onPlayerClicked) {
        super(itemView);


        this.onChestClicked = onChestClicked;
        this.onPlayerClicked = onPlayerClicked;
        this.nameTextView$delegate = UIBindingsKt.bind(itemView, R.id.ranking_player_name);
        this.positionTextView$delegate = UIBindingsKt.bind(itemView, R.id.ranking_player_position);
        this.scoreTextView$delegate = UIBindingsKt.bind(itemView, R.id.ranking_player_score);
        this.playerPositionMedal$delegate = UIBindingsKt.bind(itemView, R.id.player_position_medal);
        this.playerPositionShadowMedal$delegate = UIBindingsKt.bind(itemView, R.id.player_position_shadow_medal);
        this.avatarView$delegate = UIBindingsKt.bind(itemView, R.id.ranking_player_avatar);
        this.chestImage$delegate = UIBindingsKt.bind(itemView, R.id.player_position_chest);
        this.divider$delegate = UIBindingsKt.bind(itemView, R.id.ranking_player_divider);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Each chest drawable matches one reward tier. DEFAULT's null image is how hasChestReward
     * learns that the row gets no chest.
     */
    private static enum ChestReward {
        FIRST(R.drawable.ic_ranking_chest_1),
        SECOND(R.drawable.ic_ranking_chest_2),
        THIRD(R.drawable.ic_ranking_chest_3),
        DEFAULT(null);

        public static final ItemViewHolder.ChestReward.Companion Companion = new ItemViewHolder.ChestReward.Companion((DefaultConstructorMarker) null);

        private final Integer imageResource;

        public final Integer getImageResource() {
            return this.imageResource;
        }

        private ChestReward(Integer imageResource) {
            this.imageResource = imageResource;
        }

        public static final class Companion {
            /**
             * Maps each Tier constant to the ChestReward of the same name. Any Tier value it does
             * not list throws NoWhenBranchMatchedException.
             */
            public final ChestReward from(Tier tier) {


                ChestReward chestReward;
                switch (tier) {
                    case FIRST:
                        chestReward = ItemViewHolder.ChestReward.FIRST;
                        break;
                    case SECOND:
                        chestReward = ItemViewHolder.ChestReward.SECOND;
                        break;
                    case THIRD:
                        chestReward = ItemViewHolder.ChestReward.THIRD;
                        break;
                    case DEFAULT:
                        chestReward = ItemViewHolder.ChestReward.DEFAULT;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }


                return chestReward;
            }

            private Companion() {
            }

            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }

    /**
     * Each constant holds a colour resource id, not a colour, and setMedalTint resolves it against
     * the row's context.
     */
    private static enum PositionStyle {
        ASCENDING(R.color.new_ranking_item_ascending_position_color),
        DESCENDING(R.color.new_ranking_item_descending_position_color),
        MAINTAINING(R.color.new_ranking_item_maintaining_position_color);

        private final int medalColor;

        public final int getMedalColor() {
            return this.medalColor;
        }

        private PositionStyle(int medalColor) {
            this.medalColor = medalColor;
        }
    }

    public static final long SHOW_TOOLTIP_TIME = 3000L;
}
