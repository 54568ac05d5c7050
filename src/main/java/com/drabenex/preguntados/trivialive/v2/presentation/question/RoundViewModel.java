/*
 * Drives one trivia round screen: the constructor posts the initial round state, starts a
 * countdown of at most 10 seconds, subscribes to the finished-round, players-count and game-error
 * streams, and then posts answers as blocked. Results reach the view only through LiveData,
 * written with postValue by private handlers that the callback classes reach through the static
 * access$ bridges. Answering and using a right answer change the state as soon as their requests
 * are subscribed, not when they finish. Every subscription goes into one CompositeDisposable,
 * which onCleared disposes.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.v2.core.action.AnswerQuestion;
import com.drabenex.preguntados.trivialive.v2.core.action.AnswerRequest;
import com.drabenex.preguntados.trivialive.v2.core.action.CurrentRound;
import com.drabenex.preguntados.trivialive.v2.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.v2.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2;
import com.drabenex.preguntados.trivialive.v2.core.action.RoundAnswer;
import com.drabenex.preguntados.trivialive.v2.core.action.UseRightAnswer;
import com.drabenex.preguntados.trivialive.v2.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v2.core.domain.schedule.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.utils.rx.GameScheduleRequests;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class RoundViewModel extends ViewModel {

    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final Function1<Throwable, kotlin.Unit> DEFAULT_ON_ERROR = error -> {
        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error));
        return kotlin.Unit.INSTANCE;
    };
    private static final Function0<kotlin.Unit> DEFAULT_ON_COMPLETE = () -> kotlin.Unit.INSTANCE;
    /**
     * Read only by secondsUntil to measure the time left before the answer deadline.
     */
    private final Clock clock;
    private final AnswerQuestion answerQuestion;
    private final UseRightAnswer useRightAnswer;
    private final FinishRound finishRound;
    private final FindPlayersCount findPlayersCount;
    private final FindGameError findGameError;
    private final CurrentRound currentRound;
    private final GameSchedule gameSchedule;

    /**
     * Set only by publishRound, once for each FinishRound2 the finishRound stream emits.
     */
    private final MutableLiveData<QuestionState> question = new MutableLiveData<>();
    /**
     * Holds the id from the latest answer call, posted as soon as that request is subscribed.
     */
    private final MutableLiveData<Integer> selectedAnswer = new MutableLiveData<>();
    /**
     * Gets the starting seconds from CountdownSubscriber, then each tick down to 0 from
     * CountdownListener.
     */
    private final MutableLiveData<Long> countdown = new MutableLiveData<>();
    /**
     * Its positional fields are canUseRightAnswer, rightAnswersCount and isRightAnswerAllowed, as
     * built in loadRound. Later updates copy getValue, so nothing changes while it is still null,
     * which includes the time before the first posted value has been applied on the main thread.
     */
    private MutableLiveData<RoundCountdown> roundState = new MutableLiveData<>();
    /**
     * True blocks answer input; it is set true at construction and by onNextRound, and false when
     * the countdown completes, on answering and on using a right answer.
     */
    private final MutableLiveData<Boolean> answersBlocked = new MutableLiveData<>();
    /**
     * Carries the players count from findPlayersCount rather than anything computed in this class.
     */
    private final MutableLiveData<Integer> score = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    // Accessors used by the callback classes of this view model
    public static final void access$onPreviousRound(RoundViewModel viewModel) {
        viewModel.onPreviousRound();
    }

    public static final void access$onAnswerSelected(RoundViewModel viewModel, int answerId) {
        viewModel.onAnswerSelected(answerId);
    }

    public static final void access$publishRound(RoundViewModel viewModel, FinishRound2 round) {
        viewModel.publishRound(round);
    }

    public static final MutableLiveData access$getScore$p(RoundViewModel viewModel) {
        return viewModel.score;
    }

    public static final void access$onNextRound(RoundViewModel viewModel) {
        viewModel.onNextRound();
    }

    public static final MutableLiveData access$getCountdown$p(RoundViewModel viewModel) {
        return viewModel.countdown;
    }

    public static final void access$unblockAnswers(RoundViewModel viewModel) {
        viewModel.unblockAnswers();
    }

    public final LiveData<QuestionState> getQuestion() {
        return question;
    }

    public final LiveData<Integer> getSelectedAnswer() {
        return selectedAnswer;
    }

    public final LiveData<Long> getCountdown() {
        return countdown;
    }

    public final LiveData<RoundCountdown> getRoundState() {
        return roundState;
    }

    public final LiveData<Boolean> getAnswersBlocked() {
        return answersBlocked;
    }

    public final LiveData<Integer> getScore() {
        return score;
    }

    public RoundViewModel(Clock clock, AnswerQuestion answerQuestion,
            UseRightAnswer useRightAnswer, FinishRound finishRound,
            FindPlayersCount findPlayersCount, FindGameError findGameError,
            CurrentRound currentRound, GameSchedule gameSchedule) {
        this.clock = clock;
        this.answerQuestion = answerQuestion;
        this.useRightAnswer = useRightAnswer;
        this.finishRound = finishRound;
        this.findPlayersCount = findPlayersCount;
        this.findGameError = findGameError;
        this.currentRound = currentRound;
        this.gameSchedule = gameSchedule;

        // loadRound starts the countdown and posts the initial state, and the streams are
        // subscribed before blockAnswers runs last. Answers then stay blocked until the countdown
        // completes, an answer is sent or a right answer is used.
        loadRound();
        observeRightAnswer();
        observePlayersCount();
        observeGameErrors();
        blockAnswers();
    }

    @Override
    protected void onCleared() {
        // Stops the countdown and every stream. A later answer or useRightAnswer2 call adds to an
        // already disposed composite, and RxJava disposes such a subscription at once.
        disposables.dispose();
    }

    /**
     * Sends the chosen answer on a background thread and observes the result on main. The
     * doOnSubscribe hook runs onAnswerSelected as soon as the request is subscribed, so the view
     * shows the choice before the request completes. A failed request only reaches
     * DEFAULT_ON_ERROR.
     */
    public final void answer(int answerId) {
        io.reactivex.Completable answerObservable = GameScheduleRequests.observeOnMain(
                GameScheduleRequests.subscribeOnBackground(answerQuestion.invoke(new AnswerRequest(answerId))))
                  .doOnSubscribe((Consumer) new RoundViewModel$AnswerSubscriber(this, answerId));
        // Completion needs no action; the subscription is kept only so that onCleared can cancel
        // it.
        DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(answerObservable, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE));
    }

    /**
     * Same shape as answer, but on subscription it calls onPreviousRound, which uses up one right
     * answer in the round state before the request has finished. A RightAnswerError code from
     * findGameError later adds that one back through onNextRound.
     */
    public final void useRightAnswer2() {
        io.reactivex.Completable useRightAnswerObservable = GameScheduleRequests.observeOnMain(
                GameScheduleRequests.subscribeOnBackground(useRightAnswer.invoke()))
                  .doOnSubscribe((Consumer) new RoundViewModel$RightAnswerSubscriber(this));
        DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(useRightAnswerObservable, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE));
    }

    /**
     * Unblocks answers and marks the first round-state field false. The id is posted even when no
     * round state exists yet.
     */
    private final void onAnswerSelected(int answerId) {
        unblockAnswers();
        RoundCountdown current = roundState.getValue();
        if (current != null) {
            // Kotlin's copy$default keeps the current value of each parameter whose mask bit is
            // set. Mask 6 sets bits 1 and 2, so the count and the allowed flag stay as they are,
            // only the first field becomes false, and the 0 passed in is ignored.
            RoundCountdown updated = RoundCountdown.copy$default(current, false, 0, false, 6, null);
            if (updated != null) {
                roundState.postValue(updated);
            }
        }
        selectedAnswer.postValue(answerId);
    }

    private final void onPreviousRound() {
        unblockAnswers();
        RoundCountdown current = roundState.getValue();
        if (current != null) {
            // Mask 4 keeps only the third field, so the first field becomes false and the count
            // drops by one, for example from 2 to 1.
            RoundCountdown updated = RoundCountdown.copy$default(current, false, current.getRightAnswersCount() - 1, false, 4, null);
            if (updated != null) {
                roundState.postValue(updated);
            }
        }
    }

    /**
     * Mirrors onPreviousRound: it blocks answers instead of unblocking them and raises the count
     * instead of lowering it.
     */
    private final void onNextRound() {
        blockAnswers();
        RoundCountdown current = roundState.getValue();
        if (current != null) {
            // Mask 4 again keeps the third field; the first field becomes true and the count rises
            // by one, for example from 1 back to 2.
            RoundCountdown updated = RoundCountdown.copy$default(current, true, current.getRightAnswersCount() + 1, false, 4, null);
            if (updated != null) {
                roundState.postValue(updated);
            }
        }
    }

    /**
     * Each PlayerAnswer the stream emits goes to PlayersCountListener, which posts its players
     * count to score. An error ends the stream and goes to DEFAULT_ON_ERROR.
     */
    private final void observePlayersCount() {
        DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(
                GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(findPlayersCount.invoke())),
                DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE,
                (Function1) new RoundViewModel$PlayersCountListener(this)));
    }

    /**
     * Only codes contained in NonFatalErrors.RightAnswerError pass the filter, and each code that
     * passes triggers onNextRound. Other error codes are dropped silently.
     */
    private final void observeGameErrors() {
        Observable gameErrors = GameScheduleRequests.observeOnMain(
                GameScheduleRequests.subscribeOnBackground(findGameError.invoke())).filter(
                (Predicate) RoundViewModel$RightAnswerErrorFilter.INSTANCE);
        DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(gameErrors, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE,
                (Function1) new RoundViewModel$GameErrorListener(this)));
    }

    /**
     * Reads the current round once. The countdown targets its answer deadline, and the initial
     * RoundCountdown combines the round's right-answer data with whether the schedule allows right
     * answers.
     */
    private final void loadRound() {
        startCountdown(currentRound.getAnswerDeadline());
        roundState.postValue(new RoundCountdown(currentRound.canUseRightAnswer(), currentRound.getRightAnswersCount(),
                gameSchedule.isRightAnswerAllowed()));
    }

    /**
     * The seconds are fixed once, at start. CountdownSubscriber posts them on subscribe,
     * CountdownListener posts each tick, and CountdownFinishedListener unblocks answers on
     * completion. No background subscribe step is used here, because Observable.interval already
     * ticks on RxJava's computation scheduler by default.
     */
    private final void startCountdown(DateTime dateTime) {
        long seconds = secondsUntil(dateTime);
        DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(
                GameScheduleRequests.observeOnMain(countdown(seconds).doOnSubscribe((Consumer) new RoundViewModel$CountdownSubscriber(this, seconds))),
                DEFAULT_ON_ERROR,
                (Function0) new RoundViewModel$CountdownFinishedListener(this),
                (Function1) new RoundViewModel$CountdownListener(this)));
    }

    private final void observeRightAnswer() {
        DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(
                GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(finishRound.invoke())),
                DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE,
                (Function1) new RoundViewModel$RoundLoadedListener(this)));
    }

    /**
     * Builds an id-to-text map in the order getAnswers yields them. A repeated id keeps its first
     * position but takes the later text, which is how LinkedHashMap handles re-insertion.
     */
    private final void publishRound(FinishRound2 round) {
        Iterable<RoundAnswer> roundAnswers = round.getAnswers();
        // Presizes the map from the answer count, using 10 when the iterable's size is not known,
        // and never goes below 16, so a round with 4 answers still gets a capacity of 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(roundAnswers, 10)), 16);
        Map answers = new LinkedHashMap(capacity);
        for (RoundAnswer roundAnswer : roundAnswers) {
            Pair pair = TuplesKt.to(roundAnswer.getId(), roundAnswer.getText());
            answers.put(pair.getFirst(), pair.getSecond());
        }

        // The posted map and the round's question, number and category reach observers as one
        // QuestionState value.
        question.postValue(new QuestionState(round.getQuestion(), answers, round.getRoundNumber(),
                round.getCategory()));
    }

    /**
     * postValue lets this run on any thread; observers receive the value on the main thread.
     */
    private final void blockAnswers() {
        answersBlocked.postValue(true);
    }

    private final void unblockAnswers() {
        answersBlocked.postValue(false);
    }

    // Seconds left until the given time, at most 10; a time already past gives 0
    private final long secondsUntil(DateTime dateTime) {
        // Whole seconds from the clock's current time to the deadline, as counted by Joda's
        // Seconds.secondsBetween.
        Seconds seconds = Seconds.secondsBetween(clock.getCurrentTime(), dateTime);
        // For example, a deadline 25 seconds away gives 10, 4 seconds away gives 4, and 3 seconds
        // past gives -3, which the check below turns into 0.
        Long remaining = Math.min(seconds.getSeconds(), 10L);
        if (remaining < 0L) {
            remaining = null;
        }
        return remaining != null ? remaining : 0L;
    }

    // Emits remainingSeconds - 1 down to 0, one value per second
    private final Observable<Long> countdown(long remainingSeconds) {
        // interval emits 0, 1, 2 and so on, one second apart. Adding 1 and taking n keeps ticks 1
        // to n, and subtracting each from n gives n-1 down to 0. With 3 the stream emits 2, 1, 0
        // and completes; with 0 it completes without emitting anything.
        return Observable.interval(1L, TimeUnit.SECONDS).map((Function) RoundViewModel$IncrementFunction.INSTANCE).take(
                remainingSeconds).map((Function) new RoundViewModel$RemainingSecondsFunction(remainingSeconds));
    }
}
