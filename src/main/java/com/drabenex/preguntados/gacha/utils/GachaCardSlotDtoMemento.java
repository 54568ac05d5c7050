/*
 * Copies a card slot's id, card, status and time remaining into a private GachaCardSlotDTO, and
 * later writes those four values back onto a given slot. A null source leaves no snapshot.
 */
package com.drabenex.preguntados.gacha.utils;

import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

public class GachaCardSlotDtoMemento {
    private GachaCardSlotDTO currentState;

    public GachaCardSlotDtoMemento(GachaCardSlotDTO slotDTO) {
        if (slotDTO != null) {
            this.currentState = new GachaCardSlotDTO();

            this.currentState.setId(slotDTO.getId());
            this.currentState.setCard(slotDTO.getCard());
            this.currentState.setStatus(slotDTO.getStatus());
            this.currentState.setTimeRemaining(slotDTO.getTimeRemaining());

        }
    }

    public void applyState(GachaCardSlotDTO slotDTO) {
        // Nothing is written when either the target slot or the snapshot is null.
        if (slotDTO != null && currentState != null) {
            slotDTO.setId(this.currentState.getId());
            slotDTO.setCard(this.currentState.getCard());
            slotDTO.setStatus(this.currentState.getStatus());
            slotDTO.setTimeRemaining(this.currentState.getTimeRemaining());
        }
    }
}
