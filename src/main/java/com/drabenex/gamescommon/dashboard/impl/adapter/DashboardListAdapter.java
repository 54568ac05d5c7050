/*
 * Flattens dashboard sections, suggested opponents and marker rows into one list for a ListView,
 * with an optional banner row in front. items holds mixed objects: ListSection, ListItem,
 * ListSuggestedOpponent and Integer markers. getItemViewType maps each of these back to a type
 * number, and getView creates views, when none is recycled, and fills them through the populator.
 * The banner row is not kept in items; while bannerItem has banners, getCount and getItem shift
 * every position by one. Neither setItems nor the banner setters call notifyDataSetChanged.
 */
package com.drabenex.gamescommon.dashboard.impl.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.DashboardListItemType;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.dashboard.impl.banner.filter.BannerFilter;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardListAdapter<T extends IGameSectionConvertable & IGamePopulable> extends BaseAdapter {

    protected Context context;
    protected IDashboardListPopulator<T> populator;
    protected List<Object> items;
    protected ListBannerItem bannerItem;

    public DashboardListAdapter(Context context, IDashboardListPopulator<T> populator) {
        this.context = context;
        this.populator = populator;
        this.items = new ArrayList<Object>();
        // The banner cap comes from the max_banners_limit integer resource.
        this.bannerItem = new ListBannerItem(context.getResources().getInteger(R.integer.max_banners_limit));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        final int type = getItemViewType(position);
        return type == 1
                || type == 5
                || type == 4
                || type == 7;
    }

    @Override
    public int getCount() {
        int bannerCount = 0;

        // The banner row counts as a single entry, however many banners it holds.
        if (bannerItem.hasBannersToShow()) {
            bannerCount = 1;
        }

        return items.size() + bannerCount;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        // Position 0 is the banner row, so items is read one slot back; for example, position 3
        // returns items[2].
        if (bannerItem.hasBannersToShow()) {
            if (position == 0) {
                item = bannerItem;
            } else {
                item = items.get(position - 1);
            }
        } else {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever setItems or the banner state
        // changes.
        return position;
    }

    public void setItems(List<ListSection<T>> list, List<ListSuggestedOpponent> suggestedOpponentList) {
        // The list is rebuilt from scratch each call, in this order: header, suggested block,
        // sections with their items, free games. For example, with the header on, two suggestions,
        // one shown section of three items and free games on, items holds 2, 3, 5, s, s, section,
        // i, i, i, 6 (10 entries).
        items.clear();

        // Placeholder entries are stored as Integer view types
        if (this.populator.hasHeaderView()) {
            this.items.add(Integer.valueOf(2));
        }

        // Marker 3 is the suggested-opponents heading and marker 5 is the Facebook row; the whole
        // block is skipped for a null or empty suggestion list.
        if (this.populator.hasSuggestedOpponentsView() && suggestedOpponentList != null && suggestedOpponentList.size() > 0) {
            this.items.add(Integer.valueOf(3));
            this.items.add(Integer.valueOf(5));

            for (ListSuggestedOpponent suggestedOpponent : suggestedOpponentList) {
                this.items.add(suggestedOpponent);
            }
        }

        for (ListSection<T> section : list) {
            // A hidden section still contributes its items, just without a heading row.
            if (section.isShowSectionView()) {
                this.items.add(section);
            }
            for (ListItem<T> item : section.getSectionItems()) {
                this.items.add(item);
            }
        }

        // The free-games marker is only added when the section list is non-empty; list itself must
        // be non-null because it is iterated above.
        if (this.populator.hasMoreFreeGamesView() && !list.isEmpty()) {
            this.items.add(Integer.valueOf(6));
        }
    }

    @Override
    public int getViewTypeCount() {
        return DashboardListItemType.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;

        // ListSuggestedOpponent is a ListItem, so it must be tested before ListItem or it would
        // get type 1. Integer markers match through equals on autoboxed values, and an
        // unrecognised object yields -1.
        final Object object = getItem(position);

        if (object instanceof ListSuggestedOpponent) {
            type = 4;
        } else if (object instanceof ListSection) {
            type = 0;
        } else if (object instanceof ListItem) {
            type = 1;
        } else if (object instanceof ListBannerItem) {
            type = 7;
        } else if (object.equals(2)) {
            type = 2;
        } else if (object.equals(3)) {
            type = 3;
        } else if (object.equals(5)) {
            type = 5;
        } else if (object.equals(6)) {
            type = 6;
        }

        return type;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        final int type = getItemViewType(position);

        final Object object = getItem(position);

        // New views are made only when none is recycled; BaseAdapter recycles per getItemViewType,
        // so a reused view always matches its row's type.
        if (itemView == null) {
            switch (type) {
                case 1: {
                    itemView = populator.newItemView(context);
                    break;
                }
                case 0: {
                    itemView = populator.newSectionView(context);
                    break;
                }
                case 2: {
                    itemView = populator.newHeaderView(context);
                    break;
                }
                case 4: {
                    itemView = populator.newSuggestedOpponentView(context);
                    break;
                }
                case 3: {
                    itemView = populator.newSectionView(context);
                    break;
                }
                case 5: {
                    itemView = populator.newFacebookSimpleItemView(context);
                    break;
                }
                case 6: {
                    itemView = populator.newFreeGameItemView(context);
                    break;
                }
                case 7: {
                    itemView = populator.newBannerView(context, parent);
                    break;
                }
            }
        }

        // The banner row skips the switch and is always filled from the shared bannerItem. Type 6
        // has no case below, so the free-games view is only created, never filled.
        if (type != 7) {
            switch (type) {
                case 1: {
                    populator.populateItem(this, itemView, (ListItem<T>) object);
                    this.configureItemBackground(position, itemView);
                    break;
                }
                case 0: {
                    populator.populateSection(itemView, (ListSection<T>) object);
                    break;
                }
                case 2: {
                    populator.populateHeader(itemView);
                    break;
                }
                case 4: {
                    this.configureItemBackground(position, itemView);
                    populator.populateSuggestedOpponent(this, itemView, (ListSuggestedOpponent) object);
                    break;
                }
                case 3: {
                    // A fresh section with null data and type 4 is passed so that the shared
                    // section view renders the suggested-opponents heading.
                    ListSection<T> suggestedOpponents = new ListSection<T>(null, 4);
                    populator.populateSection(itemView, suggestedOpponents);
                    break;
                }
                case 5: {
                    // The Facebook row always follows heading 3 directly in setItems, so it always
                    // takes the first-item background.
                    populator.configureFirstItemBackground(itemView);
                    populator.populateFacebookSimpleItem(itemView);
                    break;
                }
            }
        } else {
            populator.populateBanners(this, itemView, bannerItem);
        }

        return itemView;
    }

    /**
     * Chooses among four backgrounds. Right after a section and last of its type gives single;
     * right after a section only gives first; last only gives last; otherwise default. Only type 0
     * counts as a section, so suggested opponents following the Facebook row never get the first
     * style.
     */
    protected void configureItemBackground(int position, View itemView) {
        boolean hasSectionAbove = this.hasSectionAbove(position);
        boolean last = this.isLastOfType(position);

        if (hasSectionAbove && last)
            populator.configureSingleItemBackground(itemView);
        else {
            if (hasSectionAbove)
                populator.configureFirstItemBackground(itemView);
            else if (last)
                populator.configureLastItemBackground(itemView);
            else
                populator.configureDefaultItemBackground(itemView);
        }
    }

    protected boolean hasSectionAbove(int position) {
        return position > 0 && getItemViewType(position - 1) == 0;
    }

    protected boolean isLastOfType(int position) {
        // The end-of-list check comes first, so getItemViewType is never asked for position + 1
        // past the end.
        return position == getCount() - 1 || getItemViewType(position + 1) != getItemViewType(position);
    }

    public void setBannerItems(Context context, List<BannerDto> items, HashMap<Long, Bitmap> bitmaps, BannerFilter bannerFilter) {
        // An empty banner list clears the banner row; items must be non-null.
        if (items.size() > 0) {
            this.bannerItem.setBanners(context, items);
            this.bannerItem.setBitmaps(bitmaps);
            this.bannerItem.setBannerFilter(context, bannerFilter);
        } else {
            removeBannerItems();
        }

    }

    public void removeBannerItems() {
        this.bannerItem.clear();
    }

    public void removeBanner(BannerDto itemCurrent) {
        this.bannerItem.removeBanner(itemCurrent);
    }

    public boolean isShowingBanners() {
        return this.bannerItem.hasBannersToShow();
    }

}
