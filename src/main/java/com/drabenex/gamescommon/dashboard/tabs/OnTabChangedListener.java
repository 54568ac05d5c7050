package com.drabenex.gamescommon.dashboard.tabs;

/**
 * Implemented by the page fragments of a tabbed screen: the tabs tell the page of their position
 * that it was selected, and every other page that it was deselected.
 */
public interface OnTabChangedListener {

    void onSelected();

    void onDeselected();
}
