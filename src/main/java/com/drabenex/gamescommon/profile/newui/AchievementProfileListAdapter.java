/*
 * Lists the profile's achievements as rows of achievements. getCount turns the achievement count
 * into a row count. getItem cuts out the achievements of one row, and getView binds them with the
 * isUser flag to a reused or newly built row view. updateAchievements swaps the list and tells the
 * list view to redraw.
 */
package com.drabenex.gamescommon.profile.newui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

/**
 * The profile's achievements in rows of four (the slots of AchievementsProfileListItemView).
 */
public class AchievementProfileListAdapter extends BaseAdapter {

    private static final int PER_ROW = 4;

    private final Context context;
    private List<AchievementDTO> achievements;
    private boolean isUser = true;

    public AchievementProfileListAdapter(Context context, List<AchievementDTO> achievements) {
        this.context = context;
        this.achievements = achievements;
    }

    public void setUser(boolean isUser) {
        this.isUser = isUser;
    }

    public void updateAchievements(List<AchievementDTO> achievements) {
        this.achievements = achievements;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up. For example, 9 achievements give (9 + 3) / 4 = 3 rows, and the last row holds
        // one; an empty list gives 0 rows.
        return (achievements.size() + PER_ROW - 1) / PER_ROW;
    }

    @Override
    public List<AchievementDTO> getItem(int position) {
        final int from = position * PER_ROW;
        // For 9 achievements, row 2 is subList(8, 9); the min keeps the last row short instead of
        // running past the end.
        return achievements.subList(from, Math.min(from + PER_ROW, achievements.size()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AchievementsProfileListItemView row = convertView == null
                ? AchievementsProfileListItemView_.build(context) : (AchievementsProfileListItemView) convertView;
        row.bind(getItem(position), isUser);
        return row;
    }
}
