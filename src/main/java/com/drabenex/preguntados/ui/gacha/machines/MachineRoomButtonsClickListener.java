package com.drabenex.preguntados.ui.gacha.machines;

/**
 * Taps on the machine room's album and trade buttons (GachaMachineRoomButtonsView).
 */
public interface MachineRoomButtonsClickListener {

    void onAlbumButtonClick();

    void onTradeButtonClick();
}
