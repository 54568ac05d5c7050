/*
 * Static helper with one method, which forwards newItemView to the given populator.
 */
package com.drabenex.gamescommon.dashboard.impl.adapter;

import android.content.Context;
import android.view.View;

public final class IDashboardListPopulator$_CC {
    public static View $default$newItemView(IDashboardListPopulator populator, Context context) {
        return populator.newItemView(context);
    }
}
