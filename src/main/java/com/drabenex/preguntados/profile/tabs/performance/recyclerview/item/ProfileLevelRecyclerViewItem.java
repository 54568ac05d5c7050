/*
 * List item for the level section: it holds one UserLevelDataDTO and reports the level view type
 * so the factory builds a ProfileLevelView. On each bind it hands the DTO to that view's
 * populateViews.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item;

import static com.drabenex.preguntados.profile.tabs.performance.recyclerview.ProfilePerformanceViewFactory.PROFILE_LEVEL_VIEW_TYPE;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;
import com.drabenex.preguntados.profile.tabs.performance.view.level.ProfileLevelView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class ProfileLevelRecyclerViewItem implements RecyclerViewItem<ProfileLevelRecyclerViewItem.ViewHolder> {

    private final UserLevelDataDTO mUserLevel;

    public ProfileLevelRecyclerViewItem(UserLevelDataDTO userLevel) {
        mUserLevel = userLevel;
    }

    @Override
    public int getItemViewType() {
        return PROFILE_LEVEL_VIEW_TYPE;
    }

    @Override
    public void bind(ViewHolder viewHolder) {
        // Runs on every bind, including when a recycled holder shows this item again, so the view
        // is refilled from the stored DTO each time.
        viewHolder.mProfileLevelView.populateViews(mUserLevel);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ProfileLevelView mProfileLevelView;

        public ViewHolder(View view) {
            super(view);
            mProfileLevelView = (ProfileLevelView) view;
        }
    }
}
