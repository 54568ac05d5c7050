/*
 * Adds an extend-button callback to the base machine events.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

public interface GachaTemporalMachineEvents extends IGachaMachineEvents {

    void onExtendButtonClicked();
}
