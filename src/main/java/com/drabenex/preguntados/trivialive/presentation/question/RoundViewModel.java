/*
 * Runs one live trivia round for the UI. On construction it publishes the current round's
 * question, lock flag, right-answer flag and question number, starts a countdown of at most 10
 * seconds, and subscribes to round results, player counts and game error codes. Every value
 * reaches observers through a MutableLiveData written with postValue, and every subscription is
 * held in one CompositeDisposable that onCleared disposes. submitAnswer and useRightAnswer2 hide
 * the round and the right answer as soon as their actions are subscribed; an error code from the
 * right-answer set shows both again and raises the question number. The nested classes are the
 * RxJava and Kotlin callbacks, each holding the view model whose fields it writes.
 */
package com.drabenex.preguntados.trivialive.presentation.question;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.util.Log;

import com.drabenex.preguntados.trivialive.common.rx.RxUtils;
import com.drabenex.preguntados.trivialive.core.action.AnswerQuestion;
import com.drabenex.preguntados.trivialive.core.action.AnswerRequest;
import com.drabenex.preguntados.trivialive.core.action.AnswerStat;
import com.drabenex.preguntados.trivialive.core.action.CurrentRound;
import com.drabenex.preguntados.trivialive.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.core.action.PlayersCount;
import com.drabenex.preguntados.trivialive.core.action.RoundResult;
import com.drabenex.preguntados.trivialive.core.action.UseRightAnswer;
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v3.core.domain.NonFatalErrors;
import com.drabenex.preguntados.trivialive.core.domain.round.RoundOutcome;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class RoundViewModel extends ViewModel {

    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
        // With no RxJavaPlugins error handler installed, RxJava passes the wrapped error to the
        // thread's uncaught exception handler, so an error from any stream subscribed below is not
        // swallowed.
        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error));
        return Unit.INSTANCE;
    };
    /**
     * A completion that needs no reaction, passed wherever subscribeBy expects an onComplete.
     */
    private static final Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;
    private final Clock clock;
    private final AnswerQuestion answerQuestion;
    private final UseRightAnswer useRightAnswer;
    private final FinishRound finishRound;
    private final FindPlayersCount findPlayersCount;
    private final FindGameError findGameError;
    private final CurrentRound currentRound;

    /**
     * Every LiveData below is written only with postValue. getValue therefore returns the last
     * value already dispatched to the main thread, and previousQuestion, nextQuestion and
     * updateSelectedAnswer read it that way.
     */
    private final MutableLiveData<RoundState> roundState = new MutableLiveData<>();
    private final MutableLiveData<Long> remainingSeconds = new MutableLiveData<>();
    private final MutableLiveData<Boolean> answerLocked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> roundRunning = new MutableLiveData<>();
    private final MutableLiveData<Boolean> rightAnswerVisible = new MutableLiveData<>();
    /**
     * Maps each answer id to its count. It is rebuilt whole by postAnswerStats on every round
     * result.
     */
    private final MutableLiveData<Map<Integer, Long>> answerStats = new MutableLiveData<>();
    private final MutableLiveData<Integer> playersCount = new MutableLiveData<>();
    private final MutableLiveData<Integer> questionNumber = new MutableLiveData<>();
    private final MutableLiveData<Integer> totalQuestions = new MutableLiveData<>();
    private final MutableLiveData<Integer> answeredCount = new MutableLiveData<>();
    /**
     * Set only when a submitAnswer call subscribes. It stays null until then, which turns
     * updateSelectedAnswer into a no-op.
     */
    private final MutableLiveData<Integer> selectedAnswerId = new MutableLiveData<>();
    private final MutableLiveData<RoundOutcome> roundResult = new MutableLiveData<>();

    /**
     * Owns every subscription this class makes. After onCleared disposes it, anything added later
     * through plusAssign is disposed at once by CompositeDisposable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RoundViewModel(Clock clock,
                          AnswerQuestion answerQuestion,
                          UseRightAnswer useRightAnswer,
                          FinishRound finishRound,
                          FindPlayersCount findPlayersCount,
                          FindGameError findGameError,
                          CurrentRound currentRound) {
        this.clock = clock;
        this.answerQuestion = answerQuestion;
        this.useRightAnswer = useRightAnswer;
        this.finishRound = finishRound;
        this.findPlayersCount = findPlayersCount;
        this.findGameError = findGameError;
        this.currentRound = currentRound;

        // updateRound posts the round's content and starts the countdown before the result, player
        // and error streams are subscribed. showRound runs last, so roundRunning is first posted
        // as true.
        updateRound(currentRound);

        observeFinishRound();
        observePlayersCount();
        observeGameErrors();

        showRound();
    }

    public final LiveData<RoundState> getRoundState() {
        return roundState;
    }

    public final LiveData<Long> getRemainingSeconds() {
        return remainingSeconds;
    }

    public final LiveData<Boolean> getAnswerLocked() {
        return answerLocked;
    }

    public final LiveData<Boolean> getRoundRunning() {
        return roundRunning;
    }

    public final LiveData<Boolean> getRightAnswerVisible() {
        return rightAnswerVisible;
    }

    public final LiveData<Map<Integer, Long>> getAnswerStats() {
        return answerStats;
    }

    public final LiveData<Integer> getPlayersCount() {
        return playersCount;
    }

    public final LiveData<Integer> getQuestionNumber() {
        return questionNumber;
    }

    public final LiveData<Integer> getTotalQuestions() {
        return totalQuestions;
    }

    public final LiveData<Integer> getAnsweredCount() {
        return answeredCount;
    }

    public final LiveData<Integer> getSelectedAnswerId() {
        return selectedAnswerId;
    }

    public final LiveData<RoundOutcome> getRoundResult() {
        return roundResult;
    }

    @Override
    protected void onCleared() {
        // Disposing here ends the countdown and all streams, so no further postValue happens from
        // them after the view model is cleared.
        disposables.dispose();
    }

    public final void submitAnswer(final int answerId) {
        CompositeDisposable disposables = this.disposables;
        // doOnSubscribe fires when subscribeBy subscribes, before the answer request runs, so the
        // round is hidden and the selection recorded whether or not the request later succeeds.
        // Errors go to DEFAULT_ON_ERROR.
        io.reactivex.Completable answer = RxUtils.observeOnMainThread(RxUtils.subscribeOnBackground(answerQuestion.invoke(new AnswerRequest(answerId))))
                .doOnSubscribe(new AnswerQuestionConsumer(this, answerId));
        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables, io.reactivex.rxkotlin.SubscribersKt.subscribeBy(answer, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE));
    }

    public final void useRightAnswer2() {
        CompositeDisposable disposables = this.disposables;
        // As with submitAnswer, the UI changes happen at subscribe time. The question number drops
        // by one before the right-answer action has a result.
        io.reactivex.Completable answer = RxUtils.observeOnMainThread(RxUtils.subscribeOnBackground(useRightAnswer.invoke()))
                .doOnSubscribe(new UseRightAnswerConsumer(this));
        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables, io.reactivex.rxkotlin.SubscribersKt.subscribeBy(answer, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE));
    }

    /**
     * Reads the last dispatched value. For example, 5 posts 4, and null posts nothing.
     * nextQuestion works the same way upward.
     */
    private final void previousQuestion() {
        Integer current = getQuestionNumber().getValue();
        if (current != null) {
            setQuestionNumber(current - 1);
        }
    }

    private final void nextQuestion() {
        Integer current = getQuestionNumber().getValue();
        if (current != null) {
            setQuestionNumber(current + 1);
        }
    }

    private final void observePlayersCount() {
        // Each PlayersCount emitted for the lifetime of the view model is posted through
        // PlayersCountConsumer.
        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables,
                io.reactivex.rxkotlin.SubscribersKt.subscribeBy(RxUtils.observeOnMainThread(RxUtils.subscribeOnBackground(findPlayersCount.invoke())), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new PlayersCountConsumer(this)));
    }

    private final void observeGameErrors() {
        CompositeDisposable disposables = this.disposables;
        // Only codes accepted by NonFatalErrors.RightAnswerError pass the filter. Every other
        // error code is dropped without any UI change.
        Observable errors = RxUtils.observeOnMainThread(RxUtils.subscribeOnBackground(findGameError.invoke()))
                .filter(RightAnswerErrorPredicate.INSTANCE);
        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables, io.reactivex.rxkotlin.SubscribersKt.subscribeBy(errors, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new GameErrorConsumer(this)));
    }

    private final void updateRound(CurrentRound currentRound) {
        // Each setter posts independently. The countdown subscription starts here, so it runs from
        // construction until it completes or onCleared.
        postRoundState(currentRound);
        startCountdown(currentRound.getEndTime());
        setAnswerLocked(currentRound.isAnswerLocked());
        setRightAnswerVisible(currentRound.isRightAnswerVisible());
        setQuestionNumber(currentRound.getQuestionNumber());
    }

    private final void postRoundState(CurrentRound currentRound) {
        // Round number, round total, question text, and the mapped answers and category are packed
        // into one RoundState so observers receive them in a single update.
        RoundState state = new RoundState(currentRound.getRoundNumber(),
                currentRound.getTotalRounds(),
                currentRound.getQuestion().getText(),
                QuestionMapper.map(currentRound.getQuestion().getAnswers()),
                QuestionMapper.map(currentRound.getQuestion().getCategory()));
        roundState.postValue(state);
    }

    private final void startCountdown(DateTime roundEndsAt) {
        // The countdown length is fixed once from the clock's current time. It is not re-read on
        // later ticks.
        long seconds = secondsUntil(roundEndsAt);

        CompositeDisposable disposables = this.disposables;
        // The start consumer posts the full count on subscribe, so observers see it at once
        // instead of one second later at the first tick.
        Observable<Long> countdown = countdown3(seconds).doOnSubscribe(new CountdownStartConsumer(this, seconds));
        Observable observable = RxUtils.observeOnMainThread(countdown);
        Function1<Long, Unit> onTick = new CountdownTickConsumer(this);

        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables,
                io.reactivex.rxkotlin.SubscribersKt.subscribeBy(observable, DEFAULT_ON_ERROR, new CountdownFinishedAction(this), onTick));
    }

    private final void setAnswerLocked(boolean lock) {
        answerLocked.postValue(lock);
    }

    private final void setRightAnswerVisible(boolean visible) {
        rightAnswerVisible.postValue(visible);
    }

    private final void setQuestionNumber(int number) {
        questionNumber.postValue(number);
    }

    private final void showRound() {
        roundRunning.postValue(true);
    }

    private final void hideRound() {
        roundRunning.postValue(false);
    }

    private final void observeFinishRound() {
        CompositeDisposable disposables = this.disposables;
        Observable updates = RxUtils.observeOnMainThread(RxUtils.subscribeOnBackground(finishRound.invoke()))
                .doOnComplete(FinishRoundLogger.INSTANCE);

        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables, io.reactivex.rxkotlin.SubscribersKt.subscribeBy(updates, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new RoundFinishedConsumer(this)));
    }

    private final void applyRoundResult(RoundResult result) {
        roundResult.postValue(result.getOutcome());
        setTotalQuestions(result.getCorrectAnswerId());
        // The correct answer id from the result is compared against the answer the user submitted,
        // if any.
        updateSelectedAnswer(result.getCorrectAnswerId());
    }

    private final void setTotalQuestions(int total) {
        totalQuestions.postValue(total);
    }

    // Publishes the selected answer when it differs from the given answer id.
    private final void updateSelectedAnswer(int right) {
        Integer selectedAnswer = getSelectedAnswerId().getValue();
        // Integer is unboxed for the comparison, so values are compared, not references. For
        // example, selected 2 and right 3 posts 2 to answeredCount, while selected 3 or no
        // selection leaves it unchanged.
        if (selectedAnswer != null && selectedAnswer != right) answeredCount.postValue(selectedAnswer);
    }

    private final void postAnswerStats(List<AnswerStat> stats) {
        Iterable<AnswerStat> iterable = stats;
        // collectionSizeOrDefault returns the list's size for a Collection, so the pair list is
        // presized exactly.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (AnswerStat stat : iterable) {
            collection.add(TuplesKt.to(stat.getAnswerId(), stat.getCount()));
        }

        // Kotlin's toMap keeps the last pair for a repeated answer id. An empty stats list posts
        // an empty map.
        Map<Integer, Long> result = MapsKt.toMap((List) collection);
        answerStats.postValue(result);
    }

    // Seconds left until the given time, at most 10 and never negative.
    private final long secondsUntil(DateTime dateTime) {
        // Joda's secondsBetween counts whole seconds only, dropping any fraction, and is negative
        // when the end time has passed.
        Seconds seconds = Seconds.secondsBetween(clock.getCurrentTime(), dateTime);
        int amount = seconds.getSeconds();
        // Clamps to the range 0 to 10. For example, 14 gives 10, 3 gives 3, and -2 gives 0.
        return Math.min(amount, 10L) >= 0 ? Math.min(amount, 10L) : 0L;
    }

    // Emits the remaining seconds once per second, counting down to zero.
    private final Observable<Long> countdown3(long seconds) {
        // Trace for 3: interval emits 0, 1, 2 at one, two and three seconds; IncrementMapper gives
        // 1, 2, 3; take(3) then completes; RemainingSecondsMapper gives 2, 1, 0. For 0, take
        // completes at once without waiting.
        return Observable.interval(1L, TimeUnit.SECONDS)
                .map(IncrementMapper.INSTANCE)
                .take(seconds)
                .map(new RemainingSecondsMapper(seconds));
    }

    /**
     * Subscribe hook for submitAnswer. It hides the round and the right answer and records which
     * answer id was submitted.
     */
    static final class AnswerQuestionConsumer implements Consumer<Disposable> {
        AnswerQuestionConsumer(RoundViewModel viewModel, int answerId) {
            this.viewModel = viewModel;
            this.answerId = answerId;
        }

        @Override
        public final void accept(Disposable disposable) {
            viewModel.hideRound();
            viewModel.setRightAnswerVisible(false);
            viewModel.selectedAnswerId.postValue(answerId);
        }

        final RoundViewModel viewModel;
        final int answerId;
    }

    /**
     * Shifts interval's zero-based tick index so the first tick counts as one elapsed second.
     */
    static final class IncrementMapper implements Function<Long, Long> {
        public static final RoundViewModel.IncrementMapper INSTANCE = new RoundViewModel.IncrementMapper();

        @Override
        public Long apply(Long value) {
            return increment(value);
        }

        public final long increment(Long value) {
            return value + 1L;
        }

        IncrementMapper() {
        }
    }

    /**
     * Turns elapsed seconds into seconds left. With totalSeconds 10, elapsed 1 gives 9 and elapsed
     * 10 gives 0.
     */
    static final class RemainingSecondsMapper implements Function<Long, Long> {
        @Override
        public Long apply(Long value) {
            return remainingFrom(value);
        }

        public final long remainingFrom(Long value) {
            return this.totalSeconds - value;
        }

        final long totalSeconds;

        RemainingSecondsMapper(long totalSeconds) {
            this.totalSeconds = totalSeconds;
        }
    }

    /**
     * Subscribe hook for useRightAnswer2. GameErrorConsumer performs the opposite of each of its
     * three steps.
     */
    static final class UseRightAnswerConsumer implements Consumer<Disposable> {
        UseRightAnswerConsumer(RoundViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final void accept(Disposable disposable) {
            viewModel.hideRound();
            viewModel.setRightAnswerVisible(false);
            viewModel.previousQuestion();
        }

        final RoundViewModel viewModel;
    }

    /**
     * Holds the starting count so it can be posted at subscribe time, before any tick.
     */
    static final class CountdownStartConsumer implements Consumer<Disposable> {
        CountdownStartConsumer(RoundViewModel viewModel, long seconds) {
            this.viewModel = viewModel;
            this.seconds = seconds;
        }

        @Override
        public final void accept(Disposable disposable) {
            viewModel.remainingSeconds.postValue(seconds);
        }

        final RoundViewModel viewModel;
        final long seconds;
    }

    /**
     * Lambda(1) declares a one-argument Kotlin function. The cast matches the Long values emitted
     * by countdown3.
     */
    static final class CountdownTickConsumer extends Lambda implements Function1 {
        CountdownTickConsumer(RoundViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(Object value) {
            this.onSecondsTick((Long) value);
            return Unit.INSTANCE;
        }

        public final void onSecondsTick(Long seconds) {
            viewModel.remainingSeconds.postValue(seconds);
        }

        final RoundViewModel viewModel;
    }

    /**
     * Runs only on normal completion of the countdown, including the immediate completion when the
     * count is 0, and not after disposal.
     */
    static final class CountdownFinishedAction extends Lambda implements Function0 {
        CountdownFinishedAction(RoundViewModel viewModel) {
            super(0);
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke() {
            this.onCountdownFinished();
            return Unit.INSTANCE;
        }

        public final void onCountdownFinished() {
            viewModel.hideRound();
        }

        final RoundViewModel viewModel;
    }

    /**
     * A shared stateless instance used by observeGameErrors to keep only right-answer error codes.
     */
    static final class RightAnswerErrorPredicate implements Predicate<Long> {
        public static final RoundViewModel.RightAnswerErrorPredicate INSTANCE = new RoundViewModel.RightAnswerErrorPredicate();

        @Override
        public boolean test(Long value) {
            return isRightAnswerError(value);
        }

        public final boolean isRightAnswerError(Long value) {
            return NonFatalErrors.RightAnswerError.contains(value.longValue());
        }

        RightAnswerErrorPredicate() {
        }
    }

    static final class GameErrorConsumer extends Lambda implements Function1 {
        GameErrorConsumer(RoundViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(Object value) {
            this.onGameError((Long) value);
            return Unit.INSTANCE;
        }

        public final void onGameError(Long errorCode) {
            // Shows the right answer and the round again and raises the question number by one,
            // mirroring UseRightAnswerConsumer.
            viewModel.setRightAnswerVisible(true);
            viewModel.showRound();
            viewModel.nextQuestion();
        }

        final RoundViewModel viewModel;
    }

    static final class FinishRoundLogger implements Action {
        public static final RoundViewModel.FinishRoundLogger INSTANCE = new RoundViewModel.FinishRoundLogger();

        @Override
        public final void run() {
            // Runs only when the finishRound stream completes, not for each result it emits.
            Log.d("RoundVM", "finishRound completed");
        }

        FinishRoundLogger() {
        }
    }

    static final class RoundFinishedConsumer extends Lambda implements Function1 {
        RoundFinishedConsumer(RoundViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(Object value) {
            this.onRoundFinished((RoundResult) value);
            return Unit.INSTANCE;
        }

        /**
         * The outcome and selected-answer check run first, then the lock flag, then the per-answer
         * counts. updateSelectedAnswer sees whatever selection has been dispatched by this point.
         */
        public final void onRoundFinished(RoundResult roundResult) {
            viewModel.applyRoundResult(roundResult);
            viewModel.setAnswerLocked(roundResult.isAnswerLocked());
            viewModel.postAnswerStats(roundResult.getAnswerStats());
        }

        final RoundViewModel viewModel;
    }

    static final class PlayersCountConsumer extends Lambda implements Function1 {
        PlayersCountConsumer(RoundViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(Object value) {
            this.onPlayersCount((PlayersCount) value);
            return Unit.INSTANCE;
        }

        public final void onPlayersCount(PlayersCount it) {
            // The count is posted as-is, with no check against earlier values.
            viewModel.playersCount.postValue(it.getCount());
        }

        final RoundViewModel viewModel;
    }
}
