/*
 * Creates and fills the rows for RankingsListAdapter: player rows are RankingsPlayerItemView and
 * section rows are ListSectionHeaderView. Player rows get their data from the wrapped UserRankDTO,
 * and their avatar click is wired to the callback. Header content is handed to the same callback
 * through populateSectionHeaders, which the adapter calls. populateSection and the four background
 * hooks do nothing, so rows keep the backgrounds their own views set.
 */
package com.drabenex.preguntados.ui.rankings.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.preguntados.datasource.dto.UserRankDTO;
import com.drabenex.preguntados.ui.rankings.IRankingsListCallback;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;
import com.drabenex.preguntados.ui.rankings.adapter.view.RankingsPlayerItemView;
import com.drabenex.tools.widget.adapter.IListPopulator;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

public class RankingsListPopulator implements IListPopulator<UserRankDTO> {

    /**
     * This one callback both fills header rows and receives avatar clicks.
     */
    protected IRankingsListCallback mListener;

    public RankingsListPopulator(IRankingsListCallback pListener) {
        mListener = pListener;
    }

    @Override
    public View newItemView(Context pContext) {
        return new RankingsPlayerItemView(pContext);
    }

    @Override
    public View newSectionView(Context pContext) {
        return new ListSectionHeaderView(pContext);
    }

    @Override
    public void populateItem(BaseAdapter pAdapter, View pView, ListItem<UserRankDTO> pItem) {
        // Views of any other type are left untouched.
        if (pView instanceof RankingsPlayerItemView) {
            RankingsPlayerItemView itemView = (RankingsPlayerItemView) pView;
            itemView.populateViews(pItem.getItem());
            // The listener is set again on every bind, so a reused row reports the player it now
            // shows.
            itemView.setImageClickListener(pItem.getItem().getUser(), mListener);
        }
    }

    @Override
    public void populateSection(View pView, ListSection<?> pSection) {
    }

    /**
     * The adapter calls this only for rows of view type 0.
     */
    public void populateSectionHeaders(ListSectionHeaderView pView) {
        mListener.populateHeader(pView);
    }

    @Override
    public void configureLastItemBackground(View pView) {
    }

    @Override
    public void configureFirstItemBackground(View pView) {
    }

    @Override
    public void configureDefaultItemBackground(View pView) {
    }

    @Override
    public void configureSingleItemBackground(View pView) {
    }
}
