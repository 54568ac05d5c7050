/*
 * Abstract dashboard fragment that inflates a layout holding a swipe-to-refresh RecyclerView and
 * attaches a vertical LinearLayoutManager and an empty DashboardListAdapter. It forwards each
 * pull-to-refresh to the subclass's reloadItems(), and subclasses fill the adapter.
 */
package com.drabenex.gamescommon.dashboard.newui;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.tools.navigation.NavigationFragment;

public abstract class BaseDashboardFragment<CallBacks, T
    extends IGameSectionConvertable & IGamePopulable> extends NavigationFragment<CallBacks>
{

    /**
     * These three are assigned only in initViews, so they stay null until onCreateView has run.
     */
    protected DashboardListAdapter adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    public BaseDashboardFragment()
    {
    }

    protected abstract void reloadItems();

    /**
     * Final, so every refresh gesture goes through reloadItems and subclasses cannot reroute it.
     */
    final void refreshData()
    {
        reloadItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dashboard_fragment_newui, container, false);
        initViews(view);
        return view;
    }

    /**
     * An override that skips this body leaves the list without a layout manager or adapter and
     * leaves refresh gestures unhandled.
     */
    protected void initViews(View view)
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.dashboard_list_view);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
        setRefreshListener(swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DashboardListAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected void setRefreshListener(SwipeRefreshLayout refreshLayout)
    {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh()
            {
                refreshData();
            }
        });
    }
}
