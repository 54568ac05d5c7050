/*
 * Callback contract that DashboardListAdapter relies on. The has* flags decide which marker rows
 * setItems inserts, the new* methods create a view for each row type, and the populate* methods
 * fill those views.
 */
package com.drabenex.gamescommon.dashboard.impl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.dashboard.impl.BaseDashboardItemView;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.tools.widget.adapter.IListPopulator;

public interface IDashboardListPopulator<T extends IGameSectionConvertable & IGamePopulable> extends IListPopulator<T> {

    /**
     * When true, setItems puts header marker 2 first in the list.
     */
    public boolean hasHeaderView();

    /**
     * Takes effect only when the suggestion list passed to setItems is non-empty.
     */
    public boolean hasSuggestedOpponentsView();

    /**
     * The free-games row is appended only when the section list is non-empty.
     */
    public boolean hasMoreFreeGamesView();

    /**
     * Returns the typed row view used for view type 1.
     */
    public BaseDashboardItemView<T> newItemView(Context context);

    public View newSuggestedOpponentView(Context context);

    public View newFacebookSimpleItemView(Context context);

    public View newHeaderView(Context context);

    public View newFreeGameItemView(Context context);

    public View newBannerView(Context context, ViewGroup parent);

    public void populateSuggestedOpponent(BaseAdapter adapter, View view, ListSuggestedOpponent item);

    public void populateFacebookSimpleItem(View view);

    public void populateHeader(View view);

    /**
     * Receives the adapter together with the shared bannerItem, and is called on every getView for
     * the banner row, recycled or new.
     */
    public void populateBanners(DashboardListAdapter<T> adapter, View view, ListBannerItem bannerItem);

    public void startBannerSlideShow();

    public void stopBannerSlideShow();

}
