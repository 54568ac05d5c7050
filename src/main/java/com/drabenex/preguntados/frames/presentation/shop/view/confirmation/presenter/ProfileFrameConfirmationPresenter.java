/*
 * Loads one profile frame for a user as soon as it is constructed and drives the confirmation view
 * from the result. The load is a single RxJava request whose subscription is held in a composite
 * disposable until the view releases it. Loading is shown on subscribe and hidden when the request
 * ends or is disposed. Loading, error and buy calls to the view first check that the view is
 * active.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.confirmation.presenter;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.presentation.shop.view.confirmation.ProfileFrameConfirmationContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class ProfileFrameConfirmationPresenter implements ProfileFrameConfirmationContract.Presenter {

    private final ProfileFrameConfirmationContract.View view;
    private final CompositeDisposable compositeDisposable;
    private final ExceptionLogger exceptionLogger;

    public ProfileFrameConfirmationPresenter(ProfileFrameConfirmationContract.View view, ProfileFrameRepository profileFrameRepository, long userId, long profileFrameId, ExceptionLogger exceptionLogger) {
        this.view = view;
        this.exceptionLogger = exceptionLogger;
        this.compositeDisposable = new CompositeDisposable();
        // Subscribing here starts the request at once, so the view must already have its widgets
        // bound when this presenter is built.
        compositeDisposable.add(profileFrameRepository.find(userId, profileFrameId)
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe((disposable) -> runIfActive(view::showLoading))
                .doFinally(() -> runIfActive(view::hideLoading))
                .subscribe((Consumer<ProfileFrame>) (profileFrame) -> view.showProfileFrame(profileFrame), this::handleError));
    }

    @Override
    public void onBuyButtonClicked(ProfileFrame profileFrame) {
        runIfActive(() -> view.confirmBuyAndClose(profileFrame));
    }

    @Override
    public void onViewRelease() {
        // Clearing disposes the pending load; doFinally still fires, but hideLoading is skipped
        // once the view is no longer active.
        compositeDisposable.clear();
    }

    private void handleError(Throwable throwable) {
        exceptionLogger.log(throwable);
        runIfActive(view::showUnknownErrorAndClose);
    }

    private void runIfActive(Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }
}
