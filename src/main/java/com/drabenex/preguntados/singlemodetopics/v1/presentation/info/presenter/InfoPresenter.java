/*
 * Drives the single-mode info screen: a new-game click starts the CreateGame request, and its
 * outcome comes back through small callback classes. The request shows loading on subscribe and
 * hides it in doFinally. A received Game goes to the main presenter, and a failure is logged and
 * shown as an unknown error. View updates pass through doIfViewIsActive, so an inactive view is
 * left untouched, while the main presenter is notified either way.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import io.reactivex.disposables.CompositeDisposable;

import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract.Presenter;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class InfoPresenter implements SingleModeInfoContract$Presenter {
    private final CreateGame createGame;
    private final CompositeDisposable disposables;
    private final ExceptionLogger logger;
    private final SingleModeMainContract.Presenter mainPresenter;
    /**
     * Left package-private because the loading and error callbacks in this package call this view
     * directly.
     */
    final SingleModeInfoContract$View view;

    public InfoPresenter(SingleModeInfoContract$View view, SingleModeMainContract.Presenter mainPresenter, CreateGame createGame, ExceptionLogger logger) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(mainPresenter, "mainPresenter");
        Intrinsics.checkNotNullParameter(createGame, "createGame");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.view = view;
        this.mainPresenter = mainPresenter;
        this.createGame = createGame;
        this.logger = logger;
        this.disposables = new CompositeDisposable();
    }

    public void onNewGameClicked() {
        startNewGame();
    }

    private final void startNewGame() {
        // The schedulers from RXUtils are applied before the loading hooks. The subscription is
        // kept in disposables so that onViewDestroyed can dispose of it.
        io.reactivex.disposables.Disposable disposable = this.createGame.build().compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new ShowLoadingOnSubscribe(this)).doFinally((io.reactivex.functions.Action) new HideLoadingAction(this)).subscribe(new GameReceivedConsumer(this), new RequestErrorConsumer(this));
        this.disposables.add(disposable);
    }

    public void onCloseClicked() {
        this.view.close();
    }

    public void onBonusTimeEnded() {
    }

    public void onRulesClicked() {
    }

    final void onGameReceived(Game game) {
        this.mainPresenter.onNewGame(game);
    }

    /**
     * The error is logged even when the view is inactive; only the error display depends on the
     * view state.
     */
    final void onRequestError(Throwable error) {
        this.logger.log(error);
        doIfViewIsActive(new ShowUnknownErrorAction(this));
    }

    final void doIfViewIsActive(Function1<? super SingleModeInfoContract$View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    public void onViewCreated() {
    }

    public void onViewStarted() {
    }

    public void onViewDestroyed() {
        // clear disposes pending requests but leaves the container usable, so a later new-game
        // click can still subscribe.
        this.disposables.clear();
    }

    public void onViewStopped() {
    }
}
