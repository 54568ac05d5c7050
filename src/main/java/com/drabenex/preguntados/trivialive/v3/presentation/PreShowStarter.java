/*
 * RxJava Action that, when run, asks NavigationViewModel to show the pre-show.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import io.reactivex.functions.Action;

final class PreShowStarter implements Action {
    final GameSchedule schedule;
    final NavigationViewModel viewModel;
    final GameSchedule gameSchedule;

    @Override
    public void run() {
        this.startPreShow();
    }

    public final void startPreShow() {
        // The game id is read from schedule, while gameSchedule is passed whole; the constructor
        // may receive two different schedule objects.
        viewModel.showPreShow(schedule.getGameId(), gameSchedule);
    }

    PreShowStarter(GameSchedule schedule, NavigationViewModel viewModel, GameSchedule gameSchedule) {
        this.schedule = schedule;
        this.viewModel = viewModel;
        this.gameSchedule = gameSchedule;
    }
}
