/*
 * Fills a fixed grid of nine opponent cells. onBindViewHolder maps each position to an entry of
 * the opponents list, and the ViewHolder switches the cell to an eliminated, playing or empty
 * state. Positions beyond the list become empty cells, and entries past the ninth are never shown.
 * onCreateViewHolder sizes each cell to a third of the parent's height after two vertical gaps,
 * the same gap the grid decorator adds above every cell after the first three. Opponents
 * eliminated this round also get a one-shot skull animation made of fade, scale and
 * vertical-movement stages, timed from a 70 ms base unit.
 */
package com.drabenex.preguntados.survival.v2.presentation.opponent;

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

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;
import kotlin.random.RandomKt;

import java.util.Collections;
import java.util.List;

/**
 * Controls the RecyclerView containing all the players that are in the current match
 */
public final class OpponentViewAdapter extends RecyclerView.Adapter<OpponentViewAdapter.ViewHolder> {

    /**
     * Fixes both the item count and the row count used in cell sizing: 9 / 3 gives three rows.
     */
    private static final int MAX_ITEMS = 9;

    /**
     * Holds one grid cell. Each show method sets the skull and overlay visibility itself, because
     * a recycled holder may still carry the previous state.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each Lazy resolves its view from itemView on first getValue, so a view is looked up once
         * and then reused.
         */
        private final Lazy nameTextView$delegate;
        private final Lazy avatarView$delegate;
        private final Lazy frameImageView$delegate;
        private final Lazy skullImage$delegate;
        private final Lazy eliminatedLayerImageView$delegate;

        public ViewHolder(final View itemView) {
            super(itemView);
            nameTextView$delegate = UIBindingsKt.bind(itemView, R.id.player_name);
            avatarView$delegate = UIBindingsKt.bind(itemView, R.id.player_avatar_view);
            frameImageView$delegate = UIBindingsKt.bind(itemView, R.id.frame_image_view);
            skullImage$delegate = UIBindingsKt.bind(itemView, R.id.skull);
            eliminatedLayerImageView$delegate = UIBindingsKt.bind(itemView, R.id.eliminated_layer_image_view);
        }

        private TextView getNameTextView() {
            return (TextView)nameTextView$delegate.getValue();
        }

        private AvatarView getAvatarView() {
            return (AvatarView)avatarView$delegate.getValue();
        }

        private ImageView getFrameImageView() {
            return (ImageView)frameImageView$delegate.getValue();
        }

        private ImageView getSkullImage() {
            return (ImageView)skullImage$delegate.getValue();
        }

        private ImageView getEliminatedLayerImageView() {
            return (ImageView)eliminatedLayerImageView$delegate.getValue();
        }

        /**
         * Sets the name and avatar shared by the eliminated and playing states. It makes the
         * avatar visible again, since showEmpty may have hidden it on a recycled holder.
         */
        private void bindPlayer(final OpponentViewData opponent) {
            getNameTextView().setText(opponent.getName());
            getAvatarView().setVisibility(View.VISIBLE);
            getAvatarView().showAvatar(opponent.getFacebookId(), opponent.getName());
        }

        /**
         * With the 70 ms unit the fade from transparent to opaque lasts 70 ms, starting at the
         * shared random offset.
         */
        private Animation createAlphaAnimation(final long millis, final long start) {
            final AlphaAnimation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
            final long duration = millis * 1;
            animFadeIn.setDuration(duration);
            animFadeIn.setStartOffset(start);

            return animFadeIn;
        }

        /**
         * The pivot is the view's centre on both axes, so the skull grows and shrinks in place
         * rather than from a corner.
         */
        private ScaleAnimation createScaleAnimation(final float fromScale, final float toScale) {
            final int type = Animation.RELATIVE_TO_SELF;
            final ScaleAnimation scaleAnim = new ScaleAnimation(fromScale, toScale, fromScale, toScale, type, 0.5f, type, 0.5f);
            return scaleAnim;
        }

        /**
         * Chains three scale stages back to back by adding each duration to the next stage's start
         * offset. With millis 70 and offset s, the durations are 420, 420 and 490 ms, starting at
         * s, s+420 and s+840, so the last stage ends at s+1330.
         */
        private Animation createScaleAnimationSet(final long millis, final long start) {
            long offsetMillis = 0L;

            final ScaleAnimation scaleAnim1 = createScaleAnimation(0.395f, 2.070f);
            final long duration1 = millis * 6L;
            scaleAnim1.setDuration(duration1);
            scaleAnim1.setStartOffset(start + offsetMillis);
            offsetMillis += duration1;

            final ScaleAnimation scaleAnim2 = createScaleAnimation(1.0f, 0.494f);
            final long duration2 = millis * 6L;
            scaleAnim2.setDuration(duration2);
            scaleAnim2.setStartOffset(start + offsetMillis);
            offsetMillis += duration2;

            final ScaleAnimation scaleAnim3 = createScaleAnimation(1.0f, 0.980f);
            final long duration3 = millis * 7L;
            scaleAnim3.setDuration(duration3);
            scaleAnim3.setStartOffset(start + offsetMillis);

            final AnimationSet scaleAnimSet = new AnimationSet(false);
            scaleAnimSet.addAnimation(scaleAnim1);
            scaleAnimSet.addAnimation(scaleAnim2);
            scaleAnimSet.addAnimation(scaleAnim3);

            return scaleAnimSet;
        }

        /**
         * Moves only along Y, in fractions of the view's own height; X stays at 0.
         */
        private TranslateAnimation createTranslateAnimation(final float fromY, final float toY) {
            final int type = Animation.RELATIVE_TO_SELF;
            final TranslateAnimation translateAnim = new TranslateAnimation(type, 0f, type, 0f, type, fromY, type, toY);
            return translateAnim;
        }

        /**
         * Chains four vertical moves in the same way as the scale set. With millis 70 and offset
         * s, the durations are 140, 420, 210 and 350 ms, starting at s, s+140, s+560 and s+770, so
         * the last move ends at s+1120.
         */
        private Animation createTranslateAnimationSet(final long millis, final long start) {
            long offsetMillis = 0L;

            final TranslateAnimation translateAnim1 = createTranslateAnimation(0.08f, 0.4f);
            final long duration1 = millis * 2L;
            translateAnim1.setDuration(duration1);
            translateAnim1.setStartOffset(start + offsetMillis);
            offsetMillis += duration1;

            final TranslateAnimation translateAnim2 = createTranslateAnimation(0f, -1.360f);
            final long duration2 = millis * 6L;
            translateAnim2.setDuration(duration2);
            translateAnim2.setStartOffset(start + offsetMillis);
            offsetMillis += duration2;

            final TranslateAnimation translateAnim3 = createTranslateAnimation(0f, 1.0f);
            final long duration3 = millis * 3L;
            translateAnim3.setDuration(duration3);
            translateAnim3.setStartOffset(start + offsetMillis);
            offsetMillis += duration3;

            final TranslateAnimation translateAnim4 = createTranslateAnimation(0f, -0.040f);
            final long duration4 = millis * 5L;
            translateAnim4.setDuration(duration4);
            translateAnim4.setStartOffset(start + offsetMillis);

            final AnimationSet translateAnimSet = new AnimationSet(false);
            translateAnimSet.addAnimation(translateAnim1);
            translateAnimSet.addAnimation(translateAnim2);
            translateAnimSet.addAnimation(translateAnim3);
            translateAnimSet.addAnimation(translateAnim4);

            return translateAnimSet;
        }

        private AnimationSet createEliminatedAnimation() {
            // Base time unit; every stage duration is a multiple of it.
            final long minuteAnimationMillis = 70L;

            // Random start offset below 30 ms
            final long animationStart = RandomKt.Random(System.currentTimeMillis()).nextLong(30L);

            // Passing false lets each child animation keep its own interpolator. The fade, scale
            // and translate groups run at the same time, all from the same random start.
            final AnimationSet eliminatedAnimationSet = new AnimationSet(false);

            final Animation alphaAnimation = createAlphaAnimation(minuteAnimationMillis, animationStart);
            eliminatedAnimationSet.addAnimation(alphaAnimation);

            final Animation scaleAnimationSet = createScaleAnimationSet(minuteAnimationMillis, animationStart);
            eliminatedAnimationSet.addAnimation(scaleAnimationSet);

            final Animation translateAnimationSet = createTranslateAnimationSet(minuteAnimationMillis, animationStart);
            eliminatedAnimationSet.addAnimation(translateAnimationSet);

            return eliminatedAnimationSet;
        }

        /**
         * Greys the avatar and shows the skull and overlay on every bind. The animation only plays
         * when the opponent was eliminated in this round, so rebinding later shows the skull
         * without replaying it.
         */
        public void showEliminated(final OpponentViewData opponent) {
            bindPlayer(opponent);

            getFrameImageView().setImageResource(R.drawable.survival_opponent_avatar_eliminated);
            getAvatarView().convertImageToGreyScale();

            getSkullImage().setVisibility(View.VISIBLE);
            getEliminatedLayerImageView().setVisibility(View.VISIBLE);

            boolean animateEliminated = opponent.getEliminatedThisRound();
            if (animateEliminated) {
                getSkullImage().startAnimation(createEliminatedAnimation());
            }
        }

        public void showPlaying(final OpponentViewData opponent) {
            bindPlayer(opponent);

            getFrameImageView().setImageResource(R.drawable.survival_opponent_avatar_playing);

            getSkullImage().setVisibility(View.GONE);
            getEliminatedLayerImageView().setVisibility(View.GONE);
        }

        /**
         * Clears every view the other states set, so a holder reused for a position past the list
         * keeps no trace of an earlier opponent.
         */
        public void showEmpty() {
            getNameTextView().setText("");
            getAvatarView().setVisibility(View.GONE);
            getFrameImageView().setImageResource(R.drawable.survival_opponent_avatar_empty);
            getSkullImage().setVisibility(View.GONE);
            getEliminatedLayerImageView().setVisibility(View.GONE);
        }
    }

    /**
     * The caller's list is stored as passed, not copied.
     */
    private final List<OpponentViewData> opponents;

    public OpponentViewAdapter(final List<OpponentViewData> opponents) {
        this.opponents = opponents;
    }

    /**
     * With no list, all nine cells are shown empty.
     */
    public OpponentViewAdapter() {
        this(Collections.<OpponentViewData>emptyList());
    }

    public List<OpponentViewData> getOpponents() {
        return opponents;
    }

    /**
     * For example, with 4 opponents, positions 0 to 3 show players and positions 4 to 8 show empty
     * cells. An opponent in eliminated state takes precedence over playing.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        if (i < opponents.size()) {
            if (opponents.get(i).isEliminated()) {
                viewHolder.showEliminated(opponents.get(i));
            } else {
                viewHolder.showPlaying(opponents.get(i));
            }
        } else {
            viewHolder.showEmpty();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_opponent_player_v2, viewGroup, false);

        final int verticalSpacing = viewGroup.getResources().getDimensionPixelSize(R.dimen.survival_opponent_grid_spacing_vertical);
        // Math.floor has no effect here, because MAX_ITEMS / 3 is integer division and gives 3.
        // With a parent height of 960 px and a spacing of 30 px, each cell is (960 − 30×2) / 3 =
        // 300 px. Three rows plus two gaps then fill the 960 px exactly.
        view.getLayoutParams().height = (viewGroup.getHeight() - (verticalSpacing * (int)(Math.floor(MAX_ITEMS / 3) - 1))) / (int)Math.floor(MAX_ITEMS / 3);

        return new ViewHolder(view);
    }

    /**
     * The count is always nine, whatever the list size, so the grid keeps its shape.
     */
    @Override
    public int getItemCount() {
        return MAX_ITEMS;
    }
}
