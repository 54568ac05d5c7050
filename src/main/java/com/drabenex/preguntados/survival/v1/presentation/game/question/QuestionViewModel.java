/*
 * Drives the survival question screen. It loads the game's clock and the current question, runs a
 * countdown to that question's answer time, sends the player's answer or a right-answer request,
 * and turns server results and the right-answer balance into LiveData for the view. The
 * constructor starts three subscriptions: config then question, question results, and the
 * right-answer balance. The clock is stored before the question is fetched, because
 * remainingSeconds reads it. selectedAnswerId and hasUseRightAnswer, set by answer and
 * rightAnswerAction, decide what a result or a timeout shows.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.question;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v1.core.action.player.AnswerQuestion;
import com.drabenex.preguntados.survival.v1.core.action.player.GetCurrentQuestion;
import com.drabenex.preguntados.survival.v1.core.action.player.GetGameConfig;
import com.drabenex.preguntados.survival.v1.core.action.player.ObserveQuestionResult;
import com.drabenex.preguntados.survival.v1.core.action.player.UseRightAnswer;
import com.drabenex.preguntados.survival.v1.core.domain.Clock;
import com.drabenex.preguntados.survival.v1.core.domain.Question;
import com.drabenex.preguntados.survival.v1.core.domain.QuestionStatistics;
import com.drabenex.preguntados.survival.v1.core.service.EconomyService;
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class QuestionViewModel extends ViewModel {

    private final AnswerQuestion answerQuestion;
    private final ObserveQuestionResult observeQuestionResult;
    private final GetGameConfig gameConfig;
    private final CountDown countDown;
    private final SurvivalAnalytics analytics;
    private final EconomyService economyService;
    private final UseRightAnswer useRightAnswer;

    /**
     * Every LiveData here is fed with postValue, which LiveData accepts from any thread, so the Rx
     * callbacks can post whatever thread they run on.
     */
    private final MutableLiveData<QuestionViewData> question;
    private final MutableLiveData<Integer> countDownValue;
    private final MutableLiveData<QuestionResultMessage> questionResultMessage;
    private final MutableLiveData<Boolean> answerButtonsEnabled;
    /**
     * Id of the correct answer, posted for every question result.
     */
    private final MutableLiveData<Long> correctAnswerId;
    /**
     * The player's selected answer, posted only when the result says the player was wrong.
     */
    private final MutableLiveData<Long> incorrectAnswerId;
    private final MutableLiveData<QuestionStatistics> questionStatistics;
    private final MutableLiveData<Long> rightAnswersAmount;
    private final MutableLiveData<Boolean> rightAnswerEnabled;
    /**
     * Holds the long-lived subscriptions so that onCleared can end them together.
     */
    private final CompositeDisposable disposables;
    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
        return Unit.INSTANCE;
    };
    /**
     * Completion handler that does nothing.
     */
    private static final Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;
    /**
     * Set when a question arrives; while it is still null, answer tracking sends -1 instead.
     */
    private Long questionId;
    /**
     * Set only after a right-answer request completes. Like a picked answer, it stops a timeout
     * from showing TIME_OUT and lets a result show CORRECT or INCORRECT.
     */
    boolean hasUseRightAnswer;
    /**
     * Server clock from the game config, or a device-time clock when the config is empty; read by
     * remainingSeconds.
     */
    Clock clock;
    /**
     * Null means the player has not picked an answer. It is reset when the answer request fails.
     */
    private Long selectedAnswerId;

    public MutableLiveData<Boolean> getAnswerButtonsEnabled() {
        return answerButtonsEnabled;
    }

    public MutableLiveData<Long> getCorrectAnswerId() {
        return correctAnswerId;
    }

    public MutableLiveData<Integer> getCountDownValue() {
        return countDownValue;
    }

    public MutableLiveData<Long> getIncorrectAnswerId() {
        return incorrectAnswerId;
    }

    public MutableLiveData<QuestionViewData> getQuestion() {
        return question;
    }

    public MutableLiveData<QuestionResultMessage> getQuestionResultMessage() {
        return questionResultMessage;
    }

    public MutableLiveData<QuestionStatistics> getQuestionStatistics() {
        return questionStatistics;
    }

    public MutableLiveData<Boolean> getRightAnswerEnabled() {
        return rightAnswerEnabled;
    }

    public MutableLiveData<Long> getRightAnswersAmount() {
        return rightAnswersAmount;
    }

    // Default-arguments constructor: bit 0x10 of the mask replaces countDown with a new CountDown.
    public QuestionViewModel(GetCurrentQuestion getCurrentQuestion,
                             AnswerQuestion answerQuestion,
                             ObserveQuestionResult observeQuestionResult,
                             GetGameConfig getGameConfig,
                             CountDown countDown,
                             SurvivalAnalytics analytics,
                             EconomyService economyService,
                             UseRightAnswer useRightAnswer,
                             int mask,
                             DefaultConstructorMarker marker) {
        // Only bit 0x10 is checked; with it clear, the given countDown is used as passed.
        this(getCurrentQuestion, answerQuestion, observeQuestionResult, getGameConfig,
                (mask & 0x10) != 0 ? new CountDown() : countDown, analytics, economyService, useRightAnswer);
    }

    public QuestionViewModel(GetCurrentQuestion getCurrentQuestion,
                             AnswerQuestion answerQuestion,
                             ObserveQuestionResult observeQuestionResult,
                             GetGameConfig getGameConfig,
                             CountDown countDown,
                             SurvivalAnalytics analytics,
                             EconomyService economyService,
                             UseRightAnswer useRightAnswer) {
        this.answerQuestion = answerQuestion;
        this.observeQuestionResult = observeQuestionResult;
        this.gameConfig = getGameConfig;
        this.countDown = countDown;
        this.analytics = analytics;
        this.economyService = economyService;
        this.useRightAnswer = useRightAnswer;

        question = new MutableLiveData<>();
        countDownValue = new MutableLiveData<>();
        questionResultMessage = new MutableLiveData<>();
        answerButtonsEnabled = new MutableLiveData<>();
        correctAnswerId = new MutableLiveData<>();
        incorrectAnswerId = new MutableLiveData<>();
        questionStatistics = new MutableLiveData<>();
        rightAnswersAmount = new MutableLiveData<>();
        rightAnswerEnabled = new MutableLiveData<>();
        disposables = new CompositeDisposable();

        // defaultIfEmpty turns an empty config into a device-time clock. doOnSuccess stores the
        // clock before flatMapSingle asks for the question, so remainingSeconds in
        // onQuestionReceived already sees it. An error anywhere in the chain means no question is
        // shown.
        Single<Question> gameConfigSingle = this.gameConfig.invoke()
                .map(config -> config.getServerClock())
                .defaultIfEmpty(createDefaultClock())
                .doOnSuccess(currentClock -> this.clock = currentClock)
                .flatMapSingle(currentClock -> getCurrentQuestion.invoke());
        // DEFAULT_ON_ERROR keeps the default error handler, so only a successful question is handled
        // here.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(gameConfigSingle)),
                DEFAULT_ON_ERROR,
                currentQuestion -> {
                    onQuestionReceived(currentQuestion);
                    return Unit.INSTANCE;
                }), disposables);

        // DEFAULT_ON_ERROR and DEFAULT_ON_COMPLETE keep the default handlers. Only emitted results are
        // handled.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.observeQuestionResult.invoke())),
                DEFAULT_ON_ERROR,
                DEFAULT_ON_COMPLETE,
                questionResult -> {
                    onQuestionResultReceived(questionResult);
                    return Unit.INSTANCE;
                }), disposables);

        // Each balance update is posted; a zero or negative one also turns the right-answer option
        // off.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.economyService.rightAnswersAmount())),
                DEFAULT_ON_ERROR,
                DEFAULT_ON_COMPLETE,
                amount -> {
                    onRightAnswerAmountReceived(amount);
                    return Unit.INSTANCE;
                }), disposables);
    }

    /**
     * Copies the answers into view items in their order, publishes the question, and remembers its
     * id. It then starts the countdown from the seconds left before the question's answer time.
     */
    private void onQuestionReceived(Question question) {
        ArrayList<QuestionViewData.Answer> answers = new ArrayList<>();
        for (Question.Answer answer : question.getAnswers()) {
            answers.add(new QuestionViewData.Answer(answer.getId(), answer.getText()));
        }
        this.question.postValue(new QuestionViewData(question.getText(), mapCategory(question.getCategory()), answers));
        this.questionId = Long.valueOf(question.getId());
        // The int cast loses nothing, since remainingSeconds returns 0 to 10.
        startCountDown((int) remainingSeconds(question.getTimeToAnswer()));
        this.analytics.trackNewQuestion(question.getId());
    }

    /**
     * Chooses what to reveal from whether the player picked an answer or used the right-answer
     * option. With neither, only the correct answer is shown, because onTimeOut shows the TIME_OUT
     * message. Otherwise the result's flag picks CORRECT, or INCORRECT with the picked answer
     * marked wrong; these two branches cover every result. Statistics are posted only when
     * present, and the answer is tracked in every case.
     */
    private void onQuestionResultReceived(ObserveQuestionResult.QuestionResult questionResult) {
        if (hasNotAnswered() && !this.hasUseRightAnswer) {
            postCorrectAnswer(questionResult);
        } else if (wasAnsweredCorrectly(questionResult)) {
            postCorrectAnswer(questionResult);
            postResultMessage(QuestionResultMessage.CORRECT);
        } else if (wasAnsweredIncorrectly(questionResult)) {
            postCorrectAnswer(questionResult);
            postIncorrectAnswerId();
            postResultMessage(QuestionResultMessage.INCORRECT);
        }

        QuestionStatistics statistics = questionResult.getQuestionStatistics();
        if (statistics != null) {
            this.questionStatistics.postValue(statistics);
        }
        Long questionId = this.questionId;
        this.analytics.trackAnswer(questionId != null ? questionId.longValue() : -1L, questionResult.getPlayerAnsweredCorrectly());
    }

    private void postIncorrectAnswerId() {
        incorrectAnswerId.postValue(selectedAnswerId);
    }

    private void postCorrectAnswer(ObserveQuestionResult.QuestionResult questionResult) {
        correctAnswerId.postValue(questionResult.getCorrectAnswerId());
    }

    private boolean wasAnsweredIncorrectly(ObserveQuestionResult.QuestionResult questionResult) {
        return !questionResult.getPlayerAnsweredCorrectly();
    }

    private boolean wasAnsweredCorrectly(ObserveQuestionResult.QuestionResult questionResult) {
        return questionResult.getPlayerAnsweredCorrectly();
    }

    private boolean hasNotAnswered() {
        return selectedAnswerId == null;
    }

    /**
     * Runs when the countdown completes. A picked answer or a used right answer means the result
     * stream will settle the screen, so the buttons and the message are then left alone.
     */
    void onTimeOut() {
        if (hasNotAnswered() && !hasUseRightAnswer) {
            answerButtonsEnabled.postValue(false);
            postResultMessage(QuestionResultMessage.TIME_OUT);
        }
    }

    /**
     * Maps each of the six domain categories to the view category of the same name; any other
     * value throws.
     */
    private QuestionViewData.Category mapCategory(Question.Category category) {
        switch (category) {
            case ART:
                return QuestionViewData.Category.ART;
            case ENTERTAINMENT:
                return QuestionViewData.Category.ENTERTAINMENT;
            case SCIENCE:
                return QuestionViewData.Category.SCIENCE;
            case SPORT:
                return QuestionViewData.Category.SPORT;
            case HISTORY:
                return QuestionViewData.Category.HISTORY;
            case GEOGRAPHY:
                return QuestionViewData.Category.GEOGRAPHY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * doOnSubscribe posts the starting value at once, so the display shows, say, 10 before the
     * first tick arrives. Each tick is posted as the number to display, and completion counts as a
     * timeout. Unlike the other streams, this one is not moved to the default schedulers here.
     */
    private void startCountDown(int remainingSeconds) {
        Observable<Long> init = this.countDown
                .init(remainingSeconds)
                .doOnSubscribe(disposable -> onCountDownTick(remainingSeconds));
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(init), DEFAULT_ON_ERROR,
                () -> {
                    onTimeOut();
                    return Unit.INSTANCE;
                },
                tick -> {
                    onCountDownTick(tick.intValue());
                    return Unit.INSTANCE;
                }), disposables);
    }

    /**
     * A positive amount posts the count but leaves rightAnswerEnabled untouched, so this method
     * can only turn the option off.
     */
    private void onRightAnswerAmountReceived(long amount) {
        rightAnswersAmount.postValue(Long.valueOf(amount));
        if (amount <= 0) {
            rightAnswerEnabled.postValue(false);
        }
    }

    private void onCountDownTick(int value) {
        countDownValue.postValue(Integer.valueOf(value));
    }

    private void postResultMessage(QuestionResultMessage message) {
        questionResultMessage.postValue(message);
    }

    /**
     * Records answerId as the player's choice. On success the buttons are turned off; the CORRECT
     * or INCORRECT message waits for the result stream.
     */
    public void answer(long answerId) {
        // Stored before the request is made. If the request fails, buttons come back on and the
        // selection is cleared.
        this.selectedAnswerId = Long.valueOf(answerId);
        Completable request = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(
                this.answerQuestion.invoke(new AnswerQuestion.ActionData(answerId))))
                .doOnComplete(() -> answerButtonsEnabled.postValue(false));
        // DEFAULT_ON_COMPLETE keeps the default completion handler. Only an error is handled, by
        // re-enabling the buttons.
        SubscribersKt.subscribeBy(request, error -> {
            this.selectedAnswerId = null;
            answerButtonsEnabled.postValue(true);
            return Unit.INSTANCE;
        }, DEFAULT_ON_COMPLETE);
    }

    /**
     * Asks to use a right answer. Success sets hasUseRightAnswer and turns the buttons off.
     * Failure turns them back on and leaves hasUseRightAnswer false.
     */
    public void rightAnswerAction() {
        Completable request = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(
                this.useRightAnswer.invoke()))
                .doOnComplete(() -> {
                    hasUseRightAnswer = true;
                    answerButtonsEnabled.postValue(false);
                });
        DisposableKt.addTo(SubscribersKt.subscribeBy(request, error -> {
            answerButtonsEnabled.postValue(true);
            return Unit.INSTANCE;
        }, DEFAULT_ON_COMPLETE), this.disposables);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends every subscription held in disposables, including the countdown, so that none of
        // them posts after the view model is cleared.
        this.disposables.dispose();
    }

    /**
     * Used when the config gives no server clock; it reads device time on each call.
     */
    private Clock createDefaultClock() {
        return new Clock() {
            @Override
            public DateTime getCurrentTime() {
                return DateTime.now();
            }
        };
    }

    // Seconds left until the given time, capped at 10 and never negative.
    private long remainingSeconds(DateTime dateTime) {
        Clock currentClock = this.clock;
        // Example: an answer time 25 seconds after the clock's current time gives 25, which is
        // capped to 10. One 4 seconds ahead gives 4, and one already passed gives a negative count
        // that becomes 0.
        Seconds secondsBetween = Seconds.secondsBetween(currentClock != null ? currentClock.getCurrentTime() : null, dateTime);
        long seconds = Math.min(secondsBetween.getSeconds(), 10L);
        return seconds >= 0L ? seconds : 0L;
    }
}
