/*
 * Supplies the resource set for the VALENTINES_DAY_2019 gacha machine. The constructor passes the
 * same color and unlock-text ids as the world cup mapper, with its own title and name.
 * getMachineCards returns its four card ids.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class ValentinesDayMachineResourceInfo extends BaseMachineResourceMapper {

    public ValentinesDayMachineResourceInfo() {
        super(R.string.machine_valentines_day_2019_title,
                R.color.white,
                R.color.gacha_machine_brown_countdown,
                R.color.white,
                R.color.white,
                R.string.first_series_to_unlock_machine, "VALENTINES_DAY_2019");
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        // A new list on every call, so callers may add or remove entries without changing what the
        // next call returns. Order follows the numbered ids 1 to 4.
        ArrayList<IGachaMachineCardType> cards = new ArrayList<>();
        cards.add(new GachaMachineCardType("machine_valentines_day_2019_1"));
        cards.add(new GachaMachineCardType("machine_valentines_day_2019_2"));
        cards.add(new GachaMachineCardType("machine_valentines_day_2019_3"));
        cards.add(new GachaMachineCardType("machine_valentines_day_2019_4"));
        return cards;
    }
}
