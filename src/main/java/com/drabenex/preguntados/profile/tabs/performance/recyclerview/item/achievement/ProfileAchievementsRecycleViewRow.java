/*
 * One recycler row of up to four achievements, with view type 6. It stores the whole list, a start
 * index and the isUser flag, and it cuts out its own slice each time it is bound.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.List;

public class ProfileAchievementsRecycleViewRow implements RecyclerViewItem<ProfileAchievementsRecycleViewRow.ViewHolder> {

    public static final int ACHIEVEMENTS_PER_ROW = 4;

    private List<AchievementDTO> mAchievements;
    private int mStartIndex;
    private boolean mIsUser;

    public ProfileAchievementsRecycleViewRow(List<AchievementDTO> achievements, int startIndex, boolean isUser) {
        mAchievements = achievements;
        mStartIndex = startIndex;
        mIsUser = isUser;
    }

    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public void bind(ProfileAchievementsRecycleViewRow.ViewHolder viewHolder) {
        // The end index is clamped to the list size. For example, start 8 with size 10 gives 12,
        // which is not less than 10, so lastIndex is 10 and the slice is subList(8, 10).
        int lastIndex = mStartIndex + ACHIEVEMENTS_PER_ROW < mAchievements.size() ? mStartIndex + ACHIEVEMENTS_PER_ROW : mAchievements.size();
        viewHolder.mAchievementsItemView.bind(mAchievements.subList(mStartIndex, lastIndex), mIsUser);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public AchievementsProfileListItemView mAchievementsItemView;

        public ViewHolder(View v) {
            super(v);
            // The cast requires the item view for this type to be an
            // AchievementsProfileListItemView; any other view throws ClassCastException.
            mAchievementsItemView = (AchievementsProfileListItemView)v;
        }
    }
}
