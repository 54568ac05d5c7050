/*
 * Receives the header's collapse progress as an alpha, with 1 sent once the header is fully
 * collapsed, and page selections.
 */
package com.drabenex.gamescommon.scrollingtabs;

public interface ScrollingTabsFragment$IScrollingTabsListener {
    void onHeaderScrolled(float f);

    void onPageSelected(int position);
}
