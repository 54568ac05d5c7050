package com.drabenex.preguntados.ui.gacha.machines.vip;

import com.drabenex.preguntados.datasource.dto.gacha.GachaCardDTO;

/**
 * View and presenter pair for the VIP gacha machine screen.
 */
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
