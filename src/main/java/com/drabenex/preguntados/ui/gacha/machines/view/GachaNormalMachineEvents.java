/*
 * Adds multi-card requests and a multi-animation end callback to the base machine events.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

public interface GachaNormalMachineEvents extends IGachaMachineEvents {

    void requestMultipleCards(int numberOfCards);

    void onMultiAnimationFinish();
}
