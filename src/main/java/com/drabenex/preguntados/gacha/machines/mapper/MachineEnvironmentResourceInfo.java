/*
 * Resources for the environment machine. The name, price and button colors are white, the
 * countdown is brown and the blocked text is the shared one. The analytics label is "AMBIENTE",
 * and the machine has four card types.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class MachineEnvironmentResourceInfo extends BaseMachineResourceMapper {

    public MachineEnvironmentResourceInfo(){
        // The analytics label passed here is "AMBIENTE", which differs from the ENVIRONMENT
        // constant name used by the provider.
        super(R.string.machine_environment_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "AMBIENTE");
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Returns a new list of machine_environment_1 to _4 on every call, in that order.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_environment_1"));
        machineCards.add(new GachaMachineCardType("machine_environment_2"));
        machineCards.add(new GachaMachineCardType("machine_environment_3"));
        machineCards.add(new GachaMachineCardType("machine_environment_4"));
        return machineCards;
    }

}
