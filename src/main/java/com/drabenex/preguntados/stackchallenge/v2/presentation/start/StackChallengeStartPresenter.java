/*
 * Drives the start screen: both buttons play a feedback sound, close simply closes the view, and
 * start runs the StartStackChallenge action on the schedulers that RXUtils applies. On success the
 * view is refreshed, and on failure an unknown-error message is shown and the exception is logged.
 * Every view call made after the asynchronous work goes through doIfViewIsActive, so a detached
 * view is left untouched.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.start;

import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.stackchallenge.v2.core.action.StartStackChallenge;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StackChallengeStartPresenter implements StackChallengeStartContract.Presenter {
    final StackChallengeStartContract.View view;
    private final StartStackChallenge startStackChallenge;
    private final ExceptionLogger exceptionLogger;
    private final SoundPlayer soundPlayer;

    @Override
    public void onCloseButtonPressed() {
        soundPlayer.playButtonFeedback();
        view.close();
    }

    @Override
    public void onStartButtonPressed() {
        soundPlayer.playButtonFeedback();
        // Shows the loading while the start call runs and hides it once the call is over
        startStackChallenge.execute().compose(RXUtils.applyCompletableSchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> doIfViewIsActive(() -> {
                    // doFinally runs after completion, error or disposal, so the dialog is hidden
                    // in each of those cases as long as the view is still active.
                    view.hideLoading();
                    return Unit.INSTANCE;
                }))
                .subscribe(this::refreshViewIfActive, this::handleError);
    }

    private void refreshViewIfActive() {
        doIfViewIsActive(() -> {
            view.refreshView();
            return Unit.INSTANCE;
        });
    }

    /**
     * The toast depends on the view being active, but the exception is logged either way.
     */
    private void handleError(Throwable it) {
        doIfViewIsActive(() -> {
            view.showUnknownError();
            return Unit.INSTANCE;
        });
        exceptionLogger.log(it);
    }

    /**
     * Runs the given block only while view.isActive() is true and drops it otherwise; the Unit
     * return only satisfies the Function0 signature.
     */
    void doIfViewIsActive(Function0<Unit> runnable) {
        if (view.isActive()) {
            runnable.invoke();
        }
    }

    public StackChallengeStartPresenter(StackChallengeStartContract.View view, StartStackChallenge startStackChallenge, ExceptionLogger exceptionLogger, SoundPlayer soundPlayer) {
        this.view = view;
        this.startStackChallenge = startStackChallenge;
        this.exceptionLogger = exceptionLogger;
        this.soundPlayer = soundPlayer;
    }
}
