/*
 * MVP pair for the frames shop tab. The presenter receives user intents (buy, confirm, equip,
 * unequip) and the view's lifecycle calls. The view draws the frame list, the loading states, the
 * results and one error message for each kind of failure.
 */
package com.drabenex.preguntados.frames.presentation.shop;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

import java.util.List;

public interface FramesShopTabContract {

    interface View {
        void showNotEnoughCoinsError();

        void showProfileFrameAlreadyPurchasedError();

        void showFrameProducts(List<ProfileFrame> frames);

        void showBuyError();

        void showConnectivityError();

        void showUnknownError();

        void showProfileFrameNotPurchasedError();

        void equipProfileFrame(ProfileFrame profileFrame);

        void showBuyConfirmation(ProfileFrame profileFrameProduct);

        boolean isActive();

        /**
         * List loading covers fetching the frame list. It is separate from the general loading
         * shown during buy, equip and unequip.
         */
        void showListLoading();

        void hideListLoading();

        void showLoading();

        void hideLoading();

        void onProfileFramePurchased(ProfileFrame profileFrame);

        void unequipProfileFrame();
    }

    interface Presenter {

        void onBuyConfirmed(ProfileFrame profileFrame);

        void onBuyFrame(ProfileFrame profileFrame);

        void onEquipFrame(ProfileFrame profileFrame);

        void onViewReady();

        void onViewRelease();

        void onUnequipFrame(ProfileFrame profileFrame);

    }
}
