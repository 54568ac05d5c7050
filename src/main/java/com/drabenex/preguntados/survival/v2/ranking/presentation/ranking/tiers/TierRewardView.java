/*
 * Shows one ranking tier as an icon plus three reward slots inflated from
 * view_ranking_tier_reward. After the constructor inflates the layout, bind takes a TierReward,
 * picks a drawable for its tier and gives each slot view a RewardView.Data built from the reward
 * at the same position. The icon and slot views come from delegates created with the layout ids,
 * and their getValue() result is read each time the views are needed.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.tiers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.core.domain.Reward;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class TierRewardView extends ConstraintLayout {

    private final g.g_2 iconImageViewDelegate = UIBindingsKt.bind(this, R.id.icon);
    /**
     * Slot order follows the id order here, so first_reward gets reward 0, second_reward gets
     * reward 1 and third_reward gets reward 2.
     */
    private final g.g_2 rewardViewsDelegate = UIBindingsKt.bind(this, R.id.first_reward, R.id.second_reward, R.id.third_reward);

    public TierRewardView(Context context) {
        this(context, null, 0);
    }

    public TierRewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TierRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view (true) makes the inflated children its own, which lets the id
        // bindings above find icon and the reward slots.
        LayoutInflater.from(context).inflate(R.layout.view_ranking_tier_reward, this, true);
        // setPadding takes pixels, so this adds a fixed 4 px on the right side only.
        setPadding(0, 0, 4, 0);
    }

    /**
     * Every slot view is filled, so the tier's rewards list needs at least as many entries as
     * there are slots (three); rewards past the third are not shown.
     */
    public final void bind(TierReward tierReward) {
        getIconImageView().setImageResource(getTierIconRes(tierReward.getName()));
        int nextIndex = 0;
        Iterator<RewardView> iterator = getRewardViews().iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int index = nextIndex++;
            RewardView rewardView = (RewardView) item;
            // Guards against index overflow
            if (index < 0) {
                CollectionsKt.c();
            }

            // Pairs slot and reward by position; for example, index 1 binds second_reward with
            // getRewards().get(1).
            rewardView.blind(toRewardData(tierReward.getRewards().get(index)));
        }
    }

    private final ImageView getIconImageView() {
        g.g_2 lazy = iconImageViewDelegate;
        return (ImageView) lazy.getValue();
    }

    private final List<RewardView> getRewardViews() {
        g.g_2 lazy = rewardViewsDelegate;
        return (List) lazy.getValue();
    }

    /**
     * STONE uses an unframed medal drawable, unlike the three framed tiers; any tier not listed
     * throws, and a null tier fails at the switch.
     */
    private final int getTierIconRes(Tier tier) {
        int iconRes;
        switch (tier) {
            case GOLD:
                iconRes = R.drawable.ic_survival_framed_gold_tier;
                break;
            case SILVER:
                iconRes = R.drawable.ic_survival_framed_silver_tier;
                break;
            case BRONZE:
                iconRes = R.drawable.ic_survival_framed_bronze_tier;
                break;
            case STONE:
                iconRes = R.drawable.survival_stone_medal;
                break;
            default:
                throw new g.m();
        }

        return iconRes;
    }

    /**
     * The domain reward type maps one to one by name onto the view's type, and the amount is
     * narrowed to int with a cast, so 150 coins becomes Data(COINS, 150).
     */
    private final RewardView.Data toRewardData(Reward reward) {
        RewardView.RewardType rewardType;
        switch (reward.getType()) {
            case COINS:
                rewardType = RewardView.RewardType.COINS;
                break;
            case RIGHT_ANSWERS:
                rewardType = RewardView.RewardType.RIGHT_ANSWERS;
                break;
            case CREDITS:
                rewardType = RewardView.RewardType.CREDITS;
                break;
            case GEMS:
                rewardType = RewardView.RewardType.GEMS;
                break;
            case LIVES:
                rewardType = RewardView.RewardType.LIVES;
                break;
            default:
                throw new g.m();
        }

        return new RewardView.Data(rewardType, (int) reward.getAmount());
    }
}
