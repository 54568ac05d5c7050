package com.drabenex.preguntados.missions.presentation.widget;

import android.view.View;

import com.annimon.stream.function.Consumer;

/**
 * A click tells the button's listener that the widget is dismissed (hide); the listener opens missions.
 */
final class MissionsClickListener implements View.OnClickListener {
    final com.drabenex.preguntados.missions.presentation.widget.MissionsButton button;

    @Override
    public final void onClick(View it) {
        com.drabenex.preguntados.missions.presentation.widget.MissionsButton.getMissionsTask(this.button).ifPresent((Consumer) HideMissionsConsumer.INSTANCE);
    }

    MissionsClickListener(com.drabenex.preguntados.missions.presentation.widget.MissionsButton missionsButton) {
        this.button = missionsButton;
    }
}
