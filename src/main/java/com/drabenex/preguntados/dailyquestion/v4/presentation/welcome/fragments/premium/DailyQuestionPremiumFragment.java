/*
 * Shows up to six reward slots in a premium rewards container. After the layout is inflated,
 * onViewCreated collects the slots in a fixed order. bindRewards later pairs each slot with the
 * reward at the same index, choosing an icon from the reward type and passing the amount.
 * bindRewards must run after onViewCreated, since before that there are no slots to fill.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.premium;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.RewardView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DailyQuestionPremiumFragment extends Fragment {

    /**
     * Empty until onViewCreated fills it, so an earlier bindRewards call loops zero times and
     * draws nothing.
     */
    private List<RewardView> rewardViews = CollectionsKt.emptyList();
    public DailyQuestionPremiumFragment() {
        super(R.layout.fragment_daily_question_premium_rewards_container);
    }

    /**
     * A reward type outside these five cases reaches default and leaves the view as it was.
     */
    private final void initRewardView(Reward reward, RewardView rewardView) {
        switch (reward.getType()) {
            case RIGHT_ANSWERS:
                rewardView.init(R.drawable.ic_right_answer, reward.getAmount());
                break;
            case COINS:
                rewardView.init(R.drawable.ic_coin, reward.getAmount());
                break;
            case GEMS:
                rewardView.init(R.drawable.ic_gem, reward.getAmount());
                break;
            case CREDITS:
                rewardView.init(R.drawable.ic_credits_rotated, reward.getAmount());
                break;
            case LIVES:
                rewardView.init(R.drawable.ic_live, reward.getAmount());
                break;
            default:
                return;
        }
    }

    /**
     * The loop runs over the slots, not the rewards, so rewards needs at least as many entries as
     * there are slots (six after onViewCreated). Extra rewards are ignored. With 4 rewards and 6
     * slots, get(4) throws.
     */
    public final void bindRewards(List<Reward> rewards) {
        int i = 0;
        for (Object item : this.rewardViews) {
            int next = i + 1;
            initRewardView(rewards.get(i), (RewardView) item);
            i = next;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The order of these ids decides which reward index lands in which slot: index 0 goes to
        // first_reward, and so on.
        this.rewardViews = findRewardViews(view, R.id.first_reward, R.id.second_reward, R.id.third_reward, R.id.fourth_reward, R.id.fifth_reward, R.id.sixth_reward);
    }

    /**
     * Returns the views in the same order as ids. Each id is cast to RewardView.
     */
    private final List<RewardView> findRewardViews(View view, @IdRes int... ids) {
        ArrayList<RewardView> views = new ArrayList<>(ids.length);
        for (int id : ids) {
            views.add((RewardView) view.findViewById(id));
        }
        return CollectionsKt.toList(views);
    }
}
