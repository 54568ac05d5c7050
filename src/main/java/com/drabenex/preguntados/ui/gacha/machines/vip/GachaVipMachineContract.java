/*
 * Declares the VIP machine's two sides: the presenter handles a push, and the view receives the
 * resulting card, its price or an error.
 */
package com.drabenex.preguntados.ui.gacha.machines.vip;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public interface GachaVipMachineContract {

    interface View {

        void cardReadyToPick(GachaCardDTO card);

        void showCardPrice(int price);

        void showErrorGettingCard();

    }

    interface Presenter {

        void handlePushCard();

    }

}
