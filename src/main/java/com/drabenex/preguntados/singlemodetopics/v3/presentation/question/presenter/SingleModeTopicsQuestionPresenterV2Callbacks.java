package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.presenter;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEvent;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEventType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/*
 * The callbacks that SingleModeTopicsQuestionPresenterV2 hands to its subscriptions and to the end of
 * a game (in no file; written from the presenter's calls, as the v3 SingleModeTopicsQuestionPresenter
 * does the same steps in lambdas).
 */

/** The second chance was recorded: nothing more to do. */
final class OnSecondChanceUsed implements Action {
    static final OnSecondChanceUsed INSTANCE = new OnSecondChanceUsed();

    @Override
    public void run() {
    }
}

/** The second chance could not be recorded: the game ends. */
final class OnUseSecondChanceError implements Consumer<Throwable> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnUseSecondChanceError(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.gameOver();
    }
}

/** Runs the end step once the answers are sent, then goes to the summary with the server's game. */
final class AnswersSentCallback implements Function1<Game, Unit> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;
    private final Function0<Unit> onAnswersSent;

    AnswersSentCallback(SingleModeTopicsQuestionPresenterV2 presenter, Function0<Unit> onAnswersSent) {
        this.presenter = presenter;
        this.onAnswersSent = onAnswersSent;
    }

    @Override
    public Unit invoke(Game game) {
        onAnswersSent.invoke();
        SingleModeTopicsQuestionPresenterV2.access$showSummaryScreen(presenter, game);
        return Unit.INSTANCE;
    }
}

/** The game ended by a wrong answer or the time: mini shops, then the interstitial. */
final class GameOverCallback implements Function0<Unit> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    GameOverCallback(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.evaluateMiniShops();
        presenter.showInterstitial();
        return Unit.INSTANCE;
    }
}

/** The game ended with the goal reached: mini shops only, no interstitial. */
final class GoalCompletedCallback implements Function0<Unit> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    GoalCompletedCallback(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.evaluateMiniShops();
        return Unit.INSTANCE;
    }
}

/** No next question: the answers so far are sent and a fresh round starts. */
final class ClearAnswersCallback implements Function1<Game, Unit> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    ClearAnswersCallback(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Game game) {
        presenter.clearAnswersAndLoadQuestion();
        return Unit.INSTANCE;
    }
}

final class OnSendAnswersStarted implements Consumer<Disposable> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnSendAnswersStarted(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        presenter.view.showLoading();
    }
}

final class OnSendAnswersFinished implements Action {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnSendAnswersFinished(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.hideLoading();
    }
}

final class OnSendAnswersSuccess implements Consumer<Game> {
    private final Function1<? super Game, Unit> onSuccess;

    OnSendAnswersSuccess(Function1<? super Game, Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void accept(Game game) {
        onSuccess.invoke(game);
    }
}

/** Logs the error, shows it and closes the screen. */
final class OnSendAnswersError implements Consumer<Throwable> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnSendAnswersError(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        SingleModeTopicsQuestionPresenterV2.access$handleError(presenter, throwable);
    }
}

final class OnRightAnswerConsumed implements Consumer<Long> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnRightAnswerConsumed(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long balance) {
        SingleModeTopicsQuestionPresenterV2.access$onRightAnswerConsumed(presenter, balance);
    }
}

/** Any error while consuming a right answer counts as having none left. */
final class OnConsumeRightAnswerError implements Consumer<Throwable> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnConsumeRightAnswerError(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.onRightAnswerOutOfStock();
    }
}

final class OnQuestionLoaded implements Consumer<Question> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnQuestionLoaded(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Question question) {
        SingleModeTopicsQuestionPresenterV2.access$showQuestion(presenter, question);
    }
}

/** The first question could not be loaded: the error is shown and the screen closes. */
final class OnLoadQuestionError implements Consumer<Throwable> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnLoadQuestionError(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.showUnknownErrorAndClose();
    }
}

final class OnNextQuestionLoaded implements Consumer<Question> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnNextQuestionLoaded(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Question question) {
        SingleModeTopicsQuestionPresenterV2.access$showQuestion(presenter, question);
    }
}

/** The next question could not be loaded: the answers so far are sent and a new round begins. */
final class OnLoadNextQuestionError implements Consumer<Throwable> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnLoadNextQuestionError(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        SingleModeTopicsQuestionPresenterV2.access$sendAnswersToApi(presenter, new ClearAnswersCallback(presenter));
    }
}

final class OnRightAnswerBalanceLoaded implements Consumer<Long> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnRightAnswerBalanceLoaded(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long balance) {
        presenter.view.showRightAnswerBalance(balance);
    }
}

final class OnRightAnswerBalanceError implements Consumer<Throwable> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnRightAnswerBalanceError(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        SingleModeTopicsQuestionPresenterV2.access$handleError(presenter, throwable);
    }
}

/** Each tick shows the whole seconds left; the end of the countdown tells the view of the timeout. */
final class OnCountDownTimerEvent implements Consumer<CountDownTimerEvent> {
    private final SingleModeTopicsQuestionPresenterV2 presenter;

    OnCountDownTimerEvent(SingleModeTopicsQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CountDownTimerEvent event) {
        if (event.getType() == CountDownTimerEventType.ON_TICK) {
            presenter.view.setRemainingTime((int) SingleModeTopicsQuestionPresenterV2Kt.access$millisToSeconds(event.getRemainingMilliseconds()));
        } else if (event.getType() == CountDownTimerEventType.FINISHED) {
            presenter.view.notifyTimeout();
        }
    }
}
