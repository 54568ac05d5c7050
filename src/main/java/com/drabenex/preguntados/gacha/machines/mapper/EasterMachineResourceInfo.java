/*
 * Resources for the Easter machine. The name, price and button colors are white, the countdown is
 * brown and the blocked text is the shared one. The analytics label is "EASTER", and the machine
 * offers four card types.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class EasterMachineResourceInfo extends BaseMachineResourceMapper {

    public EasterMachineResourceInfo(){
        // The title resource is machine_easter_2017_title, while the card keys below use the 2018
        // suffix.
        super(R.string.machine_easter_2017_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "EASTER");
        
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Returns a fresh list of machine_easter_2018_1 to machine_easter_2018_4 on every call, in
        // that order.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_easter_2018_1"));
        machineCards.add(new GachaMachineCardType("machine_easter_2018_2"));
        machineCards.add(new GachaMachineCardType("machine_easter_2018_3"));
        machineCards.add(new GachaMachineCardType("machine_easter_2018_4"));
        return machineCards;
    }
}
