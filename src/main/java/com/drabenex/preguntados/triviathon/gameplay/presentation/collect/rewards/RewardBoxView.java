/*
 * A LinearLayout that shows a list of rewards by adding one RewardItemView child per Reward, in
 * list order. The constructors follow the usual View overloads, with the shorter ones routed
 * through the mask constructor to fill in a null AttributeSet or a zero default style.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.collect.rewards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Reward;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RewardBoxView extends LinearLayout {
    public RewardBoxView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the mask constructor replaces both attrs and defStyleAttr,
        // giving (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public RewardBoxView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 sets only bit 4, so attrs is passed through and only defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public RewardBoxView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Applies the defaults selected by the bits of the mask.
    public RewardBoxView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 controls attrs and bit 4 controls defStyleAttr; with mask 0 both arguments pass
        // through unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void addItemView(RewardItemView view) {
        addView(view);
    }

    private final void addRewardView(Reward reward) {
        addItemView(createRewardItemView(reward));
    }

    /**
     * Uses this layout's own context so each child is built with the same theme and resources as
     * the box.
     */
    private final RewardItemView createRewardItemView(Reward reward) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        RewardItemView view = new RewardItemView(context);
        view.setReward(reward);
        return view;
    }

    /**
     * Existing children are never removed, so every call appends another row of items; an empty
     * list adds nothing.
     */
    public final void setRewards(@NotNull List<Reward> rewards) {
        Intrinsics.checkNotNullParameter(rewards, "rewards");
        Iterator<Reward> iterator = rewards.iterator();
        while (iterator.hasNext()) {
            Reward reward = iterator.next();
            addRewardView(reward);
        }
    }
}
