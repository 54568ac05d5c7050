/*
 * Shows a profile's achievements in a ListView, under a spacer header and an optional achievements
 * header, and reports scrolling to a shared OnScrollListener together with this tab's index.
 * Instances come from the static factories, which go through the AchievementsProfileFragment_
 * builder to put the flags and the list into the arguments; that subclass reads them back and
 * calls initializeList once the views exist. onViewCreated must run before initializeList, because
 * the list and loading views are looked up there. reload can supply data later, and
 * bindAchievements creates the adapter on the first non-empty list and updates it on later ones.
 */
package com.drabenex.gamescommon.profile.newui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.achievements.ui.AchievementsManager;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.scrollingtabs.OnScrollListener;
import com.drabenex.gamescommon.scrollingtabs.TabHolderScrollingContent;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.List;

public class AchievementsProfileFragment extends NavigationFragment<AchievementsProfileFragment.Callbacks> implements TabHolderScrollingContent {

    private View loadingView;
    private ListView listView;
    /**
     * Stays null until the first non-empty list is bound; bindAchievements uses the null to choose
     * between creating the adapter and updating it.
     */
    private AchievementProfileListAdapter adapter = null;
    protected AchievementListDTO achievementsList;

    /**
     * Never null-checked: onScroll and triggerScroll call it directly, so onScrollListener must be
     * set before the user scrolls or triggerScroll runs.
     */
    OnScrollListener scrollListener;
    protected int scrollableTabIndex;

    protected boolean showHeader = true;

    /**
     * Read only when the adapter is created, so changing it after the first bind does not reach
     * the existing adapter.
     */
    protected boolean isUser = false;

    CommonDataSource dataSource;

    AchievementsManager achievementsManager;

    private View fakeHeader;

    public interface Callbacks {

    }

    @Override
    public AchievementsProfileFragment.Callbacks getDummyCallbacks() {
        // The interface has no methods, so an empty implementation is enough.
        return new Callbacks() {

        };
    }

    public static AchievementsProfileFragment getNewFragment() {
        return AchievementsProfileFragment_.builder().build();
    }

    public static AchievementsProfileFragment getNewFragment(boolean showHeader) {
        return AchievementsProfileFragment_.builder().showHeader(showHeader).build();
    }

    public static AchievementsProfileFragment getNewFragment(boolean showHeader, AchievementListDTO achievementsListDTO) {
        return AchievementsProfileFragment_.builder().showHeader(showHeader).achievementsListDTO(achievementsListDTO).build();
    }

    public static AchievementsProfileFragment getNewFragment(boolean showHeader, AchievementListDTO achievementsListDTO, boolean isUser) {
        return AchievementsProfileFragment_.builder().showHeader(showHeader).achievementsListDTO(achievementsListDTO).isUser(isUser).build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.achievements_list);
        loadingView = view.findViewById(R.id.container_loading);
    }

    /**
     * The fake header always takes position 0, which is why adjustScroll aims at position 1. Both
     * headers are added before bindAchievements can attach the adapter below.
     */
    protected void initializeList() {

        fakeHeader = LayoutInflater.from(getActivity()).inflate(R.layout.view_fake_header, listView, false);
        listView.addHeaderView(fakeHeader);

        if (showHeader) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.new_achievements_header, null, false);
            listView.addHeaderView(header);
        }

        // The loading view shows by default and is hidden only for a non-empty list, so a null or
        // empty list keeps it visible until reload brings items.
        loadingView.setVisibility(View.VISIBLE);
        if (achievementsList != null && achievementsList.size() > 0) {
            loadingView.setVisibility(View.GONE);
            bindAchievements(achievementsList);
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only drag and fling movement is forwarded, because isScrolling is true only
                // then. A setSelectionFromTop call from adjustScroll happens while the list is
                // idle, so it does not echo back to the listener.
                if (isScrolling)
                    scrollListener.onScroll(view, firstVisibleItem, false, scrollableTabIndex);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE)
                    isScrolling = true;
                else
                    isScrolling = false;
            }
        });
    }

    /**
     * The list is stored even when the views don't exist yet, so a later initializeList binds it.
     * An empty list shows the loading view again but leaves the adapter's old rows in place.
     */
    public void reload(AchievementListDTO achievementsListDTO) {
        achievementsList = achievementsListDTO;
        if (loadingView != null) {
            if (achievementsListDTO != null && achievementsListDTO.size() > 0) {
                loadingView.setVisibility(View.GONE);
                bindAchievements(achievementsListDTO);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindAchievements(List<AchievementDTO> achievements) {
        if (adapter == null) {
            adapter = new AchievementProfileListAdapter(getActivity(), achievements);
            adapter.setUser(isUser);
            listView.setAdapter(adapter);
        } else {
            adapter.updateAchievements(achievements);
        }
    }

    public void onScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    /**
     * Puts position 1, the first row under the fake header, scrollHeight pixels below the top.
     * With scrollHeight 0 and the first visible position 3, it returns and keeps the user's place;
     * with the first visible position 0, it moves row 1 to the top and hides the spacer.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
        if (listView != null) {
            if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
                return;
            }
            listView.setSelectionFromTop(1, scrollHeight);
        }
    }

    @Override
    public void triggerScroll() {
        // Throws if no scroll listener was set or the view has not been created.
        scrollListener.onScroll(listView, listView.getFirstVisiblePosition(), true, scrollableTabIndex);
    }

    /**
     * Written by onScrollStateChanged and read by onScroll in the listener set up in
     * initializeList.
     */
    boolean isScrolling;

}
