/*
 * Backs the new-duel opponent search list, kept as a flat list in mItems: an optional section
 * header, one row per found user, and a search-all footer as the final entry. The constructor and
 * setResults both append that footer last, so even an empty list shows it. getView lets the base
 * class build the ordinary rows, then creates or fills the header and footer through the
 * populator, which setResults also notifies once new results are in place.
 */
package com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.ui.newgame.duelmode.NewDuelModeSearchListPopulator;
import com.drabenex.preguntados.ui.newgame.duelmode.adapter.NewDuelUserItem;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;
import com.drabenex.tools.widget.adapter.FilterableCommonListAdapter;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.List;

public class NewDuelSearchBoxAdapter extends FilterableCommonListAdapter<UserDTO> {
    /*
     * Attributes.
     */

    // Populator
    protected NewDuelSearchBoxListPopulator populator;

    /*
     * Methods.
     */

    public NewDuelSearchBoxAdapter(Context context, List<ListSection<UserDTO>> sectionList,
            NewDuelSearchBoxListPopulator populator) {

        super(context, sectionList, populator);
        this.populator = populator;

        // Standard footer.
        mItems.add(NewDuelSearchBoxItemType.TYPE_SEARCH_ALL_ITEM);
    }

    @Override
    public int getCount() {
        if (mItems == null) {
            return 0;
        }

        return super.getCount();
    }

    /*
     * Override.
     */

    @Override
    public int getViewTypeCount() {
        // One more type for the footer, whose code TYPE_SEARCH_ALL_ITEM (2) must stay below this
        // count.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is stored in mItems as the TYPE_SEARCH_ALL_ITEM value itself, so it is
        // recognised by equality.
        if (mItems.get(position).equals(NewDuelSearchBoxItemType.TYPE_SEARCH_ALL_ITEM)) {
            return NewDuelSearchBoxItemType.TYPE_SEARCH_ALL_ITEM;
        }
        else {
            return super.getItemViewType(position);
        }
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Obtain current view and it's type.
        View view = super.getView(position, convertView, parent);
        int viewType = getItemViewType(position);

        // A footer with no view from the base class gets a newly inflated search-all row.
        if ((view == null) && (viewType == NewDuelSearchBoxItemType.TYPE_SEARCH_ALL_ITEM)) {
            view = populator.newSearchAllItem(context);
        }

        switch (viewType) {
            // View type 0 is the opponents header, and the populator must then be a
            // NewDuelModeSearchListPopulator for this cast.
            case INewDuelSearchBoxSectionType.OPPONENTS:
                ((NewDuelModeSearchListPopulator) populator).populateSectionHeader((ListSectionHeaderView) view);
                break;

            case NewDuelSearchBoxItemType.TYPE_SEARCH_ALL_ITEM:
                populator.populateDuelItemSearchAllView(view);
                break;
        }

        return view;
    }

    /**
     * Replaces all mItems. An empty list leaves only the footer. The section header is added only
     * when isSearchAllUsers is true.
     */
    public void setResults(List<UserDTO> results, boolean isSearchAllUsers) {

        // Build section
        List<ListItem<UserDTO>> items = new ArrayList<ListItem<UserDTO>>();

        for (UserDTO user : results) {
            items.add(new NewDuelUserItem(user, 0));
        }

        ListSection<UserDTO> section = new ListSection<UserDTO>(items, 0, true);

        // Assign new results inner list.
        mItems.clear();
        // Example: two users with isSearchAllUsers false give three entries, two user rows and the
        // footer; with it true and the section shown, the header makes four.
        if (section.isShowSectionView() && isSearchAllUsers) {
            mItems.add(section);
        }

        for (ListItem<UserDTO> item : section.getSectionItems()) {
            mItems.add(item);
        }

        mItems.add(NewDuelSearchBoxItemType.TYPE_SEARCH_ALL_ITEM);

        // The populator's onResultsSet then clears its pending search-all flag, so the footer's
        // loading indicator is hidden when next bound.
        notifyDataSetChanged();

        // On results set, the adapter callback the populator.
        populator.onResultsSet();
    }
}
