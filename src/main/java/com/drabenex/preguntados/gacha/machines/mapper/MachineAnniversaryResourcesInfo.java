/*
 * Resources for the anniversary machine. The name, price and button colors are white, the
 * countdown is brown and the blocked text is the shared one. The analytics label is
 * "ANNIVERSARY_2018", and the machine has four card types. The class is package-private, so it can
 * only be created from inside this package, as the provider does.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

class MachineAnniversaryResourcesInfo extends BaseMachineResourceMapper {

    public MachineAnniversaryResourcesInfo(){
        // Arguments follow the base order: title, name color, countdown color, price color, button
        // color, blocked text, analytics label.
        super(R.string.machine_anniversary_2018_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "ANNIVERSARY_2018");

    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Returns a new list of machine_anniversary_2018_1 to _4 on every call.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_anniversary_2018_1"));
        machineCards.add(new GachaMachineCardType("machine_anniversary_2018_2"));
        machineCards.add(new GachaMachineCardType("machine_anniversary_2018_3"));
        machineCards.add(new GachaMachineCardType("machine_anniversary_2018_4"));
        return machineCards;
    }
}
