/*
 * A base fragment for a rankings list. onCreate builds the populator and an empty adapter,
 * onCreateView inflates the list, and onViewCreated adds a spacer header, hooks the scroll
 * listener and attaches the adapter. Subclasses push data through applyUserRanks or
 * updateRankings, which wrap every rank in one section. Scroll positions are forwarded to an
 * external OnScrollListener together with getHeaderHeight, and a tab holder moves the list back
 * through adjustScroll. The fragment is its own list callback: it opens profiles and styles
 * section headers.
 */
package com.drabenex.preguntados.ui.rankings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.scrollingtabs.OnScrollListener;
import com.drabenex.gamescommon.scrollingtabs.TabHolderScrollingContent;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.RanksDTO;
import com.drabenex.preguntados.datasource.dto.UserRankDTO;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.ui.rankings.adapter.RankingsListAdapter;
import com.drabenex.preguntados.ui.rankings.adapter.RankingsListPopulator;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseRankingsListFragment extends Fragment implements IRankingsListCallback, TabHolderScrollingContent {

    protected ListView rankingsList;
    protected RankingsListAdapter mAdapter;
    protected RankingsListPopulator mListPopulator;
    protected OnScrollListener mListener;
    /**
     * Cleared when the list goes idle and set for any other scroll state. onScroll forwards only
     * while it is set, so position changes made while idle are not passed on; it starts true,
     * though, so changes before the first state change are forwarded.
     */
    protected boolean isTouch_Scroll = true;
    protected abstract int getHeaderHeight();

    /**
     * Wraps each rank in a ListItem of type 0 and always returns exactly one section. A null or
     * empty list still yields a single section with no items.
     */
    private List<ListSection<UserRankDTO>> buildSections(List<UserRankDTO> userRanks) {
        List<ListItem<UserRankDTO>> items = new ArrayList<ListItem<UserRankDTO>>();

        if (userRanks != null) {
            if (userRanks.size() > 0) {
                for (UserRankDTO userRankDTO : userRanks) {
                    items.add(new ListItem<UserRankDTO>(userRankDTO, 0));
                }
            }
        }

        ListSection<UserRankDTO> section = new ListSection<UserRankDTO>(items, 0, true);
        List<ListSection<UserRankDTO>> sections = new ArrayList<ListSection<UserRankDTO>>();
        sections.add(section);

        return sections;
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // When the holder reports zero scroll and the list is already at or past the first real
        // row, the user's place is left as it is.
        if (scrollHeight == 0 && rankingsList.getFirstVisiblePosition() >= 1) {
            return;
        }
        // Position 0 is the spacer header, so position 1 is the first ranking row. It is placed
        // scrollHeight pixels from the top; for example, 120 puts it 120 pixels down.
        rankingsList.setSelectionFromTop(1, scrollHeight);
    }

    public void afterInject() {
        mListPopulator = new RankingsListPopulator(this);
        // Starts with no sections; rows appear only after applyUserRanks or updateRankings.
        mAdapter = new RankingsListAdapter(getActivity(), new ArrayList<ListSection<UserRankDTO>>(), mListPopulator);
    }

    void afterViews() {
        // Adds the spacer header before the adapter is attached, the order ListView has long
        // expected for header views.
        setupScrollListener();
        rankingsList.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the adapter in onCreate lets it exist before any view and carry its data across
        // view recreation, when afterViews attaches it to the new list.
        afterInject();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.rankings_list_fragment, container, false);
        rankingsList = mRootView.findViewById(R.id.rankings_list);
        return mRootView;
    }

    @Override
    public void onProfilePictureClicked(final UserDTO userDTO) {
        // Opens the tapped user's profile and tags the source as rankings.
        startActivity(ProfileActivity.getIntent(getActivity(), userDTO.getId(), ProfileEvent.ProfileEventFrom.RANKINGS.toString()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViews();
    }

    @Override
    public void populateHeader(ListSectionHeaderView listSectionHeaderView) {
        listSectionHeaderView.setHeaderColor(listSectionHeaderView.getContext().getResources().getColor(R.color.rankings_section));
        listSectionHeaderView.setLeftTitle(listSectionHeaderView.getContext().getString(R.string.friend_plural));
    }

    protected final void applyUserRanks(List<UserRankDTO> userRanks) {
        mAdapter.updateRankings(buildSections(userRanks));
    }

    private void setupScrollListener() {
        final View emptyView = new View(getActivity());
        // A spacer row as tall as menu_banner_height sits at position 0, pushing the first ranking
        // down and shifting real rows to index 1.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, getResources().getDimensionPixelSize(R.dimen.menu_banner_height)));
        rankingsList.addHeaderView(emptyView);
        rankingsList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isTouch_Scroll && mListener != null)
                    mListener.onScroll(view, firstVisibleItem, false, getHeaderHeight());
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state 0 is idle; touch scrolling and fling both count as user scrolling.
                isTouch_Scroll = (scrollState != 0);
            }
        });
    }

    public void setOnScrollListener(OnScrollListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void triggerScroll() {
        // Unlike onScroll, this passes true as the flag and ignores isTouch_Scroll. mListener must
        // already be set, or this throws NullPointerException.
        mListener.onScroll(rankingsList, rankingsList.getFirstVisiblePosition(), true, getHeaderHeight());
    }

    public void updateRankings(RanksDTO ranks) {
        // ranks must be non-null; a null user-rank list inside it produces an empty section.
        mAdapter.updateRankings(buildSections(ranks.getUserRanks()));
    }

}
