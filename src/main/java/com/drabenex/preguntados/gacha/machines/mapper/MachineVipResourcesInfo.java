/*
 * Supplies the resource set for the VIP gacha machine. The constructor hands fixed string and
 * color resource ids, plus the name, to the base mapper. getMachineCards lists the machine's
 * single card id.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardType;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.util.ArrayList;
import java.util.List;

public class MachineVipResourcesInfo extends BaseMachineResourceMapper {

    /**
     * Passed as the last argument of the base constructor, after the two string ids and four color
     * ids.
     */
    private static final String VIP_MACHINE_NAME = "VIP";

    public MachineVipResourcesInfo() {
        super(R.string.machine_02_title,
            R.color.white,
            R.color.gacha_machine_brown_countdown,
            R.color.white,
            R.color.white,
            R.string.first_series_to_unlock_machine, VIP_MACHINE_NAME);
    }

    @Override
    public List<IGachaMachineCardType> getMachineCards() {
        ArrayList<IGachaMachineCardType> cards = new ArrayList<>();
        cards.add(new GachaMachineCardType("machine_vip_1"));
        return cards;
    }
}
