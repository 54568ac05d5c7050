/*
 * An empty header entry for the achievements list, with view type 5. bind does nothing, so the
 * header shows its view exactly as it was created.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class ProfileAchievementsRecycleViewHeader implements RecyclerViewItem<ProfileAchievementsRecycleViewHeader.ViewHolder> {

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public void bind(ViewHolder viewHolder) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
