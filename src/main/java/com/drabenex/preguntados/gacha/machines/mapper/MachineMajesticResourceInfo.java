/*
 * Resources for the machine the provider selects with "machine_02". It uses the shared blocked
 * text and the analytics label "MAJESTIC", and it offers six card types. Unlike the other machines
 * shown, its countdown color is white rather than brown.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class MachineMajesticResourceInfo extends BaseMachineResourceMapper {

    public MachineMajesticResourceInfo(){
        // The second color argument, the countdown color, is white here, where the other
        // subclasses pass gacha_machine_brown_countdown.
        super(R.string.machine_02_title,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "MAJESTIC");

    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Returns a new list of six card types, machine_02_1 through machine_02_6.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_02_1"));
        machineCards.add(new GachaMachineCardType("machine_02_2"));
        machineCards.add(new GachaMachineCardType("machine_02_3"));
        machineCards.add(new GachaMachineCardType("machine_02_4"));
        machineCards.add(new GachaMachineCardType("machine_02_5"));
        machineCards.add(new GachaMachineCardType("machine_02_6"));
        return machineCards;
    }
}
