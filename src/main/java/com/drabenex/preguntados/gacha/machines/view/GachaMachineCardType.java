/*
 * Holds one card resource name, set at construction and returned unchanged by getCardResourceName.
 */
package com.drabenex.preguntados.gacha.machines.view;

public class GachaMachineCardType implements IGachaMachineCardType {

    private String mResourceName;

    public GachaMachineCardType(String resourceName) {
        mResourceName = resourceName;
    }

    @Override
    public String getCardResourceName() {
        return mResourceName;
    }

}
