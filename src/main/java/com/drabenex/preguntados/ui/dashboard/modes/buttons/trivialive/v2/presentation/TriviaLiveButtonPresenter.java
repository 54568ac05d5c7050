package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v2.presentation;

import com.drabenex.preguntados.trivialive.v2.core.action.GetGameSchedule;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.time.clock.Clock;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The trivia live v2 dashboard button's presenter (written from TriviaLiveV2Button): the button
 * shows on the day a game is scheduled for, and a press starts that game. The schedule that the
 * game screen takes has an opening time, which v2's schedule action does not give: the game opens
 * at its start.
 */
public final class TriviaLiveButtonPresenter {

    private final TriviaLiveButtonView view;
    private final GetGameSchedule getGameSchedule;
    private final Clock clock;
    private final ExceptionLogger exceptionLogger;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private com.drabenex.preguntados.trivialive.v2.core.domain.model.GameSchedule schedule;

    public TriviaLiveButtonPresenter(TriviaLiveButtonView view, GetGameSchedule getGameSchedule, Clock clock,
                                     ExceptionLogger exceptionLogger) {
        this.view = view;
        this.getGameSchedule = getGameSchedule;
        this.clock = clock;
        this.exceptionLogger = exceptionLogger;
    }

    public void checkVisibility() {
        disposables.add(getGameSchedule.execute()
                .filter(found -> found.isScheduledFor(clock.getCurrentDateTime()))
                .compose(RXUtils.<com.drabenex.preguntados.trivialive.v2.core.domain.model.GameSchedule>applyMaybeSchedulers())
                .subscribe(found -> {
                    schedule = found;
                    view.show();
                }, error -> {
                    exceptionLogger.log(error);
                    view.hide();
                }, view::hide));
    }

    public void onButtonClicked() {
        if (schedule != null) {
            view.startTriviaLive(new com.drabenex.preguntados.trivialive.v2.core.domain.game.GameSchedule(
                    schedule.getId(), schedule.getStartTime(), schedule.getStartTime()));
        }
    }

    public void onDetached() {
        disposables.clear();
    }
}
