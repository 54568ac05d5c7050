/*
 * Row view that shows up to four achievements in fixed slots. bind hides every slot and then fills
 * the first ones in list order. Obtained achievements become clickable and open
 * AchievementsManager's achievement view, passing the isUser value from the latest bind.
 * achievementsManager is assigned only by the AchievementsProfileListItemView_ subclass, so in a
 * plain instance a click would hit a null manager.
 */
package com.drabenex.gamescommon.profile.newui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.achievements.ui.AchievementGridItemView;
import com.drabenex.gamescommon.achievements.ui.AchievementsManager;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

public class AchievementsProfileListItemView extends LinearLayout implements View.OnClickListener {

    private AchievementGridItemView gridItem1;
    private AchievementGridItemView gridItem2;
    private AchievementGridItemView gridItem3;
    private AchievementGridItemView gridItem4;

    /**
     * Overwritten by every bind; onClick uses whatever the latest bind passed, and the
     * one-argument bind passes true.
     */
    private boolean isUser = true;

    AchievementsManager achievementsManager;

    public AchievementsProfileListItemView(Context context) {
        super(context);
        initViews();
    }

    public AchievementsProfileListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.new_achievements_list_item_layout, this);
        gridItem1 = (AchievementGridItemView) findViewById(R.id.grid_item_01);
        gridItem2 = (AchievementGridItemView) findViewById(R.id.grid_item_02);
        gridItem3 = (AchievementGridItemView) findViewById(R.id.grid_item_03);
        gridItem4 = (AchievementGridItemView) findViewById(R.id.grid_item_04);
    }

    public void bind(List<AchievementDTO> achievements) {
        bind(achievements, true);
    }

    public void bind(List<AchievementDTO> achievements, boolean isUser) {
        this.isUser = isUser;
        // All slots are hidden first so that a row reused with fewer items shows no stale slots.
        // Bound with four items and then two, slots 3 and 4 stay invisible.
        gridItem4.setVisibility(View.INVISIBLE);
        gridItem3.setVisibility(View.INVISIBLE);
        gridItem2.setVisibility(View.INVISIBLE);
        gridItem1.setVisibility(View.INVISIBLE);
        // Cases fall through so every slot up to the list size gets bound
        switch (achievements.size()) {
            // A size of 0, or more than 4, matches no case, so every slot stays hidden.
            case 4:
                bindGridItem(gridItem4, achievements.get(3));
            case 3:
                bindGridItem(gridItem3, achievements.get(2));
            case 2:
                bindGridItem(gridItem2, achievements.get(1));
            case 1:
                bindGridItem(gridItem1, achievements.get(0));
                break;
        }
    }

    private void bindGridItem(AchievementGridItemView gridItemView, AchievementDTO achievement) {
        gridItemView.bind(achievement);
        gridItemView.setVisibility(View.VISIBLE);
        // Non-obtained items get their listener cleared because a reused slot may still hold one
        // from an earlier obtained achievement.
        if (achievement.getStatus() == AchievementDTO.Status.OBTAINED) {
            gridItemView.setOnClickListener(this);
        } else {
            gridItemView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // bindGridItem is the only place this listener is attached, so v is always an
        // AchievementGridItemView.
        AchievementGridItemView itemView = (AchievementGridItemView) v;
        AchievementDTO achievement = itemView.getAchievement();
        achievementsManager.showNewAchievementView(achievement, isUser);
    }
}
