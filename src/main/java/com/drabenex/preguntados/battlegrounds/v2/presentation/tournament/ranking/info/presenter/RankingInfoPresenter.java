/*
 * Starts loading the ranking point rewards as soon as it is built and pushes them to the view,
 * with a loading indicator shown while the request runs. Every view call goes through runIfActive,
 * so a detached view is not touched. Errors are logged and close the view, and onViewRelease
 * clears the subscription.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.GetRankingPointRewards;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.RankingPointRewards;
import com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.RankingInfoContract$Presenter;
import com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.RankingInfoContract$View;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class RankingInfoPresenter implements RankingInfoContract$Presenter {
    private final GetRankingPointRewards getRankingPointRewards;
    /**
     * Holds the single load subscription so that onViewRelease can dispose of it; clear leaves the
     * container usable for later adds.
     */
    private final CompositeDisposable disposables;
    private final ExceptionLogger exceptionLogger;
    private final RankingInfoContract$View view;

    RankingInfoPresenter(RankingInfoContract$View view,
                         GetRankingPointRewards getRankingPointRewards,
                         ExceptionLogger exceptionLogger) {
        this.view = view;
        this.getRankingPointRewards = getRankingPointRewards;
        this.exceptionLogger = exceptionLogger;
        this.disposables = new CompositeDisposable();
        // The view field is assigned above because runIfActive reads it. The request starts here,
        // before the constructor returns, and doFinally runs hideLoading after success, after an
        // error, or on disposal.
        disposables.add(getRankingPointRewards.execute()
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(subscription -> showLoadingWhenSubscribed(view, subscription))
                .doFinally(() -> hideLoadingOnComplete(view))
                .subscribe(rewards -> showRewardsIfActive(view, rewards),
                        e -> handleError(e)));
    }

    private void showLoadingWhenSubscribed(RankingInfoContract$View view, Disposable subscription) throws Exception {
        runIfActive(view::showLoading);
    }

    private void hideLoadingOnComplete(RankingInfoContract$View view) throws Exception {
        runIfActive(view::hideLoading);
    }

    private void showRewardsIfActive(RankingInfoContract$View view, RankingPointRewards rewards) throws Exception {
        runIfActive(() -> showPointRewards(view, rewards));
    }

    private static void showPointRewards(RankingInfoContract$View view, RankingPointRewards rewards) {
        view.showPointRewards(rewards);
    }

    @Override
    public void onViewRelease() {
        disposables.clear();
    }

    /**
     * The error is always logged; closing the view happens only while it is still active.
     */
    private void handleError(final Throwable e) {
        exceptionLogger.log(e);
        runIfActive(view::close);
    }

    /**
     * Skips the action when the view reports inactive, for example when the fragment is no longer
     * added, so late results are dropped rather than shown.
     */
    private void runIfActive(Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }
}
