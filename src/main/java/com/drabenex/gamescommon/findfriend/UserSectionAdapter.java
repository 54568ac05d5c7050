/*
 * Backs a friends list view whose rows come from sections of users, with text filtering and
 * optional extra search sections. mUnfilteredSections is the full set from loadSection or
 * refreshFriends. mSections is what is shown now: filtered, restored or recent searches.
 * mSearchResult holds server search sections appended below the filtered ones. Every change hands
 * a section list to IUserSectionPopulator, which flattens it into rows, then notifies the view;
 * all row queries go to the populator. BaseFilter stores the query in searchValue, which
 * isSearching and addSearchResult depend on.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;
import com.drabenex.gamescommon.user.adapter.UserSection;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserSectionAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private Filter mFilter;
    private IUserSectionPopulator sectionPopulator;
    /**
     * Extra sections from a server search, appended after mSections while a query is active; null
     * when none.
     */
    List<UserSection> mSearchResult;
    List<UserSection> mSections = new ArrayList<UserSection>();
    List<UserSection> mUnfilteredSections = new ArrayList<UserSection>();
    /**
     * Last query published by BaseFilter; empty means not searching.
     */
    private String searchValue = new String();
    /**
     * Set by refreshFriends so that the next publishResults appends mSearchResult again, once.
     */
    private boolean addSearchValue = false;
    private boolean showRecent = false;

    public UserSectionAdapter(Context context, IUserSectionPopulator sectionPopulator) {
        this(context, sectionPopulator, false);
    }

    public UserSectionAdapter(Context context, IUserSectionPopulator sectionPopulator, boolean isTest) {
        this.mContext = context;
        this.sectionPopulator = sectionPopulator;
        // Starts the populator with the initially empty section list.
        sectionPopulator.loadSections(mSections);

    }

    /**
     * Results that arrive when no query is active are dropped. Otherwise duplicates of visible
     * users are removed, and the results are shown below the current sections, or as an empty item
     * if nothing remains.
     */
    public synchronized void addSearchResult(List<UserSection> searchResult) {
        if (!isSearching()) {
            return;
        }

        removeDuplicateUsers(searchResult);
        mSearchResult = searchResult;

        List<UserSection> allSections = new ArrayList<>(mSections);
        allSections.addAll(mSearchResult);

        sectionPopulator.loadSections(allSections);
        Logger.i(UserSectionAdapter.class.getName(), "addSearchResult " + allSections.isEmpty());
        if (allSections.isEmpty()) {
            sectionPopulator.loadSectionEmptyItem();
        }
        notifyDataSetChanged();
    }


    /**
     * Only resets search state; the view is not reloaded here.
     */
    public void clearFilter() {
        searchValue = "";
        mSearchResult = null;
    }

    /**
     * Restores the full unfiltered sections and leaves recent-search mode.
     */
    public void clearSearch() {
        clearFilter();
        showRecent = false;
        mSections = new ArrayList<UserSection>(mUnfilteredSections);
        sectionPopulator.loadSections(mSections);
        notifyDataSetChanged();
        Logger.i("BaseFriend", "clearSearch");
    }

    public void filter(String value) {
        getFilter().filter(value);
    }

    @Override
    public int getCount() {
        return sectionPopulator == null ? 0 : sectionPopulator.getSize();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new BaseFilter();
        }
        return mFilter;
    }

    @Override
    public Object getItem(int position) {
        return sectionPopulator.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionPopulator.getTypeSection(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return sectionPopulator.populateView(mContext, convertView, this, position);
    }

    @Override
    public int getViewTypeCount() {
        // getTypeSection must return values from 0 up to this count minus one, as Android requires
        // of getItemViewType.
        return FriendsPanelItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        return sectionPopulator.isEnabled(position);
    }

    public boolean isSearching() {
        return !TextUtils.isEmpty(searchValue);
    }

    public boolean isShowRecent() {
        return showRecent;
    }

    /**
     * Keeps separate copies for display and for later filtering; the populator gets the caller's
     * list. The view is not notified here.
     */
    public void loadSection(List<UserSection> sections) {
        mSections = new ArrayList<UserSection>(sections);
        mUnfilteredSections = new ArrayList<UserSection>(sections);
        sectionPopulator.loadSections(sections);
        Logger.i("BaseFriend", "loadSection");
    }

    /**
     * Replaces the source data and reapplies the current query, so new friends appear filtered as
     * before, with search results re-appended.
     */
    public void refreshFriends(List<UserSection> userSections) {
        mUnfilteredSections = new ArrayList<UserSection>(userSections);
        addSearchValue = true;
        getFilter().filter(searchValue);
        Logger.i("BaseFriend", "refreshFriends");
    }

    public void showRecentlySearched(List<UserSection> sections) {
        showRecent = true;
        // Shares the caller's list. mUnfilteredSections is untouched, so clearSearch can still
        // restore the friends.
        mSections = sections;
        sectionPopulator.loadSections(mSections);
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    // Removes from the first search section the users already shown in the current sections
    private void removeDuplicateUsers(List<UserSection> searchResult) {

        if (searchResult != null && searchResult.size() > 0) {

            // Only the first search section is deduplicated; any later sections are appended as
            // they are.
            UserSection mayIknow = searchResult.get(0);
            if (mayIknow.getUsers() != null) {

                for (UserSection userSection : mSections) {

                    // i-- after a removal keeps the index on the element that slid into slot i.
                    // Example: with users [X,Y] and X already shown, index 0 is removed, i drops
                    // to -1, and Y is checked next at index 0.
                    for (int i = 0; i < mayIknow.getUsers().size(); i++) {
                        if (userSection.getUsers().contains(mayIknow.getUsers().get(i))) {
                            mayIknow.getUsers().remove(i);
                            i--;
                        }
                    }
                }
            }
        }
    }

    public class BaseFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on Filter's worker thread; searchValue and mSections change in publishResults
            // on the main thread.
            List<UserSection> finalList = new ArrayList<UserSection>();
            UserSection filteredUserSection;
            // Sections whose filterSection returns null are left out of the result.
            for (UserSection section : mUnfilteredSections) {
                filteredUserSection = section.filterSection(constraint);
                if (filteredUserSection != null) {
                    finalList.add(filteredUserSection);
                }
            }
            FilterResults results = new FilterResults();
            results.count = finalList.size();
            results.values = finalList;

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            showRecent = false;
            // performFiltering always sets values, so this normally stores the query and the
            // filtered sections.
            if (results.values != null) {
                searchValue = constraint.toString();
                mSections = (List<UserSection>) results.values;
            }

            // Only after refreshFriends, and only when search results exist, are they deduplicated
            // again and re-appended; otherwise just the filtered sections are shown.
            if (addSearchValue && mSearchResult != null) {
                addSearchValue = false;

                List<UserSection> allSections = new ArrayList<>(mSections);
                removeDuplicateUsers(mSearchResult);
                allSections.addAll(mSearchResult);
                sectionPopulator.loadSections(allSections);
                if (allSections.isEmpty()) {
                    sectionPopulator.loadSectionEmptyItem();
                }
            } else {
                sectionPopulator.loadSections(mSections);
            }
            notifyDataSetChanged();
        }
    }
}
