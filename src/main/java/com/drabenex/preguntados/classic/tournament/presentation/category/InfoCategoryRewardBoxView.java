/*
 * Variant of the tier box view whose only change is that each reward is drawn as an
 * InfoRewardBoxView; layout, icon, label and the setCategory flow are inherited from
 * CategoryRewardBoxView.
 */
package com.drabenex.preguntados.classic.tournament.presentation.category;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.presentation.reward.InfoRewardBoxView;
import com.drabenex.preguntados.classic.tournament.presentation.reward.RewardBoxView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InfoCategoryRewardBoxView extends CategoryRewardBoxView {
    public InfoCategoryRewardBoxView(Context context) {
        this(context, null, 0, 6, null);
    }

    public InfoCategoryRewardBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public InfoCategoryRewardBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RewardBoxView createRewardView(Reward reward) {
        Context context = getContext();
        InfoRewardBoxView infoRewardBoxView = new InfoRewardBoxView(context);
        infoRewardBoxView.setReward(reward);
        return infoRewardBoxView;
    }

    public InfoCategoryRewardBoxView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask nulls attrs and bit 4 zeroes defStyle, as the masks 6 and 4 from the
        // shorter constructors expect.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
