/*
 * Feeds achievement DTOs into a grid. Each cell is an `AchievementGridItemView`, reused when the
 * grid offers one back.
 */
package com.drabenex.preguntados.achievements.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

public class AchievementGridAdapter extends BaseAdapter {
    private List<AchievementDTO> mAchievements;
    protected Context mContext;

    public AchievementGridAdapter(Context context, List<AchievementDTO> pAchievements) {
        mContext = context;
        mAchievements = pAchievements;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the grid ask `isEnabled` for each position instead of treating
        // every cell as clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only OBTAINED cells take clicks, so NOT_OBTAINED and PENDING cells in the grid never
        // reach the item click listener.
        return mAchievements.get(position).getStatus() == AchievementDTO.Status.OBTAINED;
    }

    @Override
    public int getCount() {
        return mAchievements.size();
    }

    @Override
    public AchievementDTO getItem(int position) {
        return mAchievements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the achievement's own id, not the position.
        return mAchievements.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AchievementGridItemView itemView;

        if (convertView == null) {
            itemView = new AchievementGridItemView(mContext);
        } else {
            // The cast relies on this grid recycling only views that this adapter created.
            itemView = (AchievementGridItemView) convertView;
        }

        itemView.bind(getItem(position));

        return itemView;
    }

    public void updateAchievements(List<AchievementDTO> pAchievements) {
        // The caller's list reference is stored as is, and the notify call makes the grid rebind
        // its visible cells from it.
        mAchievements = pAchievements;
        this.notifyDataSetChanged();
    }
}
