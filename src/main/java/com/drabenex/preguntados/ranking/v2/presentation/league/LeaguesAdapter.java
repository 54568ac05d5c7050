/*
 * Binds one row per league: its background, name, ribbon, a shine on the top row, and three tier
 * chests with a reward strip. Tapping a chest reaches showTierRewards through a tier-specific
 * click listener, which scales that chest up, shows only its pointer and binds that tier's
 * rewards. Each time a row is attached to the window it is reset to the first tier. All row data
 * comes from the LeagueData passed in at construction, read by position through getLeagueInfos.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.presentation.customviews.RewardView;

import java.util.List;

/**
 * Adapter showing each league with its tier chests and the rewards of the selected tier.
 */
public final class LeaguesAdapter extends RecyclerView.Adapter<LeaguesAdapter.ViewHolder> {

    /**
     * Supplies the item count, each row's LeagueInfo and the actual league name used to pick the
     * highlighted background.
     */
    private final LeagueData leagueData;

    /**
     * Scale factors 1.0 and 1.2, the same range createChestAnimation grows a chest through.
     */
    public static final float FROM_ANIM = 1.f;
    public static final float TO_ANIM = 1.2f;

    @Deprecated
    public static final Companion Companion = new Companion();

    private static final class Companion {
        private Companion() {
        }
    }

    /**
     * Holds a row's views, looked up once when the holder is created so that binding does no
     * further lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView shine;

        private final ImageView image;

        private final TextView name;

        private final FrameLayout background;

        private final ImageView firstChest;

        private final ImageView secondChest;

        private final ImageView thirdChest;

        private final RewardView firstReward;

        private final RewardView secondReward;

        private final RewardView thirdReward;

        private final ImageView firstChestPointer;

        private final ImageView secondChestPointer;

        private final ImageView thirdChestPointer;

        public final ImageView getShine() {
            return this.shine;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getName() {
            return this.name;
        }

        public final FrameLayout getBackground() {
            return this.background;
        }

        public final ImageView getFirstChest() {
            return this.firstChest;
        }

        public final ImageView getSecondChest() {
            return this.secondChest;
        }

        public final ImageView getThirdChest() {
            return this.thirdChest;
        }

        public final RewardView getFirstReward() {
            return this.firstReward;
        }

        public final RewardView getSecondReward() {
            return this.secondReward;
        }

        public final RewardView getThirdReward() {
            return this.thirdReward;
        }

        public final ImageView getFirstChestPointer() {
            return this.firstChestPointer;
        }

        public final ImageView getSecondChestPointer() {
            return this.secondChestPointer;
        }

        public final ImageView getThirdChestPointer() {
            return this.thirdChestPointer;
        }

        /**
         * Each lookup is cast to a fixed type, so view_item_league must supply these ids with
         * these view types or the cast throws ClassCastException.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.shine);
            this.shine = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.image);
            this.image = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.name);
            this.name = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.background);
            this.background = (FrameLayout) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.first_tier_chest);
            this.firstChest = (ImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.second_tier_chest);
            this.secondChest = (ImageView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.third_tier_chest);
            this.thirdChest = (ImageView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.first_reward);
            this.firstReward = (RewardView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.second_reward);
            this.secondReward = (RewardView) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.third_reward);
            this.thirdReward = (RewardView) findViewById10;
            View findViewById11 = itemView.findViewById(R.id.first_chest_pointer);
            this.firstChestPointer = (ImageView) findViewById11;
            View findViewById12 = itemView.findViewById(R.id.second_chest_pointer);
            this.secondChestPointer = (ImageView) findViewById12;
            View findViewById13 = itemView.findViewById(R.id.third_chest_pointer);
            this.thirdChestPointer = (ImageView) findViewById13;
        }
    }

    /**
     * Constructor receiving the league data to be shown.
     *
     * @param leagueData: com.drabenex.preguntados.ranking.v2.presentation.league.LeagueData
     */
    public LeaguesAdapter(LeagueData leagueData) {
        super();
        this.leagueData = leagueData;
    }

    /**
     * The row of the user's actual league gets the highlight background and every other row the
     * plain one; names are compared with ==.
     */
    private final int getBackgroundResId(LeagueInfo leagueInfo) {
        return (leagueInfo.getName() == leagueData.getActualLeagueName()) ? R.drawable.league_highlight_background : R.drawable.league_background;
    }

    /**
     * Returns a new animation on each call; fillAfter keeps the chest at 1.2 times its size after
     * the 100 ms run, until clearAnimation is called on it.
     */
    private final Animation createChestAnimation() {
        // Scales up anchored at the bottom center of the chest itself.
        Animation tierChangeAnimation = new ScaleAnimation(1.f, 1.2f, 1.f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.f);
        tierChangeAnimation.setDuration(100);
        tierChangeAnimation.setFillAfter(true);

        return tierChangeAnimation;
    }

    /**
     * Only the top row, index 0, counts as first and gets the shine.
     */
    private final boolean isFirstPosition(int position) {
        return position == 0;
    }

    /**
     * LeagueAssetsResolver maps the league name to a ribbon drawable resource, which ContextCompat
     * loads with the row's context.
     */
    private final Drawable getRibbonDrawable(Context context, LeagueName leagueName) {
        return ContextCompat.getDrawable(context, LeagueAssetsResolver.INSTANCE.resolveRibbonImageResId(leagueName));
    }

    /**
     * Shows one RewardView per reward, up to three, and hides the rest with GONE. Example: two
     * rewards make the first and second views visible and bound, and the third GONE. Rewards after
     * the third are skipped, since the switch has no case for index 3 or higher.
     */
    private final void bindRewards(ViewHolder holder, List<Reward> rewards) {
        holder.getFirstReward().setVisibility(rewards.size() > 0 ? View.VISIBLE : View.GONE);
        holder.getSecondReward().setVisibility(rewards.size() > 1 ? View.VISIBLE : View.GONE);
        holder.getThirdReward().setVisibility(rewards.size() > 2 ? View.VISIBLE : View.GONE);

        // Counts rewards in list order to choose the target view.
        int position = 0;
        for (Reward reward : rewards) {
            switch (position) {
                case 0:
                    holder.getFirstReward().bind(reward);
                    break;

                case 1:
                    holder.getSecondReward().bind(reward);
                    break;

                case 2:
                    holder.getThirdReward().bind(reward);
                    break;
            }
            position++;
        }
    }

    /**
     * Shared entry point for the three click listeners and onViewAttachedToWindow; the chest is
     * highlighted before the rewards are bound.
     */
    final void showTierRewards(ViewHolder holder, Tier tier, List<Reward> rewards) {
        highlightTier(holder, tier);
        bindRewards(holder, rewards);
    }

    /**
     * The two other chests get clearAnimation, which drops their held 1.2 scale, so only the
     * chosen chest stays enlarged. The default branch handles THIRD.
     */
    private final void highlightTier(ViewHolder holder, Tier tier) {
        switch (tier) {
            case FIRST:
                holder.getSecondChest().clearAnimation();
                holder.getThirdChest().clearAnimation();
                holder.getFirstChest().startAnimation(createChestAnimation());
                break;

            case SECOND:
                holder.getFirstChest().clearAnimation();
                holder.getThirdChest().clearAnimation();
                holder.getSecondChest().startAnimation(createChestAnimation());
                break;

            default:
                holder.getFirstChest().clearAnimation();
                holder.getSecondChest().clearAnimation();
                holder.getThirdChest().startAnimation(createChestAnimation());
        }

        // Pointers use INVISIBLE, so they keep their layout space, while the reward views use
        // GONE.
        holder.getFirstChestPointer().setVisibility(tier == Tier.FIRST ? View.VISIBLE : View.INVISIBLE);
        holder.getSecondChestPointer().setVisibility(tier == Tier.SECOND ? View.VISIBLE : View.INVISIBLE);
        holder.getThirdChestPointer().setVisibility(tier == Tier.THIRD ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // One row for each LeagueInfo.
        return leagueData.getLeagueInfos().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeagueInfo leagueInfo = leagueData.getLeagueInfos().get(position);

        // Tier rewards are read by enum ordinal, so getTierRewards must be ordered FIRST, SECOND,
        // THIRD and hold at least three entries, or get throws IndexOutOfBoundsException.
        List<Reward> firstTierRewards = leagueInfo.getTierRewards().get(Tier.FIRST.ordinal()).getRewards();
        List<Reward> secondTierRewards = leagueInfo.getTierRewards().get(Tier.SECOND.ordinal()).getRewards();
        List<Reward> thirdTierRewards = leagueInfo.getTierRewards().get(Tier.THIRD.ordinal()).getRewards();

        holder.getBackground().setBackgroundResource(this.getBackgroundResId(leagueInfo));
        holder.getName().setText(LeagueAssetsResolver.INSTANCE.resolveStringResId(leagueInfo.getName()));
        holder.getImage().setImageDrawable(this.getRibbonDrawable(holder.itemView.getContext(), leagueInfo.getName()));
        // GONE on every other row, so a recycled top-row holder does not keep its shine.
        holder.getShine().setVisibility(this.isFirstPosition(position) ? View.VISIBLE : View.GONE);

        // New listeners on every bind, so a recycled holder's chests refer to this league's reward
        // lists and not to the league it showed before.
        holder.getFirstChest().setOnClickListener(new FirstTierClickListener(holder, this, leagueInfo, holder, position, firstTierRewards, secondTierRewards, thirdTierRewards));
        holder.getSecondChest().setOnClickListener(new SecondTierClickListener(holder, this, leagueInfo, holder, position, firstTierRewards, secondTierRewards, thirdTierRewards));
        holder.getThirdChest().setOnClickListener(new ThirdTierClickListener(holder, this, leagueInfo, holder, position, firstTierRewards, secondTierRewards, thirdTierRewards));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_league, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        holder.getName().invalidate();

        // Runs on every attach, so a tier chosen by tap is reset to FIRST once the row scrolls
        // away and back; getAdapterPosition gives the index of the row's current data.
        List<Reward> rewards = this.leagueData.getLeagueInfos().get(holder.getAdapterPosition()).getTierRewards().get(Tier.FIRST.ordinal()).getRewards();
        this.showTierRewards(holder, Tier.FIRST, rewards);
    }
}
