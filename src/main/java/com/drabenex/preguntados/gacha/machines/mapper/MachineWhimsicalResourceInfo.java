/*
 * Supplies the resource set for the WHIMSICAL gacha machine. Fixed string and color resource ids
 * and the name go to the base mapper, and getMachineCards lists six card ids.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class MachineWhimsicalResourceInfo extends BaseMachineResourceMapper {

    public MachineWhimsicalResourceInfo() {
        // All four color arguments are white, and the unlock text is collect_cards_to_unlock
        // rather than first_series_to_unlock_machine as in the other mappers here.
        super(R.string.machine_01_title,
            R.color.white,
            R.color.white,
            R.color.white,
            R.color.white,
                R.string.collect_cards_to_unlock,
                "WHIMSICAL");
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // Each call builds a fresh list, with cards in the order added, from machine_01_1 to
        // machine_01_6.
        ArrayList<IGachaMachineCardType> cards = new ArrayList<>();
        cards.add(new GachaMachineCardType("machine_01_1"));
        cards.add(new GachaMachineCardType("machine_01_2"));
        cards.add(new GachaMachineCardType("machine_01_3"));
        cards.add(new GachaMachineCardType("machine_01_4"));
        cards.add(new GachaMachineCardType("machine_01_5"));
        cards.add(new GachaMachineCardType("machine_01_6"));
        return cards;
    }
}
