/*
 * Callback contract for scroll events from list views and scroll views, reporting scroll direction
 * and vertical delta.
 */
package com.drabenex.gamescommon.scrollingtabs;

import android.widget.AbsListView;
import android.widget.ScrollView;

public interface OnScrollListener {

    void onScroll(AbsListView view, int firstVisibleItem, boolean downscroll, int deltaY);

    void onScroll(ScrollView view, boolean downscroll, int deltaY);
}
