/*
 * Listener contract for GachaMachineView: taps, card requests, animation end, blocked machines,
 * gem shortage, asset loading and state changes.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

public interface IGachaMachineEvents {

    void requestCard();

    void onButtonPushed(int cost);

    void onInfoButtonPushed();

    void onAnimationFinished();

    boolean isCardAnimationFinished();

    void onMachineBlocked();

    void onNotEnoughGems();

    void onAssetsLoaded();

    void toggleMachineState(boolean enabled);
}
