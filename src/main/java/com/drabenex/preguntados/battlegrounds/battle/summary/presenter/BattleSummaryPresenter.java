/*
 * Loads a battle summary once and hands the outcome to the view. onActivityCreated shows loading,
 * then subscribes to the repository request. A result goes to handleSummary, which hides loading
 * and shows the summary. An error goes to handleError, which logs it and reports an unknown error.
 * Every view call is guarded by isActive, so a view that is gone when the request finishes
 * receives nothing.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary.presenter;

import com.drabenex.preguntados.battlegrounds.battle.summary.BattleSummaryContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.summary.BattleSummaryContract$View;
import com.drabenex.preguntados.model.battlegrounds.summary.BattleSummary;
import com.drabenex.preguntados.model.battlegrounds.summary.repository.RequestBattleSummaryRepository;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class BattleSummaryPresenter implements BattleSummaryContract$Presenter {

    private final BattleSummaryContract$View view;
    private final RequestBattleSummaryRepository repository;
    private final ExceptionLogger exceptionLogger;

    public BattleSummaryPresenter(BattleSummaryContract$View view, RequestBattleSummaryRepository repository, ExceptionLogger exceptionLogger) {
        this.view = view;
        this.repository = repository;
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public void onActivityCreated() {
        if (view.isActive()) {
            view.showLoading();
        }
        // The request starts even when the view is inactive; only the view updates are skipped.
        repository.requestBattleSummary()
                .compose(RXUtils.applySchedulers())
                .subscribe(
                    summary -> handleSummary(summary),
                    throwable -> handleError(throwable)
                );
    }

    private void handleSummary(BattleSummary summary) {
        if (view.isActive()) {
            view.hideLoading();
            view.showBattleSummary(summary);
        }
    }


    private void handleError(Throwable throwable) {
        exceptionLogger.log(throwable);
        if (view.isActive()) {
            view.onUnknownError();
        }
    }
}
