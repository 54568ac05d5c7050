/*
 * Saves a gacha machine's status and remaining card count and later writes them back onto a
 * machine DTO.
 */
package com.drabenex.preguntados.gacha.utils;

import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;

public class GachaMachineDTOMemento {

    private GachaMachineStatus mStatus;

    private int mRemainingCards;

    public GachaMachineDTOMemento(GachaMachineDTO machineDto) {
        // With a null source the fields keep their defaults, a null status and zero cards, and
        // applyState still writes those onto a non-null target.
        if (machineDto != null) {

            this.mStatus = machineDto.getStatus();
            this.mRemainingCards = machineDto.getRemainingCards();
        }
    }

    public void applyState(GachaMachineDTO machineDto) {
        if (machineDto != null) {

            machineDto.setStatus(mStatus);
            machineDto.setRemainingCards(mRemainingCards);
        }
    }
}
