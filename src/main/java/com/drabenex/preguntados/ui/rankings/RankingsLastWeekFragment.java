/*
 * Lists last week's user ranks. getNewFragment serializes the RanksDTO into the arguments,
 * onCreate reads it back, and afterViews applies its ranks once the base class has built the
 * views. updateRankings passes new data to the base class and keeps it, so a later afterViews
 * shows the latest ranks rather than the original argument.
 */
package com.drabenex.preguntados.ui.rankings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.RanksDTO;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;

public class RankingsLastWeekFragment extends BaseRankingsListFragment {

    private RanksDTO mRanksDTO;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScrollListener();
    }

    /**
     * Reads the RanksDTO stored under "mRanksDTO" and relies on the arguments set by
     * getNewFragment being present.
     */
    private void setupScrollListener() {
        Bundle bundle = getArguments();
        mRanksDTO = (RanksDTO) bundle.getSerializable("mRanksDTO");
    }

    public static Fragment getNewFragment(RanksDTO ranksDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mRanksDTO", ranksDTO);
        Fragment fragment = new RankingsLastWeekFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        applyUserRanks(mRanksDTO.getUserRanks());
    }

    @Override
    protected int getHeaderHeight() {
        return 0;
    }

    @Override
    public void populateHeader(ListSectionHeaderView listSectionHeaderView) {
        super.populateHeader(listSectionHeaderView);
        // The right column header shows correct answers.
        listSectionHeaderView.setRightTitle(listSectionHeaderView.getContext().getString(R.string.answers_correct_plural));
    }

    @Override
    public void updateRankings(RanksDTO ranksDTO) {
        super.updateRankings(ranksDTO);
        mRanksDTO = ranksDTO;
    }
}
