/*
 * Shows ranked players in a sectioned list built on the shared CommonListAdapter. updateRankings
 * flattens the given sections into the adapter's item list and refreshes the list. getView lets
 * the base class create or reuse each row, then has the populator fill the rows of view type 0.
 */
package com.drabenex.preguntados.ui.rankings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.datasource.dto.UserRankDTO;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;
import com.drabenex.tools.widget.adapter.CommonListAdapter;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.List;

public class RankingsListAdapter extends CommonListAdapter<UserRankDTO> {

    public RankingsListAdapter(Context pContext, List<ListSection<UserRankDTO>> pSections,
            RankingsListPopulator pListPopulator) {
        super(pContext, pSections, pListPopulator);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // View type 0 is a section header row
        if (getItemViewType(position) == 0) {
            // The downcast relies on the populator passed to the constructor, which is declared as
            // a RankingsListPopulator.
            RankingsListPopulator listPopulator = (RankingsListPopulator) mListPopulator;
            listPopulator.populateSectionHeaders((ListSectionHeaderView) view);
        }
        return view;
    }

    /**
     * Returning true tells the list that every row is enabled, header rows included.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Replaces the whole list contents. A section contributes its own entry only when its header
     * is shown, followed by all of its items. For example, a shown section with 3 players and a
     * hidden one with 2 produce 1 + 3 + 2 = 6 entries.
     */
    public void updateRankings(List<ListSection<UserRankDTO>> rankings) {
        mItems.clear();

        for (ListSection<UserRankDTO> rankingSection : rankings) {
            if (rankingSection.isShowSectionView()) {
                mItems.add(rankingSection);
            }
            for (ListItem<UserRankDTO> rankingItem : rankingSection.getSectionItems()) {
                mItems.add(rankingItem);
            }
        }

        // Without this notification the list keeps drawing the old rows.
        notifyDataSetChanged();
    }
}
