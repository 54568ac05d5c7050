/*
 * Drives the v2 missions screen from one RxJava chain. It fetches the current mission, settles it
 * on the server when needed, and only then hands it to the view on the main thread. Subscribe's
 * three callbacks cover a mission, an error, and no mission. Loading hides after any of them, and
 * each later view call is guarded by isActive.
 */
package com.drabenex.preguntados.missions.v2.presentation.presenter;

import com.drabenex.preguntados.missions.v2.domain.datasource.MissionsDataSource;
import com.drabenex.preguntados.missions.v2.domain.model.Mission;
import com.drabenex.preguntados.missions.v2.domain.provider.MissionsProvider;
import com.drabenex.preguntados.missions.v2.presentation.MissionsPresenter;
import com.drabenex.preguntados.missions.v2.presentation.MissionsView;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the current mission and shows it by its state: a new one in detail, one in progress as started; a won one is
 * collected and a lost one dismissed on the server first. With no current mission the screen closes; a failure is
 * logged and shown.
 */
public final class MissionsPresenterImpl implements MissionsPresenter {
    private final MissionsView view;
    private final MissionsProvider provider;
    private final ExceptionLogger exceptionLogger;
    private final MissionsDataSource dataSource;

    public MissionsPresenterImpl(MissionsView view, MissionsProvider provider, ExceptionLogger exceptionLogger,
                                 MissionsDataSource dataSource) {
        this.view = view;
        this.provider = provider;
        this.exceptionLogger = exceptionLogger;
        this.dataSource = dataSource;
    }

    @Override
    public void onViewReady() {
        view.showLoading();
        // flatMapSingleElement waits for settle to complete and then re-emits the same mission. If
        // collect or dismiss fails, onError runs and the mission is never shown. Work subscribes
        // on the io scheduler and results arrive on the main thread.
        provider.provideCurrentMission()
                .flatMapSingleElement(mission -> settle(mission).toSingleDefault(mission))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(this::show, this::onError, this::close);
    }

    /**
     * Only WON and LOST need a server call; every other state completes at once.
     */
    private Completable settle(Mission mission) {
        switch (mission.getState()) {
            case WON:
                return dataSource.collect(mission);
            case LOST:
                return dataSource.dismiss(mission);
            default:
                return Completable.complete();
        }
    }

    private void show(Mission mission) {
        if (!view.isActive()) return;
        switch (mission.getState()) {
            case NEW:
                view.showMissionDetail(mission);
                break;
            case IN_PROGRESS:
                view.showMissionStarted(mission);
                break;
            case WON:
                view.showMissionCollected(mission);
                break;
            case LOST:
                view.showMissionDismissed(mission);
                break;
            // Any state without a case here closes the screen rather than showing nothing.
            default:
                view.closeScreen();
        }
    }

    /**
     * Runs from doFinally, so after a mission, an error, an empty result or disposal.
     */
    private void hideLoading() {
        if (view.isActive()) view.hideLoading();
    }

    /**
     * Reached when the provider emits nothing, meaning there is no current mission.
     */
    private void close() {
        if (view.isActive()) view.closeScreen();
    }

    /**
     * The error is logged even when the screen is gone; only the error message is skipped then.
     */
    private void onError(Throwable throwable) {
        exceptionLogger.log(throwable);
        if (view.isActive()) view.showUnknownError();
    }
}
