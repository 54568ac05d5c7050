/*
 * List item for the duel section: it holds won and lost counts and a versus flag. On bind it
 * writes them into a ProfileVersusView, and the flag picks both the section title and which
 * overload of setWinsAndLoses is used.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item;

import static com.drabenex.preguntados.profile.tabs.performance.recyclerview.ProfilePerformanceViewFactory.PROFILE_DUEL_PERFORMANCE_VIEW_TYPE;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.ui.ProfileVersusView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class ProfileDuelPerformanceRecyclerViewItem implements RecyclerViewItem<ProfileDuelPerformanceRecyclerViewItem.ViewHolder> {

    private final int mGamesWon;
    private final int mGamesLost;
    private final boolean mIsVersus;

    public ProfileDuelPerformanceRecyclerViewItem(int gamesWon, int gamesLost, boolean isVersus) {
        mGamesWon = gamesWon;
        mGamesLost = gamesLost;
        mIsVersus = isVersus;
    }

    @Override
    public int getItemViewType() {
        return PROFILE_DUEL_PERFORMANCE_VIEW_TYPE;
    }

    @Override
    public void bind(ViewHolder viewHolder) {
        // The flag selects the title resource: player_historical for versus,
        // trivia_challenge_plural otherwise.
        int sectionText = mIsVersus ? R.string.player_historical : R.string.trivia_challenge_plural;
        viewHolder.mProfileVersusView.setSectionText(sectionText);
        if (mIsVersus) {
            viewHolder.mProfileVersusView.setWinsAndLoses(mGamesWon, mGamesLost);
        } else {
            // Only reached when mIsVersus is false, so the three-argument overload always receives
            // false here.
            viewHolder.mProfileVersusView.setWinsAndLoses(mGamesWon, mGamesLost, mIsVersus);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ProfileVersusView mProfileVersusView;

        public ViewHolder(View view) {
            super(view);
            mProfileVersusView = (ProfileVersusView) view;
        }
    }
}
