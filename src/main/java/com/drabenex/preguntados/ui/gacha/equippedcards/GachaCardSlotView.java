/*
 * Lets a view be filled from a GachaCardSlotDTO and expose its GachaCardSlot.
 */
package com.drabenex.preguntados.ui.gacha.equippedcards;

import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

public interface GachaCardSlotView {

	void setGachaCardSlot(GachaCardSlotDTO slotDTO);

	GachaCardSlot getGachaCardSlot();
}
