/*
 * Feeds achievement DTOs into a list view. Each row is an `AchievementItemView`, reused when the
 * list offers one back.
 */
package com.drabenex.preguntados.achievements.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

public class AchievementListAdapter extends BaseAdapter {
    private List<AchievementDTO> mAchievements;
    protected Context mContext;

    public AchievementListAdapter(Context context, List<AchievementDTO> pAchievements) {
        mContext = context;
        mAchievements = pAchievements;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row is clickable here, unlike the grid adapter, so the fragment's click handler
        // decides which statuses open anything.
        return true;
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
        // The achievement id serves as the row id.
        return mAchievements.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AchievementItemView itemView;

        if (convertView == null) {
            itemView = new AchievementItemView(mContext);
        } else {
            // The cast relies on this list recycling only views that this adapter created.
            itemView = (AchievementItemView) convertView;
        }

        itemView.bind(getItem(position));

        return itemView;
    }

    public void updateAchievements(List<AchievementDTO> pAchievements) {
        // The caller's list reference is stored as is, and the notify call triggers a rebind of
        // the visible rows.
        mAchievements = pAchievements;
        this.notifyDataSetChanged();
    }
}
