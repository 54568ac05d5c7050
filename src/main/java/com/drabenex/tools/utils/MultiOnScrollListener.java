/*
 * Fans out list scroll callbacks. When set as a list's single OnScrollListener, it forwards every
 * onScroll and onScrollStateChanged call unchanged to each listener added to it.
 */
package com.drabenex.tools.utils;

import android.widget.AbsListView;

import java.util.HashSet;
import java.util.Set;

public class MultiOnScrollListener implements AbsListView.OnScrollListener {

    /**
     * Being a HashSet, it registers a listener added twice only once, and dispatch order is
     * undefined. Adding or removing listeners from inside a callback breaks its fail-fast
     * iteration.
     */
    private Set<AbsListView.OnScrollListener> mListeners = new HashSet<AbsListView.OnScrollListener>();

    public void addListener(AbsListView.OnScrollListener pListener) {
        mListeners.add(pListener);
    }

    @Override
    public void onScroll(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
        for (AbsListView.OnScrollListener listener : mListeners) {
            listener.onScroll(pView, pFirstVisibleItem, pVisibleItemCount, pTotalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView pView, int pScrollState) {
        for (AbsListView.OnScrollListener listener : mListeners) {
            listener.onScrollStateChanged(pView, pScrollState);
        }
    }

    public void removeListener(AbsListView.OnScrollListener pListener) {
        mListeners.remove(pListener);
    }

}
