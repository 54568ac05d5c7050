/*
 * Contract for tab content that can be scrolled to a given height or told to scroll.
 */
package com.drabenex.gamescommon.scrollingtabs;

public interface TabHolderScrollingContent {

    public void adjustScroll(int scrollHeight);

    public void triggerScroll();
}
