/*
 * List item for the match statistics section: it reads won, lost and resigned game counts from a
 * ProfileStatisticsDTO on bind. It pushes them into a ProfilePerformanceView, converting resigned
 * games to a rounded percentage of won plus lost first.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item;

import static com.drabenex.preguntados.profile.tabs.performance.recyclerview.ProfilePerformanceViewFactory.PROFILE_MATCH_PERFORMANCE_VIEW_TYPE;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.ui.ProfilePerformanceView;
import com.drabenex.preguntados.datasource.dto.ProfileStatisticsDTO;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class ProfileMatchPerformanceRecyclerViewItem implements
        RecyclerViewItem<ProfileMatchPerformanceRecyclerViewItem.ViewHolder> {

    private final ProfileStatisticsDTO mProfileStatistics;

    public ProfileMatchPerformanceRecyclerViewItem(ProfileStatisticsDTO profileStatistics) {
        mProfileStatistics = profileStatistics;
    }

    @Override
    public int getItemViewType() {
        return PROFILE_MATCH_PERFORMANCE_VIEW_TYPE;
    }

    @Override
    public void bind(ViewHolder viewHolder) {
        int won = mProfileStatistics.getGames_won();
        int lost = mProfileStatistics.getGames_lost();
        // Resigned games are not added here; the resigned percentage below is measured against won
        // plus lost only.
        int totalGames = won + lost;
        int resigned = 0;
        // The guard avoids dividing by zero: with no won or lost games, resigned is shown as 0.
        if (totalGames > 0) {
            // Multiplying by 100 before the float division keeps precision, and rounding goes to
            // nearest: 1 resigned of 3 games gives 33.33, shown as 33, and 2 of 3 give 66.67,
            // shown as 67.
            resigned = Math.round((float) (mProfileStatistics.getGames_resigned() * 100) / totalGames);
        }
        // Won and lost are passed as raw counts, while resigned is a percentage.
        viewHolder.mProfilePerformanceView.setWon(won);
        viewHolder.mProfilePerformanceView.setLooses(lost);
        viewHolder.mProfilePerformanceView.setResigned(resigned);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ProfilePerformanceView mProfilePerformanceView;

        public ViewHolder(View view) {
            super(view);
            mProfilePerformanceView = (ProfilePerformanceView) view;
        }
    }
}
