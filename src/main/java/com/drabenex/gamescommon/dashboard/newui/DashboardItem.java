package com.drabenex.gamescommon.dashboard.newui;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of the new dashboard list: it builds the view of its type and fills it. The list adapter keys views by
 * getType, so each kind of row returns its own type.
 */
public abstract class DashboardItem<T> {

    protected final T data;

    public DashboardItem(T data) {
        this.data = data;
    }

    public abstract View createView(ViewGroup parent);

    public abstract int getType();

    public abstract void populateView(View view);
}
