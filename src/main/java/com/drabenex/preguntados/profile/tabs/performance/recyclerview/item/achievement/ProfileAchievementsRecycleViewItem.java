/*
 * Splits an achievement list into rows of up to four and appends them to a recycler item list.
 * Each row keeps the same list reference plus its own start index, and the slicing is done later,
 * in the row's bind.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileAchievementsRecycleViewItem {

    private List<ProfileAchievementsRecycleViewRow> mAchievementRows = new ArrayList<>();

    public ProfileAchievementsRecycleViewItem(List<AchievementDTO> achievements, boolean isUser) {
        // With 10 achievements the rows start at 0, 4 and 8, which gives three rows, and the last
        // row shows 2 tiles. An empty list produces no rows.
        int achievementIndex = 0;
        while (achievementIndex < achievements.size()) {
            mAchievementRows.add(new ProfileAchievementsRecycleViewRow(achievements, achievementIndex, isUser));
            achievementIndex += ProfileAchievementsRecycleViewRow.ACHIEVEMENTS_PER_ROW;
        }
    }

    /**
     * Rows are appended in order after whatever the list already holds.
     */
    public void addTo(List<RecyclerViewItem> list) {
        for (int i = 0; i < getListItemCount(); i++){
            list.add(mAchievementRows.get(i));
        }
    }

    public RecyclerViewItem getListItem(int index) {
        return mAchievementRows.get(index);
    }

    public int getListItemCount() {
        return mAchievementRows.size();
    }
}
