/*
 * Resources for the kingdoms machine. It uses white name, price and button colors, a brown
 * countdown, the shared blocked text and the analytics label "KINGDOMS". It offers four card
 * types.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class MachineKingdomsResourceInfo extends BaseMachineResourceMapper {

    public MachineKingdomsResourceInfo(){
        // Arguments follow the base order: title, name color, countdown color, price color, button
        // color, blocked text, analytics label.
        super(R.string.machine_kingdoms_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "KINGDOMS");
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Returns a new list of machine_kingdoms_1 to _4 on every call.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_kingdoms_1"));
        machineCards.add(new GachaMachineCardType("machine_kingdoms_2"));
        machineCards.add(new GachaMachineCardType("machine_kingdoms_3"));
        machineCards.add(new GachaMachineCardType("machine_kingdoms_4"));
        return machineCards;
    }
}
