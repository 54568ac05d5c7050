/*
 * Pairs the presenter and view of the frame purchase confirmation screen: the presenter takes
 * release and buy-click events, and the view shows loading, shows the frame, reports errors and
 * closes.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.confirmation;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

public interface ProfileFrameConfirmationContract {
    interface Presenter {

        void onViewRelease();

        void onBuyButtonClicked(ProfileFrame profileFrame);
    }

    interface View {
        void showLoading();

        void hideLoading();

        void showProfileFrame(ProfileFrame profileFrame);

        void showUnknownErrorAndClose();

        boolean isActive();

        void confirmBuyAndClose(ProfileFrame profileFrame);
    }


}
