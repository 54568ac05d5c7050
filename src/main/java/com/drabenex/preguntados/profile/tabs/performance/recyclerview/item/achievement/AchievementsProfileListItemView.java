/*
 * A horizontal row that shows up to four achievement tiles and opens an achievement screen when an
 * obtained one is tapped. initViews sets up the achievements manager and finds the four tiles.
 * bind hides every tile, then reveals one tile for each list entry, and records isUser for later
 * clicks. onClick reads the tapped tile's achievement and passes it to the manager along with that
 * stored isUser flag.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.navigation.IFragmentActivity;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.achievements.ui.AchievementGridItemView;
import com.drabenex.preguntados.achievements.ui.AchievementsManager;
import com.drabenex.preguntados.achievements.ui.AchievementsManagerFactory;

import java.util.List;

public class AchievementsProfileListItemView extends LinearLayout implements View.OnClickListener {

    private boolean isUser;
    private AchievementsManager mAchievementsManager;
    private AchievementGridItemView achievement01;
    private AchievementGridItemView achievement02;
    private AchievementGridItemView achievement03;
    private AchievementGridItemView achievement04;

    public AchievementsProfileListItemView(Context context) {
        super(context);
        initViews(context);
    }

    public AchievementsProfileListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The cast requires a FragmentActivity context; with any other context, construction
        // throws ClassCastException here.
        mAchievementsManager = AchievementsManagerFactory.create((FragmentActivity)context);
        inflate(context, R.layout.profile_achievements_list_item_layout, this);

        achievement01 = findViewById(R.id.grid_item_01);
        achievement02 = findViewById(R.id.grid_item_02);
        achievement03 = findViewById(R.id.grid_item_03);
        achievement04 = findViewById(R.id.grid_item_04);
    }

    public void bind(List<AchievementDTO> achievements) {
        bind(achievements, true);
    }

    /**
     * isUser is stored for onClick, so a tap uses the flag from the most recent bind.
     */
    public void bind(List<AchievementDTO> achievements, boolean isUser) {
        this.isUser = isUser;
        // Hiding all four tiles first stops a recycled view from still showing tiles from an
        // earlier, longer list.
        achievement04.setVisibility(View.INVISIBLE);
        achievement03.setVisibility(View.INVISIBLE);
        achievement02.setVisibility(View.INVISIBLE);
        achievement01.setVisibility(View.INVISIBLE);

        // The cases have no break, so execution falls through: a size of 3 binds tiles 3, 2 and 1
        // and leaves tile 4 hidden. A size of 0, or more than 4, reaches only default, and every
        // tile stays invisible.
        switch (achievements.size()) {
        case 4:
            bindGridItem(achievement04, achievements.get(3));
        case 3:
            bindGridItem(achievement03, achievements.get(2));
        case 2:
            bindGridItem(achievement02, achievements.get(1));
        case 1:
            bindGridItem(achievement01, achievements.get(0));
        default:
            //do nothing
        }
    }

    private void bindGridItem(AchievementGridItemView item, AchievementDTO achievement) {
        item.bind(achievement);
        item.setVisibility(View.VISIBLE);

        // A tile gets a click listener only when its achievement is obtained. Clearing the
        // listener otherwise also drops one left on a recycled tile by an earlier bind.
        if (achievement.getStatus() == AchievementDTO.Status.OBTAINED) {
            item.setOnClickListener(this);
        } else {
            item.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast holds because this listener is set only on the grid tiles in bindGridItem.
        AchievementGridItemView achievementView = (AchievementGridItemView)view;
        AchievementDTO achievement = achievementView.getAchievement();
        // The view lives in a FragmentActivity (see initViews), which hosts the achievement screen.
        mAchievementsManager.showNewAchievementView(achievement, isUser, (IFragmentActivity) getContext());
    }
}
