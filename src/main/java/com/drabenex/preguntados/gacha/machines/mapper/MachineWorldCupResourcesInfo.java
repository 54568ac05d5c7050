/*
 * Supplies the resource set for the WORLD_CUP_2018 gacha machine. It hands a title string id, four
 * color ids, an unlock string id and the name to the base mapper. getMachineCards lists four card
 * ids.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so only code in the mapper package can create it.
 */
class MachineWorldCupResourcesInfo extends BaseMachineResourceMapper {

    public MachineWorldCupResourcesInfo() {
        super(R.string.machine_world_cup_2018_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine, "WORLD_CUP_2018");
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Built anew on each call, keeping insertion order.
        ArrayList<IGachaMachineCardType> cards = new ArrayList<>();
        cards.add(new GachaMachineCardType("machine_world_cup_2018_1"));
        cards.add(new GachaMachineCardType("machine_world_cup_2018_2"));
        cards.add(new GachaMachineCardType("machine_world_cup_2018_3"));
        cards.add(new GachaMachineCardType("machine_world_cup_2018_4"));
        return cards;
    }

}
