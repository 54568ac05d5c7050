package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ExtraChanceMode;

import io.reactivex.functions.Consumer;

// Passes received credits to the mode that was current when this receiver was created.
final class UserCreditsReceiver implements Consumer<Credits> {
    /**
     * The mode given here must be non-null; if the presenter's mode later changes, this one still
     * receives the credits.
     */
    private final ExtraChanceMode extraChanceMode;

    UserCreditsReceiver(ExtraChanceMode extraChanceMode) {
        this.extraChanceMode = extraChanceMode;
    }

    @Override
    public final void accept(Credits credits) {
        // Used as the subscriber for the credits fetched once by observeUserCredits.
        extraChanceMode.onUserCreditsReceived(credits);
    }
}
