package com.drabenex.gamescommon.view;

import android.view.View;

import com.drabenex.quickreturn.listeners.AnimatedQuickReturnListViewOnScrollListener;

/**
 * The quick-return scroll listener of the search lists: slides the given header (the search
 * panel) out as the list scrolls down and back in as it scrolls up.
 */
public class QuickReturnListViewOnScrollListener extends AnimatedQuickReturnListViewOnScrollListener {

    public QuickReturnListViewOnScrollListener(View header) {
        super(header.getContext(), header);
    }
}
