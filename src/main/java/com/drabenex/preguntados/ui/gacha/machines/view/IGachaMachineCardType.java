/*
 * Declares one method that returns a card's resource name as a string.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

public interface IGachaMachineCardType {

    public String getCardResourceName();
}
