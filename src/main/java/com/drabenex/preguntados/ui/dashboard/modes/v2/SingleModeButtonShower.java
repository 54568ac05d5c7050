/*
 * Makes the single-mode button visible and gives it a click listener that routes back to the
 * owning GameModesView. Each call replaces the listener the button had before.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import android.view.View;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.dashboardv2.SingleModeButton;

final class SingleModeButtonShower<T> implements Consumer<SingleModeButton> {
    final GameModesView view;

    @Override
    public final void accept(SingleModeButton it) {
        it.setVisibility(View.VISIBLE);
        it.setOnClickListener(new SingleModeClickListener(this));
    }

    SingleModeButtonShower(GameModesView view) {
        this.view = view;
    }
}
