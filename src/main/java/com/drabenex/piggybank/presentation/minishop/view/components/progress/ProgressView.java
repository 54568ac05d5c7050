/*
 * Draws a progress bar sized to a percentage of this view's own width, with an indicator image
 * centred on the bar's end and max-reward entries beside it. The view stays invisible from
 * construction until init runs. Reward entries are filled and the view is shown at once, but the
 * bar width is set only once a layout pass has given this view a real width. Child views are
 * reached through Lazy bindings keyed by id.
 */
package com.drabenex.piggybank.presentation.minishop.view.components.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.presentation.minishop.view.RewardInfo;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

public final class ProgressView extends ConstraintLayout {

    private final Lazy coinsReward = UIBindingsKt.bind(this, R.id.coin_max_reward);
    private final Lazy rightAnswerReward = UIBindingsKt.bind(this, R.id.ra_max_reward);
    private final Lazy progressIndicator = UIBindingsKt.bind(this, R.id.progress_indicator);
    private final Lazy progress = UIBindingsKt.bind(this, R.id.progress_bar);

    public ProgressView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pb_progress_layout, this, true);
        // Hidden until init so an empty bar and unset rewards never show.
        hide();
    }

    public void init(int progress, @NonNull List<RewardInfo> maxReward) {
        // getWidth is 0 before layout, which would make the bar width 0, so sizing waits for a
        // layout pass. doOnLayout runs right away if the view is already laid out with no layout
        // pending.
        ViewKt.doOnLayout(this, view -> {
            setProgress(progress);
            return Unit.INSTANCE;
        });

        // Each entry fills the slot for its type, so a later entry of the same type overwrites an
        // earlier one.
        for (RewardInfo reward : maxReward) {
            applyReward(reward);
        }

        show();
    }

    private void applyReward(RewardInfo reward) {
        // Only COIN and RIGHT_ANSWER have slots; other types leave the view unchanged.
        switch (reward.getType()) {

            case COIN:
                getCoinsReward().init(R.drawable.minishop_piggy_bank_minicoin, reward.getAmount());
                break;

            case RIGHT_ANSWER:
                getRightAnswerReward().init(R.drawable.rightanswer_minipu, reward.getAmount());
                break;

        }
    }

    private float indicatorOffset(float viewCenter) {
        // Integer division rounds half the width down, so an indicator 25 pixels wide is moved
        // back 12.
        return viewCenter - (getProgressIndicator().getWidth() / 2);
    }

    private void updateIndicatorPosition() {
        // Uses the layout-params width just set, not the measured width, because the requested
        // layout has not run yet. For example, bar x 10, width 200 and indicator width 24 put the
        // indicator at 198.
        getProgressIndicator().setX(indicatorOffset(getProgress().getX() + getProgress().getLayoutParams().width));
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    private MaxRewardItemView getCoinsReward() {
        return (MaxRewardItemView) coinsReward.getValue();
    }

    private View getProgress() {
        return (View) progress.getValue();
    }

    private ImageView getProgressIndicator() {
        return (ImageView) progressIndicator.getValue();
    }

    private MaxRewardItemView getRightAnswerReward() {
        return (MaxRewardItemView) rightAnswerReward.getValue();
    }

    private void hide() {
        setVisibility(INVISIBLE);
    }

    private void setProgress(int progress) {
        // The bar width must be set first, since the indicator position is read from it.
        setProgressBarLevel(progress);
        updateIndicatorPosition();
    }

    private void setProgressBarLevel(int progress) {
        View progressView = getProgress();
        // At 40 percent with this view 500 pixels wide, the bar becomes 200 pixels wide.
        progressView.getLayoutParams().width = ProgressCalculator.INSTANCE.calculate(
                progress,
                getWidth());
        progressView.requestLayout();
    }
}
