/*
 * Feeds a fixed grid of nine opponent cells to a RecyclerView from a list of OpponentViewData.
 * Each position within the list shows its opponent as playing or eliminated, and positions past
 * the end of the list show an empty slot, so entries beyond the ninth are never shown. Cell height
 * is set at creation to a third of the parent's height minus two vertical gaps. ViewHolder binds
 * its child views lazily and, for opponents eliminated this round, plays a skull animation built
 * from alpha, scale and translate parts timed on a 70 ms frame.
 */
package com.drabenex.preguntados.survival.v1.presentation.opponent;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.random.RandomKt;
import kotlin.reflect.KProperty;

import java.util.List;

public final class OpponentViewAdapter extends RecyclerView.Adapter<OpponentViewAdapter.ViewHolder> {
    public static final OpponentViewAdapter.Companion Companion = new OpponentViewAdapter.Companion((DefaultConstructorMarker) null);
    /**
     * Kept by reference as passed in; the adapter only reads it, so a change shows only after the
     * caller notifies the adapter.
     */
    private final List<OpponentViewData> opponents;


    public List<OpponentViewData> getOpponents() {
        return this.opponents;
    }

    public OpponentViewAdapter(List<OpponentViewData> opponents) {
        super();
        Intrinsics.checkParameterIsNotNull(opponents, "opponents");
        this.opponents = opponents;
    }

    // Default-argument bridge: bit 0 of the mask means "use an empty list".
    public OpponentViewAdapter(List opponents, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: the no-argument constructor passes null with mask 1, so the list becomes
        // emptyList() and all nine cells bind as empty.
        this((defaultsMask & 1) != 0 ? CollectionsKt.emptyList() : opponents);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // so the inflated root gets matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_opponent_player, parent, false);
        int dimensionPixelsSize = parent.getResources().getDimensionPixelSize(R.dimen.survival_opponent_grid_spacing_vertical);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // Example: a 900 px parent with 30 px spacing gives (900 - 60) / 3 = 280 px per cell, with
        // integer division dropping any remainder; the parent's height is read once here, so
        // existing holders keep their height if it changes later.
        view.getLayoutParams().height = (parent.getHeight() - dimensionPixelsSize * 2) / 3;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int index) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Positions at or past the list size have no opponent; with 5 opponents, positions 5 to 8
        // show empty slots.
        if (index < this.opponents.size()) {
            if (this.opponents.get(index).isEliminated()) {
                viewHolder.showEliminated(this.opponents.get(index));
            } else {
                viewHolder.showPlaying(this.opponents.get(index));
            }
        } else {
            viewHolder.showEmpty();
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at nine whatever the list holds; opponents past index 8 are never bound.
        return 9;
    }

    /**
     * Starts with an empty list by going through the default-argument bridge.
     */
    public OpponentViewAdapter() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Indexed 0 name, 1 avatar, 2 frame, 3 skull, 4 eliminated overlay; each getter reads its
         * entry, but the view comes from the matching Lazy.
         */
        static final KProperty[] viewProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "nameTextView", "getNameTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "avatarView", "getAvatarView()Lcom/drabenex/preguntados/widgets/avatar/AvatarView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "frameImageView", "getFrameImageView()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "skullImage", "getSkullImage()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "eliminatedLayerImageView", "getEliminatedLayerImageView()Landroid/widget/ImageView;"))};
        private final Lazy nameTextViewLazy;
        private final Lazy avatarViewLazy;
        private final Lazy frameImageViewLazy;
        private final Lazy skullImageLazy;
        private final Lazy eliminatedLayerImageViewLazy;

        /**
         * bindPlayer runs first, so the name and avatar are set before the greyscale and overlays
         * are applied; the skull animates only when eliminatedThisRound is true, so a later rebind
         * of the same opponent shows it without motion.
         */
        public final void showEliminated(OpponentViewData opponentViewData) {
            Intrinsics.checkParameterIsNotNull(opponentViewData, "opponentViewData");
            this.bindPlayer(opponentViewData);
            this.getFrameImageView().setImageResource(R.drawable.survival_opponent_avatar_eliminated);
            this.getAvatarView().convertImageToGreyScale();
            this.getSkullImage().setVisibility(View.VISIBLE);
            this.getEliminatedLayerImageView().setVisibility(View.VISIBLE);
            if (opponentViewData.getEliminatedThisRound()) {
                this.getSkullImage().startAnimation(this.createEliminationAnimation());
            }

        }

        /**
         * Clears the name and hides the avatar, skull and eliminated overlay. The frame switches to
         * the empty artwork.
         */
        public final void showEmpty() {
            this.getNameTextView().setText("");
            this.getAvatarView().setVisibility(View.GONE);
            this.getFrameImageView().setImageResource(R.drawable.survival_opponent_avatar_empty);
            this.getSkullImage().setVisibility(View.GONE);
            this.getEliminatedLayerImageView().setVisibility(View.GONE);
        }

        /**
         * Shared first step of showPlaying and showEliminated; passes the opponent's Facebook id
         * and name to the avatar view.
         */
        private final void bindPlayer(OpponentViewData opponent) {
            this.getNameTextView().setText(opponent.getName());
            // Holders are recycled, so this undoes the GONE that showEmpty may
            // have set.
            this.getAvatarView().setVisibility(View.VISIBLE);
            this.getAvatarView().showAvatar(opponent.getFacebookId(), opponent.getName());
        }

        /**
         * Skull and overlay are set to GONE because a recycled holder may last have shown an
         * eliminated opponent.
         */
        public final void showPlaying(OpponentViewData opponentViewData) {
            Intrinsics.checkParameterIsNotNull(opponentViewData, "opponentViewData");
            this.bindPlayer(opponentViewData);
            this.getFrameImageView().setImageResource(R.drawable.survival_opponent_avatar_playing);
            this.getSkullImage().setVisibility(View.GONE);
            this.getEliminatedLayerImageView().setVisibility(View.GONE);
        }

        /**
         * Each getter casts its Lazy value, so the bound id in the item layout must be of that
         * view type or the cast throws.
         */
        private final AvatarView getAvatarView() {
            Lazy avatarViewLazy = this.avatarViewLazy;
            KProperty avatarViewProperty = viewProperties[1];
            return (AvatarView) avatarViewLazy.getValue();
        }

        private final ImageView getEliminatedLayerImageView() {
            Lazy eliminatedLayerImageViewLazy = this.eliminatedLayerImageViewLazy;
            KProperty eliminatedLayerImageViewProperty = viewProperties[4];
            return (ImageView) eliminatedLayerImageViewLazy.getValue();
        }

        private final ImageView getFrameImageView() {
            Lazy frameImageViewLazy = this.frameImageViewLazy;
            KProperty frameImageViewProperty = viewProperties[2];
            return (ImageView) frameImageViewLazy.getValue();
        }

        private final TextView getNameTextView() {
            Lazy nameTextViewLazy = this.nameTextViewLazy;
            KProperty nameTextViewProperty = viewProperties[0];
            return (TextView) nameTextViewLazy.getValue();
        }

        private final ImageView getSkullImage() {
            Lazy skullImageLazy = this.skullImageLazy;
            KProperty skullImageProperty = viewProperties[3];
            return (ImageView) skullImageLazy.getValue();
        }

        private final Animation createAlphaAnimation(long halfDuration, long startOffset) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            // Fades from transparent to opaque over halfDuration ms after startOffset; with the 70
            // ms frame that is one frame, 0 to 70 ms at offset 0.
            alphaAnimation.setDuration(1L * halfDuration);
            alphaAnimation.setStartOffset(startOffset);
            return (Animation) alphaAnimation;
        }

        private final ScaleAnimation createScaleAnimation(float scaleFrom, float scaleTo) {
            // Type 1 is Animation.RELATIVE_TO_SELF, so the 0.5, 0.5 pivot scales about the view's
            // centre, equally on both axes.
            return new ScaleAnimation(scaleFrom, scaleTo, scaleFrom, scaleTo, 1, 0.5F, 1, 0.5F);
        }

        private final TranslateAnimation createTranslateAnimation(float fromYDelta, float toYDelta) {
            // Only the Y delta varies, given as RELATIVE_TO_SELF fractions of the view's height;
            // for example, 0.4 moves the view down by 40 percent of its height.
            return new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, fromYDelta, 1, toYDelta);
        }

        /**
         * Three timed steps in one set, each a multiple of the frame; at 70 ms and offset 0 they
         * run 0.395 to 2.07 over 0 to 420 ms, 1.0 to 0.494 over 420 to 840 ms, and 1.0 to 0.98
         * over 840 to 1330 ms; shareInterpolator false keeps each child's own interpolator.
         */
        private final Animation createScaleAnimationSet(long frameDurationMillis, long startOffset) {
            ScaleAnimation bigInAnim = this.createScaleAnimation(0.395F, 2.07F);
            bigInAnim.setDuration(6L * frameDurationMillis);
            bigInAnim.setStartOffset(startOffset);
            ScaleAnimation smallOutAnim = this.createScaleAnimation(1.0F, 0.494F);
            smallOutAnim.setDuration(6L * frameDurationMillis);
            smallOutAnim.setStartOffset(6L * frameDurationMillis + startOffset);
            ScaleAnimation bigOutAnim = this.createScaleAnimation(1.0F, 0.98F);
            bigOutAnim.setDuration(7L * frameDurationMillis);
            bigOutAnim.setStartOffset(12L * frameDurationMillis + startOffset);
            AnimationSet scaleAnimationSet = new AnimationSet(false);
            scaleAnimationSet.addAnimation((Animation) bigInAnim);
            scaleAnimationSet.addAnimation((Animation) smallOutAnim);
            scaleAnimationSet.addAnimation((Animation) bigOutAnim);
            return (Animation) scaleAnimationSet;
        }

        /**
         * Four vertical steps chained by offsets; at 70 ms and offset 0 they run 0.08 to 0.4 over
         * 0 to 140 ms, 0 to -1.36 over 140 to 560 ms, 0 to 1.0 over 560 to 770 ms, and 0 to -0.04
         * over 770 to 1120 ms.
         */
        private final Animation createTranslateAnimationSet(long frameDurationMillis, long startOffset) {
            TranslateAnimation translateInAnim = this.createTranslateAnimation(0.08F, 0.4F);
            translateInAnim.setDuration(2L * frameDurationMillis);
            translateInAnim.setStartOffset(startOffset);
            TranslateAnimation interferenceAnim = this.createTranslateAnimation(0.0F, -1.36F);
            interferenceAnim.setDuration(6L * frameDurationMillis);
            interferenceAnim.setStartOffset(2L * frameDurationMillis + startOffset);
            TranslateAnimation returnAnim = this.createTranslateAnimation(0.0F, 1.0F);
            returnAnim.setDuration(3L * frameDurationMillis);
            returnAnim.setStartOffset(8L * frameDurationMillis + startOffset);
            TranslateAnimation translateOutAnim = this.createTranslateAnimation(0.0F, -0.04F);
            translateOutAnim.setDuration(5L * frameDurationMillis);
            translateOutAnim.setStartOffset(11L * frameDurationMillis + startOffset);
            AnimationSet translateAnimationSet = new AnimationSet(false);
            translateAnimationSet.addAnimation((Animation) translateInAnim);
            translateAnimationSet.addAnimation((Animation) interferenceAnim);
            translateAnimationSet.addAnimation((Animation) returnAnim);
            translateAnimationSet.addAnimation((Animation) translateOutAnim);
            return (Animation) translateAnimationSet;
        }

        private final Animation createEliminationAnimation() {
            // Every duration and offset below is a multiple of this frame, so changing it rescales
            // the whole sequence.
            long frameDurationMillis = 70L;
            // Random start offset below 30 ms, seeded with the current time.
            long startOffset = RandomKt.Random(System.currentTimeMillis()).nextLong(30L);
            // The same offset goes to all three parts, so they stay in step; for example, an
            // offset of 12 ms runs the scale steps over 12 to 1342 ms, the longest part, which
            // sets the total length.
            AnimationSet eliminationAnimationSet = new AnimationSet(false);
            Animation alphaAnim = this.createAlphaAnimation(frameDurationMillis, startOffset);
            eliminationAnimationSet.addAnimation(alphaAnim);
            Animation scaleAnim = this.createScaleAnimationSet(frameDurationMillis, startOffset);
            eliminationAnimationSet.addAnimation(scaleAnim);
            Animation translateAnim = this.createTranslateAnimationSet(frameDurationMillis, startOffset);
            eliminationAnimationSet.addAnimation(translateAnim);
            return (Animation) eliminationAnimationSet;
        }

        /**
         * Only sets up the Lazy bindings on itemView; each child view is looked up when a show
         * method first calls its getter.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.nameTextViewLazy = UIBindingsKt.bind(itemView, R.id.player_name);
            this.avatarViewLazy = UIBindingsKt.bind(itemView, R.id.player_avatar_view);
            this.frameImageViewLazy = UIBindingsKt.bind(itemView, R.id.frame_image_view);
            this.skullImageLazy = UIBindingsKt.bind(itemView, R.id.skull);
            this.eliminatedLayerImageViewLazy = UIBindingsKt.bind(itemView, R.id.eliminated_layer_image_view);
        }
    }

    /**
     * Has no members; the static Companion field creates its one instance through the marker
     * constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
