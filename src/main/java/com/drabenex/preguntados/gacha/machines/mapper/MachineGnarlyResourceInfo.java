/*
 * Resources for the machine the provider selects with "machine_03". It uses white name, price and
 * button colors, a brown countdown, the shared blocked text and the analytics label "GNARLY". It
 * offers six card types.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class MachineGnarlyResourceInfo extends BaseMachineResourceMapper {

    public MachineGnarlyResourceInfo(){
        // Uses the machine_03_title string. The other arguments follow the base order, ending with
        // the analytics label.
        super(R.string.machine_03_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "GNARLY");

    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Returns a new list of six card types, machine_03_1 through machine_03_6, so its size is
        // 6.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_03_1"));
        machineCards.add(new GachaMachineCardType("machine_03_2"));
        machineCards.add(new GachaMachineCardType("machine_03_3"));
        machineCards.add(new GachaMachineCardType("machine_03_4"));
        machineCards.add(new GachaMachineCardType("machine_03_5"));
        machineCards.add(new GachaMachineCardType("machine_03_6"));
        return machineCards;
    }
}
