/*
 * View contract that takes a card slot as a DTO and exposes it as a GachaCardSlot.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

public interface GachaCardSlotView {

    void setGachaCardSlot(GachaCardSlotDTO gachaCardSlotDTO);

    /**
     * The getter's return type is not the DTO type that the setter takes.
     */
    GachaCardSlot getGachaCardSlot();
}
