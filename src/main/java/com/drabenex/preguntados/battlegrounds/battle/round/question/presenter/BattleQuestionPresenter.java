/*
 * Runs one battle question. On each resume it loads the current battle, binds the question,
 * players and round counter to the view, and starts a countdown timer and the opponent listener
 * for the time left. Timer ticks keep remainingSeconds in whole seconds, and that value feeds the
 * saved state and the seconds-used figure sent with the answer. The answer is stored only once
 * both sides are in, whichever answers second triggers it; a time-out instead goes through the
 * view's animation, which then calls onTimeOut. onPause stops the timer and the listener and
 * records when, so the next resume subtracts the time spent paused.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.presenter;

import android.os.Bundle;

import com.drabenex.preguntados.battlegrounds.battle.round.question.BattleQuestionContract;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.answer.SendAnswerBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.GetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.opponent.behavior.OpponentBehavior;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class BattleQuestionPresenter implements BattleQuestionContract.Presenter, GenericCountDownTimer.Listener,
        OpponentBehavior.Listener{

    public static final String REMAINING_SECONDS_KEY = "remainingSeconds";
    public static final String TIME_STAMP_WHEN_PAUSED_KEY = "timeStampWhenPaused";

    private final BattleQuestionContract.View view;
    private final GetCurrentBattleRepository battleRepository;
    private final SendAnswerBattleRepository sendAnswerRepository;
    private final GenericCountDownTimer countDownTimer;
    private final AppUser appUser;
    private final OpponentBehavior opponentBehavior;
    private final ExceptionLogger exceptionLogger;
    private final PlayerViewModelFactory playerViewModelFactory;
    /**
     * Last whole second shown. 0 means not yet set, so bindBattle loads the battle's full answer
     * time.
     */
    private int remainingSeconds = 0;
    private boolean opponentAnswered = false;
    private boolean userAnswered = false;
    private int selectedAnswer; //Answer the user selected
    private boolean timedOut = false;
    /**
     * Wall-clock millis at the last pause, or 0 when no pause is pending. It is saved with the
     * state, so time spent away also counts after the fragment is recreated.
     */
    private long timeStampWhenPaused;

    public BattleQuestionPresenter(BattleQuestionContract.View view, GenericCountDownTimer countDownTimer,
                                   GetCurrentBattleRepository battleRepository, SendAnswerBattleRepository sendAnswerRepository,
                                   AppUser appUser, OpponentBehavior opponentBehavior,
                                   ExceptionLogger exceptionLogger,
                                   PlayerViewModelFactory playerViewModelFactory) {
        this.view = view;
        this.countDownTimer = countDownTimer;
        this.battleRepository = battleRepository;
        this.sendAnswerRepository = sendAnswerRepository;
        this.appUser = appUser;
        this.opponentBehavior = opponentBehavior;
        this.exceptionLogger = exceptionLogger;
        this.playerViewModelFactory = playerViewModelFactory;
        this.remainingSeconds = 0;
    }

    @Override
    public void onResume() {
        battleRepository.getActualBattle()
                        .subscribe(this::bindBattle, this::handleError);
    }

    private void bindBattle(Battle battle) throws Exception {
        BattleRound currentRound = battle.getNextRound();
        view.bindQuestion(currentRound.getQuestionCategory(), currentRound.getQuestions().get(0),
                 currentRound.isSurprise());
        view.bindAnswers(currentRound.getQuestions().get(0).getAnswers());
        showCurrentUser();
        showCurrentOpponent(battle.getOpponent());
        view.showRoundCounter(battle.getRoundNumber(), battle.getRoundQuantity());

        // Keeps a value restored from state or left by an earlier resume. Only a fresh 0 takes the
        // battle's full time.
        if (remainingSeconds == 0) {
            remainingSeconds = battle.getSecondsToAnswer();
        }

        view.showRemainingTime(remainingSeconds);

        // Example: 10 s left and a pause 3000 ms ago gives 7000 ms; a pause 12000 ms ago clamps to
        // 0.
        long remainingMilis = discountPausedTime(remainingSeconds * 1000);

        opponentBehavior.startListening(this, remainingMilis);
        countDownTimer.startTimer(remainingMilis, 50, this);

        // Clears the pause mark so a later bind with no pause in between subtracts nothing.
        timeStampWhenPaused = 0;
    }

    private void showCurrentUser() {
        view.showUser(playerViewModelFactory.create(appUser));
    }

    private void showCurrentOpponent(BattleOpponent opponent) {
        view.showOpponent(playerViewModelFactory.create(opponent));
    }

    private void handleError(Throwable error) {
        exceptionLogger.log(error);
        view.onUnknownError();
    }

    @Override
    public void onPause() {
        timeStampWhenPaused = System.currentTimeMillis();
        countDownTimer.cancel();
        opponentBehavior.stopListening();
    }

    @Override
    public void sendAnswer(int answer) {
        // Ignores repeat taps, and also taps after a time-out, because onTimerFinished sets
        // userAnswered too.
        if (!userAnswered) {
            userAnswered = true;
            selectedAnswer = answer;
            view.showUserAnswered(answer);
            // If the opponent already answered, the round closes now; otherwise onOpponentAnswered
            // stores the answer later with selectedAnswer.
            if (opponentAnswered) {
                countDownTimer.cancel();
                finishAnswer(answer, false);
            } else {
                // Passes the time left in milliseconds, counted in whole seconds only, so 7 s
                // gives 7000.
                opponentBehavior.notifyUserAnswered(remainingSeconds * 1000);
            }
        }

    }

    @Override
    public void onTimeOut() {
        // The view calls this when the time-up animation ends. It stores answer 0, flagged as a
        // time-out.
        finishAnswer(0, true);
    }

    @Override
    public void restoreState(Bundle bundle) {
        this.remainingSeconds = bundle.getInt(REMAINING_SECONDS_KEY);
        this.timeStampWhenPaused = bundle.getLong(TIME_STAMP_WHEN_PAUSED_KEY);
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putInt(REMAINING_SECONDS_KEY, remainingSeconds);
        bundle.putLong(TIME_STAMP_WHEN_PAUSED_KEY, timeStampWhenPaused);
    }

    private void finishAnswer(int answer, boolean timeOut) {
        battleRepository.getActualBattle()
                .subscribe(battle -> storeAnswer(answer, timeOut, battle), this::handleError);
    }

    private void storeAnswer(int answer, boolean timeOut, Battle battle) throws Exception {
        long idBattle = battle.getBattleId();
        // Reads the same first question of the next round that bindBattle showed.
        long idQuestion = battle.getNextRound().getQuestions().get(0).getId();
        int secondsToAnswer = battle.getSecondsToAnswer();
        // Example: 20 seconds to answer with 7 left gives 13 seconds used.
        int secondsUsed = secondsToAnswer - remainingSeconds;
        sendAnswerRepository.storeAnswerBattle(idBattle, idQuestion, answer, secondsUsed, timeOut);

        if (view.isActive()) {
            view.showPostQuestionView();
        }
    }

    @Override
    public void onTimerTick(long millis) {
        if (view.isActive()) {
            // Rounds up, so 4050 ms shows 5 and 4000 ms shows 4. The view is updated only when the
            // whole second changes.
            int secondsRemaining = (int) Math.ceil((double) millis / 1000);
            if (remainingSeconds != secondsRemaining) {
                remainingSeconds = secondsRemaining;
                view.showRemainingTime(remainingSeconds);
            }
        }
    }

    @Override
    public void onTimerFinished() {
        if (view.isActive()) {
            remainingSeconds = 0;
            view.showRemainingTime(remainingSeconds);

            // Marking the user as answered blocks later taps, and timedOut keeps
            // onOpponentAnswered from storing a second answer.
            if (!userAnswered) {
                userAnswered = true;
                timedOut = true;
                view.showTimeOutMessage();
            }
        }
    }

    @Override
    public void onBombPressed() {

    }

    private long discountPausedTime(long timeToDiscountMilis) {
        long remainingTimeMilis = timeToDiscountMilis - getTimeSincePause();
        return Math.max(0L, remainingTimeMilis);
    }

    private int getTimeSincePause() {
        // Returns 0 when no pause is recorded; otherwise the millis since the pause.
        return timeStampWhenPaused == 0 ? 0 : (int) (System.currentTimeMillis() - timeStampWhenPaused);
    }

    @Override
    public void onOpponentAnswered() {
        opponentAnswered = true;

        if (view.isActive()) {
            view.showOpponentAnswered();
        }

        // Closes the round only if the user picked an answer before time ran out; a timed-out
        // round is stored through onTimeOut instead.
        if (userAnswered && !timedOut) {
            countDownTimer.cancel();
            finishAnswer(selectedAnswer, false);
        }
    }
}
