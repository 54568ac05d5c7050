/*
 * Swipe-to-refresh listener that calls the dashboard fragment's refresh, which in turn runs the
 * subclass's reloadData.
 */
package com.drabenex.gamescommon.dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class BaseDashboardFragment$1
    implements SwipeRefreshLayout.OnRefreshListener
{

    final BaseDashboardFragment fragment;

    public void onRefresh()
    {
        fragment.refresh();
    }

    BaseDashboardFragment$1(BaseDashboardFragment fragment)
    {
        this.fragment = fragment;
    }
}
