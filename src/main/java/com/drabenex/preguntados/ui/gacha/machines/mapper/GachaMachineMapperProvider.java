/*
 * Adapts the gacha machines' mapper to the older MachineMapper interface that the ui.gacha screens
 * use. getMachineMapper looks the resources up through the newer provider and wraps them in
 * Resources. Each getter of the wrapper forwards straight to the wrapped mapper, except
 * getMachineCards, which rebuilds the card list in the older card type. Nothing is cached, so
 * every call makes a new wrapper around whatever the newer provider returns.
 */
package com.drabenex.preguntados.ui.gacha.machines.mapper;

import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.model.machine.MachineMapper;
import com.drabenex.preguntados.ui.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

/**
 * The machine resources of the older gacha screens (ui.gacha): the same resources as the gacha machines' own mapper
 * (gacha.machines.mapper), by the machine's name, seen through the older MachineMapper and card type.
 */
public final class GachaMachineMapperProvider {

    private GachaMachineMapperProvider() {
    }

    /**
     * @throws IllegalArgumentException for a machine name that has no resources, as the gacha machines' mapper does
     */
    public static MachineMapper getMachineMapper(GachaMachineDTO machine) {
        return new Resources(com.drabenex.preguntados.gacha.machines.mapper.GachaMachineMapperProvider.getMachineMapper(machine));
    }

    private static final class Resources implements MachineMapper {

        private final com.drabenex.preguntados.gacha.machines.mapper.MachineMapper resources;

        Resources(com.drabenex.preguntados.gacha.machines.mapper.MachineMapper resources) {
            this.resources = resources;
        }

        @Override
        public String getAnalyticsName() {
            return resources.getAnalyticsName();
        }

        @Override
        public int getButtonColorResource() {
            return resources.getButtonColorResource();
        }

        @Override
        public int getCountdownColorResource() {
            return resources.getCountdownColorResource();
        }

        @Override
        public int getMachineBlockedTextResource() {
            return resources.getMachineBlockedTextResource();
        }

        @Override
        public List<IGachaMachineCardType> getMachineCards() {
            // A new list is built on each call, in the same order as the wrapped mapper's cards,
            // so changing it does not touch the wrapped mapper's list.
            List<IGachaMachineCardType> cards = new ArrayList<>();
            for (com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType card : resources.getMachineCards()) {
                // The method reference binds this card, so each converted entry asks the newer
                // card for its resource name whenever it is read, rather than copying the name
                // now.
                IGachaMachineCardType type = card::getCardResourceName;
                cards.add(type);
            }
            return cards;
        }

        @Override
        public int getNameColorResource() {
            return resources.getNameColorResource();
        }

        @Override
        public int getNameResource() {
            return resources.getNameResource();
        }

        @Override
        public int getPriceColorResource() {
            return resources.getPriceColorResource();
        }
    }
}
