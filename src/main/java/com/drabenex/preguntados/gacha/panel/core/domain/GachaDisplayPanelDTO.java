/*
 * Wraps the list of card slots that a gacha display panel shows, with a plain getter and setter.
 */
package com.drabenex.preguntados.gacha.panel.core.domain;

import java.io.Serializable;
import java.util.List;

public class GachaDisplayPanelDTO implements Serializable {
    private List<GachaCardSlotDTO> slots;

    public List<GachaCardSlotDTO> getSlots() {
        return slots;
    }

    public void setSlots(List<GachaCardSlotDTO> slots) {
        this.slots = slots;
    }
}
