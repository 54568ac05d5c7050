/*
 * Drives the screen shown after a battle answer: it sends the answer, waits for the round result,
 * shows who answered correctly, then after a countdown moves on to the next question or the final
 * result. Progress is kept in requestState, which goes from not sent to waiting to received. The
 * result is shown only once it has been stored and the wait animation has ended, and whichever of
 * the two happens last triggers the display.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.result.presenter;

import android.os.Bundle;

import com.drabenex.preguntados.battlegrounds.battle.round.result.BattleRoundResultContract;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.answer.SendAnswerBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.CachedGetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRoundResult;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class BattleRoundResultPresenter implements BattleRoundResultContract.Presenter, GenericCountDownTimer.Listener {

    public static final String REQUEST_RECEIVED_KEY = "requestReceivedKey";

    private final CachedGetCurrentBattleRepository cachedBattleRepository;
    private final SendAnswerBattleRepository sendAnswerRepository;
    private final AppUser appUser;
    private final GenericCountDownTimer countDownTimer;
    private final RequestActualBattlegroundRepository battlegroundRepository;
    private final ExceptionLogger exceptionLogger;
    private final PlayerViewModelFactory playerViewModelFactory;
    private final BattleRoundResultContract.View view;

    /**
     * Holds one of the three request state constants declared at the bottom of the class. A send
     * failure returns it to not sent, so the next resume sends again.
     */
    private String requestState = RequestStateNotSend;
    private BattleRoundResult currentRoundResult;
    /**
     * Reset on every resume because the wait animation is replayed each time.
     */
    private boolean waitAnimationFinished;

    public BattleRoundResultPresenter(BattleRoundResultContract.View view,
                                      CachedGetCurrentBattleRepository cachedBattleRepository,
                                      SendAnswerBattleRepository sendAnswerRepository,
                                      AppUser appUser,
                                      GenericCountDownTimer countDownTimer,
                                      RequestActualBattlegroundRepository battlegroundRepository,
                                      ExceptionLogger exceptionLogger,
                                      PlayerViewModelFactory playerViewModelFactory) {
        this.view = view;
        this.cachedBattleRepository = cachedBattleRepository;
        this.sendAnswerRepository = sendAnswerRepository;
        this.appUser = appUser;
        this.countDownTimer = countDownTimer;
        this.battlegroundRepository = battlegroundRepository;
        this.exceptionLogger = exceptionLogger;
        this.playerViewModelFactory = playerViewModelFactory;
    }

    @Override
    public void onResume() {
        view.showWaitAnimation();
        waitAnimationFinished = false;
        cachedBattleRepository.getActualBattle().subscribe(this::processBattleState,
                this::logError);
    }

    private void processBattleState(Battle battle) throws Exception {
        showUser();
        showOpponent(battle.getOpponent());

        // While waiting, an earlier send is still in flight and its callback will continue the
        // flow, so nothing is done here. When received, the result is read again from the cache
        // without sending again.
        switch (requestState) {
            case RequestStateWaiting:
                break;
            case RequestStateReceived:
                waitForRoundResult(battle);
                break;
            case RequestStateNotSend:
                // The state is set to waiting before the request goes out, so a resume during the
                // send does not send a second answer.
                requestState = RequestStateWaiting;
                sendAnswer(battle);
                break;
        }
    }

    private void showUser() {
        view.showUser(playerViewModelFactory.create(appUser));
    }

    private void showOpponent(BattleOpponent battleOpponent) {
        view.showOpponent(playerViewModelFactory.create(battleOpponent));
    }

    private void sendAnswer(Battle battle) {
        sendAnswerRepository.sendAnswerBattle(battle).subscribe(this::onAnswerSent,
                this::onSendAnswerError);
    }

    private void onAnswerSent(Battle battle) throws Exception {
        // The battle returned by the send is cached before waitForRoundResult reads the cached
        // battle back for its round result.
        cachedBattleRepository.storeActualBattle(battle);
        waitForRoundResult(battle);
    }

    private void onSendAnswerError(Throwable throwable) throws Exception {
        requestState = RequestStateNotSend;
        logError(throwable);
    }

    @Override
    public void onPause() {
        countDownTimer.cancel();
    }

    @Override
    public void onWaitAnimationFinished() {
        waitAnimationFinished = true;
        // If the result has not arrived yet, storeRoundResult calls back here once it does. If the
        // view is inactive, nothing is shown and no countdown starts.
        if (view.isActive() && currentRoundResult != null) {
            showWinner(currentRoundResult.isPlayerAnswerCorrect(),
                    currentRoundResult.isOpponentAnswerCorrect());
            // The presenter is the timer listener, so onTimerFinished continues the flow. onPause
            // cancels this countdown.
            countDownTimer.startTimer(3000, 500, this);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Only the received state survives. A waiting state is saved as false, so after a restore
        // the answer is treated as not sent.
        outState.putBoolean(REQUEST_RECEIVED_KEY, requestState.equals(RequestStateReceived));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A missing key reads as false, which leaves the state unchanged.
        if (savedInstanceState.getBoolean(REQUEST_RECEIVED_KEY)) {
            requestState = RequestStateReceived;
        }
    }

    private void waitForRoundResult(Battle sendBattle) {
        requestBattleground(sendBattle);
        // Reads the cached battle again to take its current round result.
        cachedBattleRepository.getActualBattle().subscribe(this::storeRoundResult,
                this::logError);
    }

    private void storeRoundResult(Battle battle) throws Exception {
        // Captured before the assignment. Only the first stored result, if it arrives after the
        // animation has ended, triggers the display here; later results wait for the view's next
        // onWaitAnimationFinished.
        boolean notShownYet = currentRoundResult == null;
        currentRoundResult = battle.getCurrentRoundResult();
        requestState = RequestStateReceived;
        if (notShownYet && waitAnimationFinished) {
            onWaitAnimationFinished();
        }
    }

    private void requestBattleground(Battle sendBattle) {
        battlegroundRepository.requestActualBattleground().subscribe(
                battleground -> preloadInterstitialIfNeeded(sendBattle, battleground),
                this::logError);
    }

    private void preloadInterstitialIfNeeded(Battle sendBattle, Battleground battleground) throws Exception {
        // The interstitial is preloaded only for a finished battle whose result is not "win".
        // Putting the constant first in equals also handles a null result.
        if (sendBattle.isFinished() && !"win".equals(sendBattle.result())) {
            view.preloadInterstitial();
        }
    }

    private void showWinner(boolean playerResult, boolean opponentResult) {
        // Each answer counts on its own: both correct gives allWins, only the player gives
        // userWins, only the opponent gives opponentWins, and neither gives noOneWins.
        if (playerResult && opponentResult) {
            view.allWins();
        } else if (playerResult) {
            view.userWins();
        } else if (opponentResult) {
            view.opponentWins();
        } else {
            view.noOneWins();
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // Do nothing
    }

    @Override
    public void onTimerFinished() {
        // A countdown that ends after the view has gone inactive does not navigate.
        if (view.isActive()) {
            checkBattleFinished();
        }
    }

    private void checkBattleFinished() {
        // Reads the cached battle again, so the choice uses its current finished flag.
        cachedBattleRepository.getActualBattle().subscribe(this::showResultOrNextQuestion,
                this::logError);
    }

    private void showResultOrNextQuestion(Battle battle) throws Exception {
        if (battle.isFinished()) {
            view.showFinalResult();
        } else {
            view.showNextQuestion();
        }
    }

    private void logError(Throwable throwable) {
        exceptionLogger.log(throwable);
        // Errors are always logged, but the view is told only while it is active.
        if (view.isActive()) {
            view.onUnknownError();
        }
    }

    /**
     * These values are compared with equals and used as switch labels, so they must stay
     * compile-time string constants.
     */
    private static final String RequestStateWaiting = "RequestStateWaiting";
    private static final String RequestStateReceived = "RequestStateReceived";
    private static final String RequestStateNotSend = "requestStateNotSend";

}
