/*
 * Click listener that runs the given Action on each click regardless of the view; HeaderView
 * attaches it to the coins container.
 */
package com.drabenex.preguntados.dashboard.presentation;

import android.view.View;

final class CoinsClickListener implements View.OnClickListener {
    final /* synthetic */ Action $action;

    CoinsClickListener(Action $action) {
        this.$action = $action;
    }

    @Override
    public final void onClick(View view) {
        this.$action.invoke();
    }
}
