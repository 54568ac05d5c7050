/*
 * Click listener that runs the given Action on each click regardless of the view; HeaderView
 * attaches it to the menu icon.
 */
package com.drabenex.preguntados.dashboard.presentation;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final /* synthetic */ Action $action;

    MenuClickListener(Action $action) {
        this.$action = $action;
    }

    @Override
    public final void onClick(View view) {
        this.$action.invoke();
    }
}
