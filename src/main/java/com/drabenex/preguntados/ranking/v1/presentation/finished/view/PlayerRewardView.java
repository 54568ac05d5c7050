/*
 * Shows up to three reward slots, each an amount text and an icon, with separators between them,
 * inside an inflated constraint layout. The child views are looked up through Lazy bindings the
 * first time a getter reads them, so getters must run after the constructor has inflated the
 * layout. showMultipleRewards fills the slots by list position through bindReward, while
 * showSingleReward fills only the first slot. Both make the whole view visible, and both pick the
 * icon through getRewardIconResource.
 */
package com.drabenex.preguntados.ranking.v1.presentation.finished.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.RewardType;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlayerRewardView extends ConstraintLayout {

    private final Lazy firstRewardIcon$delegate = UIBindingsKt.bind(this, R.id.first_player_reward_icon);
    private final Lazy firstRewardAmount$delegate = UIBindingsKt.bind(this, R.id.first_player_reward_text);
    /**
     * Binds two ids into one list, so the first separator is element 0 and the second is element
     * 1; bindReward depends on this order.
     */
    private final Lazy separators$delegate = UIBindingsKt.bind(this, R.id.first_separator, R.id.second_separator);
    private final Lazy secondRewardIcon$delegate = UIBindingsKt.bind(this, R.id.second_player_reward_icon);
    private final Lazy secondRewardAmount$delegate = UIBindingsKt.bind(this, R.id.second_player_reward_text);
    private final Lazy thirdRewardIcon$delegate = UIBindingsKt.bind(this, R.id.third_player_reward_icon);
    private final Lazy thirdRewardAmount$delegate = UIBindingsKt.bind(this, R.id.third_player_reward_text);

    public PlayerRewardView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public PlayerRewardView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only replaces defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
    }

    // Applies the default arguments selected by the mask bits.
    public PlayerRewardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PlayerRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this view, where the id
        // bindings later find them.
        LayoutInflater.from(context).inflate(R.layout.view_ranking_reward_to_collect_v1, this, true);

        // Replaces any existing layout params with the full parent width and a height that wraps
        // the inflated content.
        setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    private final ImageView getFirstRewardIcon() {
        return (ImageView) firstRewardIcon$delegate.getValue();
    }

    private final TextView getFirstRewardAmount() {
        return (TextView) firstRewardAmount$delegate.getValue();
    }

    private final List<View> getSeparators() {
        return (List<View>) separators$delegate.getValue();
    }

    private final ImageView getSecondRewardIcon() {
        return (ImageView) secondRewardIcon$delegate.getValue();
    }

    private final TextView getSecondRewardAmount() {
        return (TextView) secondRewardAmount$delegate.getValue();
    }

    private final ImageView getThirdRewardIcon() {
        return (ImageView) thirdRewardIcon$delegate.getValue();
    }

    private final TextView getThirdRewardAmount() {
        return (TextView) thirdRewardAmount$delegate.getValue();
    }

    public final void showMultipleRewards(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        // Slots are filled in index order 0, 1, 2. A list shorter than three leaves the later
        // slots as they were, and elements past index 2 are ignored.
        bindReward(0, rewards, getFirstRewardAmount(), getFirstRewardIcon());
        bindReward(1, rewards, getSecondRewardAmount(), getSecondRewardIcon());
        bindReward(2, rewards, getThirdRewardAmount(), getThirdRewardIcon());
        setVisibility(View.VISIBLE);
    }

    private final void bindReward(int index, List<Reward> rewards, TextView textView, ImageView imageView) {
        // getOrNull returns null for an index past the end instead of throwing, so a missing
        // reward makes this call do nothing.
        Reward reward = CollectionsKt.getOrNull(rewards, index);
        if (reward != null) {
            textView.setText(String.valueOf(reward.getAmount()));
            imageView.setImageResource(getRewardIconResource(reward.getType()));
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);

            // The separator before slot index sits at index minus one. Index 0 asks for element
            // -1, which getOrNull turns into null, so no separator is shown. Index 1 shows the
            // first separator and index 2 the second.
            View view = CollectionsKt.getOrNull(getSeparators(), index - 1);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showSingleReward(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        // Only the first slot's text and icon are set here; the second and third slots and the
        // separators are left as they are.
        getFirstRewardAmount().setText(String.valueOf(reward.getAmount()));
        getFirstRewardIcon().setImageResource(getRewardIconResource(reward.getType()));
        setVisibility(View.VISIBLE);
        getFirstRewardIcon().setVisibility(View.VISIBLE);
    }

    private final int getRewardIconResource(RewardType rewardType) {
        int id;
        // Each listed reward type maps to one drawable. A switch on a null rewardType throws
        // NullPointerException, and any enum value not listed reaches the default and throws
        // NoWhenBranchMatchedException.
        switch (rewardType) {
            case COINS:
                id = R.drawable.ic_coin;
                break;
            case GEMS:
                id = R.drawable.ic_gem;
                break;
            case CREDITS:
                id = R.drawable.ic_credits_rotated;
                break;
            case RIGHT_ANSWERS:
                id = R.drawable.ic_right_answer;
                break;
            case LIVES:
                id = R.drawable.ic_live;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return id;
    }
}
