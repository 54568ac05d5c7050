/*
 * Decides where a classic tournament notification leads. It loads the feature list, finds the
 * first classic tournament feature and reads its "status" value. That value maps to the collect,
 * dismiss, ranking or join screen. The dashboard is the fallback when the list is empty, no
 * tournament feature exists, the status is missing or unknown, or the request fails. The loading
 * dialog is shown while the request is pending. onViewRelease clears the subscription kept in the
 * CompositeDisposable.
 */
package com.drabenex.preguntados.ui.classictournament;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.features.core.action.GetFeatures;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.repository.FeaturesFactory;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ClassicTournamentNotificationLoadingPresenter implements ClassicTournamentNotificationLoadingContract.Presenter {

    private final CompositeDisposable compositeDisposable;
    private final ExceptionLogger exceptionLogger;
    private final GetFeatures getFeatures;
    /**
     * Set by handleTournamentFeature just before navigateByStatus reads it. It can be null when
     * the feature data has no "status" entry.
     */
    private String tournamentStatus;
    private final ClassicTournamentNotificationLoadingContract.View view;

    public ClassicTournamentNotificationLoadingPresenter(ClassicTournamentNotificationLoadingContract.View view) {
        this.view = view;
        this.getFeatures = FeaturesFactory.provideGetFeatures();
        this.compositeDisposable = new CompositeDisposable();
        this.exceptionLogger = ExceptionLoggerFactory.provide();
    }

    /**
     * Each known status returns right after navigating. A null status or an unmatched one, such as
     * "FINISHED", falls through to the single dashboard call at the end.
     */
    private final void navigateByStatus() {
        String status = this.tournamentStatus;
        if (status != null) {
            switch (status) {
                case "PENDING_COLLECT":
                    this.view.goToCollectView();
                    return;
                case "PENDING_DISMISS":
                    this.view.goToDismissView();
                    return;
                case "IN_PROGRESS":
                    this.view.goToRankingView();
                    return;
                case "NEW":
                    this.view.goToJoinView();
                    return;
                default:
                    break;
            }
        }
        this.view.goToDashBoard();
    }

    /**
     * Picks the first feature whose isClassicTournament is true; any later match is ignored. If
     * the loop runs out, feature is null and the user goes to the dashboard.
     */
    private final void handleTournamentFeature(List<Feature> list) {
        Feature feature;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                feature = null;
                break;
            }
            feature = (Feature) it.next();
            if (feature.isClassicTournament()) {
                break;
            }
        }
        if (feature != null) {
            this.tournamentStatus = feature.getData().get("status");
            navigateByStatus();
            return;
        }
        this.view.goToDashBoard();
    }

    private final void logError(Throwable throwable) {
        this.exceptionLogger.log(throwable);
    }

    /**
     * Sends an empty list straight to the dashboard without scanning it.
     */
    private final void handleFeatureList(List<Feature> list) {
        if (list.isEmpty()) {
            this.view.goToDashBoard();
        } else {
            handleTournamentFeature(list);
        }
    }

    private final void loadFeatures() {
        // Shows loading when subscribed. doFinally hides it once the success or error consumer has
        // run, or when the subscription is disposed. Both paths therefore hide the dialog, and
        // they do so after navigation has started.
        Disposable subscribe = this.getFeatures.execute().compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                ClassicTournamentNotificationLoadingPresenter.this.view.showLoading();
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                ClassicTournamentNotificationLoadingPresenter.this.view.hideLoading();
            }
        }).subscribe(new Consumer<List<Feature>>() {
            @Override
            public final void accept(List<Feature> list) {
                ClassicTournamentNotificationLoadingPresenter classicTournamentNotificationLoadingPresenter = ClassicTournamentNotificationLoadingPresenter.this;
                classicTournamentNotificationLoadingPresenter.handleFeatureList(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // On failure the error is logged and the user goes to the dashboard.
                ClassicTournamentNotificationLoadingPresenter classicTournamentNotificationLoadingPresenter = ClassicTournamentNotificationLoadingPresenter.this;
                classicTournamentNotificationLoadingPresenter.logError(throwable);
                classicTournamentNotificationLoadingPresenter.view.goToDashBoard();
            }
        });
        // The subscription is kept so that onViewRelease can dispose it while the request is still
        // pending.
        this.compositeDisposable.add(subscribe);
    }

    @Override
    public void onHandle() {
        loadFeatures();
    }

    @Override
    public void onViewRelease() {
        // clear disposes the pending subscription but leaves the container usable, so onHandle
        // could add a new one later.
        this.compositeDisposable.clear();
    }
}
