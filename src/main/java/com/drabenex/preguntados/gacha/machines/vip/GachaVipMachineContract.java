/*
 * Pairs a presenter that handles a card push with a view that shows the resulting card, its price
 * or an error.
 */
package com.drabenex.preguntados.gacha.machines.vip;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public interface GachaVipMachineContract {

    interface Presenter{

        void handlePushCard();
    }

    interface View {

        void showErrorGettingCard();

        void cardReadyToPick(GachaCardDTO r);

        void showCardPrice(int price);
    }
}
