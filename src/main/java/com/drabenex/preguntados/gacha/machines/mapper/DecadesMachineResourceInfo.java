/*
 * Resources for the decades machine. It uses white name, price and button colors, a brown
 * countdown and the shared blocked-machine text. Its analytics label is "DECADES", and it offers
 * four card types.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class DecadesMachineResourceInfo extends BaseMachineResourceMapper {

    public DecadesMachineResourceInfo(){
        // Arguments follow the base constructor order: title, name color, countdown color, price
        // color, button color, blocked text, analytics label.
        super(R.string.machine_decades_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "DECADES");
        
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // A new list is built on every call, so a caller can modify it without affecting later
        // calls. It holds machine_decades_1 through machine_decades_4 in order.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_decades_1"));
        machineCards.add(new GachaMachineCardType("machine_decades_2"));
        machineCards.add(new GachaMachineCardType("machine_decades_3"));
        machineCards.add(new GachaMachineCardType("machine_decades_4"));
        return machineCards;
    }
}
