package com.drabenex.preguntados.gacha.machines.view;

/**
 * Callbacks from GachaMachineView to its owner. onAssetsLoaded fires after every refresh;
 * onButtonPushed carries the total price and comes before requestCard.
 */
public interface IGachaMachineEvents {

    /**
     * Event triggered when the Push Button is clicked and the purchase succeeded.
     */
    void requestCard();

    /**
     * Event triggered when all the Machine Assets has finished to load and are available for use.
     */
    void onAssetsLoaded();

    /**
     * Event triggered when the animation sequence starting (when the pressed is clicked)
     * has been performed.
     */
    void onAnimationFinished();

    /**
     * Event triggered when a Machine is sold out.
     *
     * @param visibility Should be visible or hidden.
     */
    void toggleMachineState(boolean visibility);

    /**
     * Event triggered when there are no Gems to perform the Purchase.
     */
    void onNotEnoughGems();

    /**
     * Price is the current price times cards bought.
     */
    void onButtonPushed(int price);

    void onInfoButtonPushed();

    boolean isCardAnimationFinished();

    void onMachineBlocked();

}
