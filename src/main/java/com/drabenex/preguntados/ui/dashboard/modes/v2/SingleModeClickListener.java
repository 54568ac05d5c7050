/*
 * Forwards every click on the single-mode button to the GameModesView gacha handler, and reaches
 * that view through the shower that created this listener.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import android.view.View;

final class SingleModeClickListener implements View.OnClickListener {
    final SingleModeButtonShower parent;

    SingleModeClickListener(SingleModeButtonShower parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View it) {
        GameModesView.onGachaClicked(parent.view);
    }
}
