/*
 * Shows one achievement as a list row with a title, a description, an icon and a two-page
 * ViewSwitcher on the right. For achievements not yet obtained, bind picks page 0, with the
 * percentage and coin reward, and greys the icon. Otherwise it picks page 1 and shows the icon in
 * full colour. It also writes a spoken description.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO.Status;

public class AchievementItemView extends RelativeLayout {

    protected TextView title;
    protected TextView description;
    protected TextView completedPercentage;
    protected TextView rewardCoins;
    protected LinearLayout rewardsRequirement;
    protected ImageView icon;
    protected ViewSwitcher rightInfoContainer;

    public AchievementItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the row layout into this view and caches the child views; the constructor calls it
     * before any bind.
     */
    private void initViews() {
        inflate(getContext(), R.layout.achievements_list_item_layout, this);
        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        completedPercentage = (TextView) findViewById(R.id.completed_percentage);
        rewardCoins = (TextView) findViewById(R.id.reward_coins);
        rewardsRequirement = (LinearLayout) findViewById(R.id.achievement_rewards_requirement);
        icon = (ImageView) findViewById(R.id.achievement_icon);
        rightInfoContainer = (ViewSwitcher) findViewById(R.id.right_info_container);
    }

    /**
     * A recycled row keeps its old state, so the icon is made visible again first.
     */
    public void bind(AchievementDTO achievement) {
        title.setText(achievement.getTitle());
        description.setText(achievement.getDescription());
        icon.setVisibility(VISIBLE);

        String contentDescription = achievement.getTitle() + ": " + achievement.getDescription();

        if(achievement.getStatus() == Status.NOT_OBTAINED){
            rightInfoContainer.setDisplayedChild(0);

            // With 40 percent and 10 rewards this appends ". 40% 10 " and the coin plural string.
            // Obtained rows append the accomplished string instead.
            contentDescription += ". " + achievement.getPercent() + "% " + achievement.getRewards() + " " + getContext().getString(R.string.coin_plural);

            // Shows 40 as "40%". rewardCoins gets String.valueOf so setText does not treat the int
            // as a string resource id.
            completedPercentage.setText(achievement.getPercent() + "%");
			rewardCoins.setText(String.valueOf(achievement.getRewards()));

            // A resource id of 0 means there is no image, so the icon is hidden rather than
            // loaded.
            if(achievement.getActiveImageResourceId() != 0) {
                applyInactiveIcon(achievement);
            }else{
                icon.setVisibility(INVISIBLE);
            }
		}else{
            rightInfoContainer.setDisplayedChild(1);

            contentDescription += ". " + getContext().getString(R.string.achievement_accomplished);

            if(achievement.getActiveImageResourceId() != 0) {
                applyActiveIcon(achievement);
            }else{
                icon.setVisibility(INVISIBLE);
            }
		}

        setContentDescription(contentDescription);
    }

    /**
     * mutate gives this row its own drawable state, so the grey tint does not spread to other uses
     * of the same image. SRC_ATOP colours only the opaque pixels.
     */
    private void applyInactiveIcon(AchievementDTO achievement) {
        int greyColor = Color.parseColor("#e9e9e9");
        PorterDuff.Mode srcAtopMode = PorterDuff.Mode.SRC_ATOP;
        Drawable icon = getResources().getDrawable(achievement.getActiveImageResourceId()).mutate();
        icon.setColorFilter(greyColor, srcAtopMode);
        this.icon.setImageDrawable(icon);
    }

    /**
     * Loads the same image and clears any colour filter on it, so obtained achievements appear in
     * full colour.
     */
    private void applyActiveIcon(AchievementDTO achievement) {
        Drawable icon = getResources().getDrawable(achievement.getActiveImageResourceId()).mutate();
        icon.setColorFilter(null);
        this.icon.setImageDrawable(icon);
    }
}
