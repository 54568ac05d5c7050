/*
 * Builds the confirmation presenter for a given frame id, supplying the frame repository, the
 * current user's id and the exception logger from their factories.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.confirmation.presenter;

import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.frames.core.factory.ProfileFrameRepositoryFactory;
import com.drabenex.preguntados.frames.presentation.shop.view.confirmation.ProfileFrameConfirmationContract;

public class ProfileFrameConfirmationPresenterFactory {
    /**
     * Calling this starts the frame load, because the presenter subscribes in its constructor.
     */
    public static ProfileFrameConfirmationPresenter provide(ProfileFrameConfirmationContract.View view, long profileFrameId) {
        return new ProfileFrameConfirmationPresenter(
                view,
                ProfileFrameRepositoryFactory.provide(),
                CredentialManagerFactory.provideUserId(),
                profileFrameId,
                ExceptionLoggerFactory.provide()
        );
    }
}
