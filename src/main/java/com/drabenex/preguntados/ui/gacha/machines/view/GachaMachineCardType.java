/*
 * Wraps a card resource name as an IGachaMachineCardType, returning it unchanged from
 * getCardResourceName.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

public class GachaMachineCardType implements IGachaMachineCardType {

    private String resourceName;

    public GachaMachineCardType(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public String getCardResourceName() {
        return resourceName;
    }
}
