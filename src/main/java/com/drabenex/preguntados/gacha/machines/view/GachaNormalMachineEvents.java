/*
 * Adds multi-card requests and their animation end to machine events.
 */
package com.drabenex.preguntados.gacha.machines.view;

public interface GachaNormalMachineEvents extends IGachaMachineEvents {

    void requestMultipleCards(int cards);

    void onMultiAnimationFinish();

}
