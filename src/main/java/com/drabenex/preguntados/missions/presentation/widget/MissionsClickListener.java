package com.drabenex.preguntados.missions.presentation.widget;

import android.view.View;

import com.b.a.a.b_2;

/**
 * A click only hides the missions widget through the button's listener task. It does not open
 * missions.
 */
final class MissionsClickListener implements View.OnClickListener {
    final com.drabenex.preguntados.missions.presentation.widget.MissionsButton button;

    @Override
    public final void onClick(View it) {
        com.drabenex.preguntados.missions.presentation.widget.MissionsButton.getMissionsTask(this.button).a((b_2) HideMissionsConsumer.INSTANCE);
    }

    MissionsClickListener(com.drabenex.preguntados.missions.presentation.widget.MissionsButton missionsButton) {
        this.button = missionsButton;
    }
}
