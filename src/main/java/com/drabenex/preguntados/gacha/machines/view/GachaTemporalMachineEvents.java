/*
 * Adds an extend-button click callback to the shared machine events.
 */
package com.drabenex.preguntados.gacha.machines.view;

public interface GachaTemporalMachineEvents extends IGachaMachineEvents {
    void onExtendButtonClicked();
}
