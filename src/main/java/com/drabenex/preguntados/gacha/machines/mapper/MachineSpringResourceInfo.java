/*
 * Resources for the spring machine. It uses white name, price and button colors, a brown
 * countdown, the shared blocked text and the analytics label "SPRING_2019". The machine has a
 * single card type.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class MachineSpringResourceInfo extends BaseMachineResourceMapper {


    public MachineSpringResourceInfo() {
        // Arguments follow the base order: title, name color, countdown color, price color, button
        // color, blocked text, analytics label.
        super(R.string.machine_spring_2019_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine,
                "SPRING_2019");


    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // The list holds only machine_spring_2019_1 and is rebuilt on every call.
        List<IGachaMachineCardType> machineCards = new ArrayList<>();
        machineCards.add(new GachaMachineCardType("machine_spring_2019_1"));
        return machineCards;
    }
}
