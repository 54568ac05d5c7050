/*
 * A fragment that shows six reward slots from its layout. onViewCreated looks up the six
 * RewardView children by id in a fixed order. bindRewards then pairs rewards with those slots by
 * index and gives each slot an icon for the reward type along with the reward amount. Rewards can
 * only be shown after the view is created, because until then there are no slots to fill.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.RewardType;
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.RewardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionFreeFragment extends Fragment {
    /**
     * Empty until onViewCreated runs, so calling bindRewards earlier loops zero times and shows
     * nothing.
     */
    private List<? extends RewardView> rewardViews = CollectionsKt.emptyList();

    public DailyQuestionFreeFragment() {
        super(R.layout.fragment_daily_question_free_rewards_container);
    }

    /**
     * Picks the drawable for the reward type and passes it to the view with the amount. Any other
     * type returns early and leaves that slot uninitialised.
     */
    private final void initRewardView(Reward reward, RewardView rewardView) {
        int i;
        RewardType type = reward.getType();
        switch (type) {
            case RIGHT_ANSWERS:
                i = R.drawable.ic_right_answer;
                break;
            case COINS:
                i = R.drawable.ic_coin;
                break;
            case GEMS:
                i = R.drawable.ic_gem;
                break;
            case CREDITS:
                i = R.drawable.ic_credits_rotated;
                break;
            case LIVES:
                i = R.drawable.ic_live;
                break;
            default:
                return;
        }
        rewardView.init(i, reward.getAmount());
    }

    /**
     * Slot i gets rewards.get(i), so the list needs at least one entry per slot. With five rewards
     * and six slots, get(5) throws IndexOutOfBoundsException. Rewards beyond the sixth are
     * ignored.
     */
    public final void bindRewards(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        Iterator<? extends RewardView> it = this.rewardViews.iterator();
        int i = 0;
        while (it.hasNext()) {
            int nextIndex = i + 1;
            RewardView rewardView = (RewardView) it.next();
            // The index can only go negative on int overflow, and in that case the loop throws.
            if (i >= 0) {
                initRewardView(rewards.get(i), rewardView);
                i = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The order of these ids decides which reward index lands in which slot.
        this.rewardViews = findRewardViews(view, R.id.first_reward, R.id.second_reward, R.id.third_reward, R.id.fourth_reward, R.id.fifth_reward, R.id.sixth_reward);
    }

    /**
     * A missing id puts null into the list, which later fails in initRewardView.
     */
    private final List<RewardView> findRewardViews(View view, @IdRes int... ids) {
        ArrayList arrayList = new ArrayList(ids.length);
        for (int i : ids) {
            arrayList.add((RewardView) view.findViewById(i));
        }
        return CollectionsKt.toList(arrayList);
    }
}
