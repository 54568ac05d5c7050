/*
 * Draws a horizontal bar filled to a percentage of this view's width, with an indicator image
 * centered on the end of the fill, plus max-reward items for coins and right answers. init fills
 * the reward items at once and shows the view. It defers the bar and the indicator until layout
 * has given this view a width. The view starts INVISIBLE rather than GONE, so it is still measured
 * and laid out while hidden.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view.components.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.v1.presentation.minishop.view.RewardInfo;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

public final class ProgressView extends ConstraintLayout {

    private final Lazy coinsRewardDelegate;
    private final Lazy rightAnswerRewardDelegate;
    private final Lazy progressIndicatorDelegate;
    private final Lazy progressDelegate;

    public ProgressView(Context context) {
        this(context, null, 0);
    }

    private final MaxRewardItemView getCoinsReward() {
        return (MaxRewardItemView) this.coinsRewardDelegate.getValue();
    }

    private final MaxRewardItemView getRightAnswerReward() {
        return (MaxRewardItemView) this.rightAnswerRewardDelegate.getValue();
    }

    private final ImageView getProgressIndicator() {
        return (ImageView) this.progressIndicatorDelegate.getValue();
    }

    private final View getProgress() {
        return (View) this.progressDelegate.getValue();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.coinsRewardDelegate = UIBindingsKt.bind(this, R.id.coin_max_reward);
        this.rightAnswerRewardDelegate = UIBindingsKt.bind(this, R.id.ra_max_reward);
        this.progressIndicatorDelegate = UIBindingsKt.bind(this, R.id.progress_indicator);
        this.progressDelegate = UIBindingsKt.bind(this, R.id.progress_bar);
        LayoutInflater.from(context).inflate(R.layout.piggy_bank_progress_layout, this, true);
        hide();
    }

    public final void init(int i, List<RewardInfo> maxReward) {
        // doOnLayout runs the block once this view has been laid out, or right away if it already
        // has been. Before that, getWidth() is zero and would give an empty bar.
        ViewKt.doOnLayout(this, view -> {
            setProgress(i);
            return Unit.INSTANCE;
        });
        for (RewardInfo rewardInfo : maxReward) {
            showReward(rewardInfo);
        }
        show();
    }

    private final float centerIndicatorOffset(float x) {
        // The width is halved in integer arithmetic before the cast, so a 25-pixel indicator
        // shifts left by 12, not 12.5.
        return x - ((float) (getProgressIndicator().getWidth() / 2));
    }

    private final void setProgress(int i) {
        setProgressBarLevel(i);
        updateIndicatorPosition();
    }

    // Places the indicator, centered, at the end of the filled bar.
    private final void updateIndicatorPosition() {
        // With bar x 40, indicator width 24 and bar width 150, the new x is 40 + 150 - 12 = 178.
        getProgressIndicator().setX(centerIndicatorOffset(getProgress().getX() + ((float) getProgress().getLayoutParams().width)));
    }

    private final void setProgressBarLevel(int i) {
        // Scales this view's laid-out width, which the bar's own changes do not shrink.
        getProgress().getLayoutParams().width = ProgressCalculator.INSTANCE.calculate(i, getWidth());
        // updateIndicatorPosition reads the layout params width rather than the measured width, so
        // it sees the new value before this relayout happens. For example, a percentage of 50 on a
        // 300-pixel view gives 150.
        getProgress().requestLayout();
    }

    private final void show() {
        setVisibility(VISIBLE);
    }

    private final void hide() {
        setVisibility(INVISIBLE);
    }

    private final void showReward(RewardInfo rewardInfo) {
        // Types other than RIGHT_ANSWER and COIN are skipped. A later entry of the same type
        // overwrites the earlier one because both go to the same item view.
        switch (rewardInfo.getType()) {
            case RIGHT_ANSWER:
                getRightAnswerReward().init(R.drawable.rightanswer_minipu, rewardInfo.getAmount());
                break;
            case COIN:
                getCoinsReward().init(R.drawable.minishop_piggy_bank_minicoin, rewardInfo.getAmount());
                break;
            default:
                break;
        }
    }
}
