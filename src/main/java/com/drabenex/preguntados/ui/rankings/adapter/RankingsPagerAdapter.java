/*
 * Supplies the three ranking tabs from one RankingsDTO kept since construction: last week, weekly
 * (periodical ranking) and all-time (historical ranking). getItem and getPageTitle use the same
 * position order, 0 to 2.
 */
package com.drabenex.preguntados.ui.rankings.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.RankingsDTO;
import com.drabenex.preguntados.ui.rankings.RankingsLastWeekFragment;
import com.drabenex.preguntados.ui.rankings.RankingsListHistoricalFragment;
import com.drabenex.preguntados.ui.rankings.RankingsListWeeklyFragment;

public class RankingsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases handled in getItem. A position above 2 gets no fragment from getItem.
     */
    private static final int RANKING_PAGES = 3;

    private Context mContext;
    private RankingsDTO mRankings;

    public RankingsPagerAdapter(FragmentManager supportFragmentManager, Context context,
            RankingsDTO ranking) {
        super(supportFragmentManager);
        mContext = context;
        mRankings = ranking;
    }

    /**
     * FragmentPagerAdapter calls this only when it has no fragment for the position yet. Each call
     * builds a new fragment from the matching slice of mRankings.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return RankingsLastWeekFragment.getNewFragment(mRankings.getLastWeekRanking());
            case 1:
                return RankingsListWeeklyFragment.getNewFragment(mRankings.getPeriodicalRanking());
            case 2:
                return RankingsListHistoricalFragment.getNewFragment(mRankings.getHistoricalRanking());
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.player_ranking_plural);
            case 1:
                return mContext.getString(R.string.weekly);
            case 2:
                return mContext.getString(R.string.all_time);
        }
        // Positions outside 0–2 fall back to the same title as position 0.
        return mContext.getString(R.string.player_ranking_plural);
    }

    /**
     * Returns the same RankingsDTO reference that was passed to the constructor.
     */
    public RankingsDTO getRanking() {
        return mRankings;
    }

    @Override
    public int getCount() {
        return RANKING_PAGES;
    }
}
