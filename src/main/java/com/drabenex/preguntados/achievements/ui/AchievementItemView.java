/*
 * Shows one achievement as a list row: the title, the description, an asynchronously loaded icon
 * and a switchable right-hand panel. `bind` picks the panel by status, fills the percentage and
 * coin texts for achievements not yet obtained, and replaces any icon load still in flight. It
 * also builds a spoken content description from the same fields.
 */
package com.drabenex.preguntados.achievements.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.achievements.ui.assets.dynamic.AchievementImageViewLoaderFactory;
import com.drabenex.preguntados.achievements.ui.view.populator.AchievementImageViewPopulator;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;

public class AchievementItemView extends RelativeLayout {

    private TextView title;
    private TextView description;
    private TextView completedPercentage;
    private TextView rewardCoins;
    private LinearLayout achievementRewardsRequirement;
    private ImageView achievementIcon;
    private ViewSwitcher rightInfoContainer;

    private AchievementImageViewPopulator populator;

    public AchievementItemView(Context pContext) {
        super(pContext);
        // The row layout is inflated into this view itself, so `initViews` can find the children
        // directly.
        inflate(getContext(), R.layout.view_achievement_list_item, AchievementItemView.this);

        initViews();
    }

    public final void initViews() {
        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        completedPercentage = (TextView) findViewById(R.id.completed_percentage);
        rewardCoins = (TextView) findViewById(R.id.reward_coins);
        achievementRewardsRequirement = (LinearLayout) findViewById(R.id.achievement_rewards_requirement);
        achievementIcon = (ImageView) findViewById(R.id.achievement_icon);
        rightInfoContainer = (ViewSwitcher) findViewById(R.id.right_info_container);
    }

    public void bind(final AchievementDTO achievement) {
        final String achievementDescription;

        title.setText(achievement.getTitle());
        description.setText(achievement.getDescription());
        achievementIcon.setVisibility(View.VISIBLE);

        String descriptionBase = achievement.getTitle() + ": " + achievement.getDescription();

        if (achievement.getStatus() == AchievementDTO.Status.NOT_OBTAINED) {
            // Child 0 of the switcher is shown for NOT_OBTAINED, and child 1 for every other
            // status, including PENDING.
            rightInfoContainer.setDisplayedChild(0);
            // With title "Explorer", description "Win 10", percent 40 and rewards 5, the result is
            // "Explorer: Win 10. 40% 5 " followed by the plural coin string.
            achievementDescription = descriptionBase +
                                     ". " +
                                     achievement.getPercent() +
                                     "% " +
                                     achievement.getRewards() +
                                     " " +
                                     getContext().getString(R.string.coin_plural);

            // A percent of 40 is shown as "40%", and the rewards number is shown alone, as "5".
            completedPercentage.setText(achievement.getPercent() + "%");
            rewardCoins.setText(String.valueOf(achievement.getRewards()));
        } else {
            rightInfoContainer.setDisplayedChild(1);
            achievementDescription = descriptionBase +
                                     ". " +
                                     getContext().getString(R.string.achievement_accomplished);
        }

        // Rows are recycled, so an icon load started for the previous achievement is cancelled
        // before a new one begins.
        if(populator != null) {
            populator.cancel();
        }
        populator = new AchievementImageViewPopulator(achievementIcon, achievement, new AchievementImageViewPopulator.ImageViewLoaderProvider() {
            @Override
            public ImageViewLoader createLoader(ImageView loaderView, AchievementDTO loaderAchievement) {
                // The loader uses the final `achievement` captured from `bind`, together with the
                // view the populator hands in.
                return new AchievementImageViewLoaderFactory(
                        loaderView,
                        achievement
                ).createSmallAchievementImageViewLoader();
            }
        });
        populator.loadAchievementImage();

        setContentDescription(achievementDescription);
    }

}
