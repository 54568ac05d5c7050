package com.drabenex.gamescommon.dashboard.impl;

/**
 * The row types of the dashboard lists: their adapters number them from 0 (section) to 7 (banner
 * row), so a list holds eight kinds of rows.
 */
public final class DashboardListItemType {

    private static final int VIEW_TYPE_COUNT = 8;

    private DashboardListItemType() {
    }

    public static int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
