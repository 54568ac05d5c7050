package com.drabenex.preguntados.gacha.machines.view;

/**
 * Card type as seen by the machine: only its resource name is exposed.
 */
public interface IGachaMachineCardType {

    /**
     * @return The resource name of the card.
     */
    String getCardResourceName();

}
