package com.drabenex.preguntados.missions.presentation.widget;

import android.view.View;

/**
 * A click tells the button's listener that the widget is dismissed (hide); the listener opens missions.
 */
final class MissionsClickListener implements View.OnClickListener {
    final com.drabenex.preguntados.missions.presentation.widget.MissionsButton button;

    @Override
    public final void onClick(View view) {
        com.drabenex.preguntados.missions.presentation.widget.MissionsButton.getMissionsTask(this.button).ifPresent(HideMissionsConsumer.INSTANCE);
    }

    MissionsClickListener(com.drabenex.preguntados.missions.presentation.widget.MissionsButton missionsButton) {
        this.button = missionsButton;
    }
}
