/*
 * Drives one quiz match screen by turning match events, timer ticks, economy updates and reactions
 * into LiveData the view observes, and by turning user taps into use-case calls. The constructor
 * builds every LiveData pair, then subscribes to the countdown, round-started and match-finished
 * events, the right-answer balance and both reaction streams. Each Disposable goes into one
 * CompositeDisposable that onCleared disposes. A first RoundStarted stores the round's finish
 * date, starts the countdown and loads a question; later rounds show the previous result, store
 * the new finish date and stop the timer until the view calls onShowingAnswerResultFinished. The
 * right-answer button and reactions toggle opposite each other around each answer.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestionData;
import com.drabenex.preguntados.elrerio.match.core.action.GetNextQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers;
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswer;
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswerData;
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService;
import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Question;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.core.event.MatchFinished;
import com.drabenex.preguntados.elrerio.match.core.event.RoundStarted;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.PlayerReactionPublisher;
import com.drabenex.preguntados.elrerio.reactions.core.actions.ObserveOpponentReaction;
import com.drabenex.preguntados.elrerio.reactions.core.actions.SendReaction;
import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Each exposed state is a private MutableLiveData paired with a read-only LiveData view of the
 * same object, so only this class can push values while observers can only read them.
 */
public final class MatchViewModel extends ViewModel {

    private final MutableLiveData<RoundNumber> mutableRoundNumber;
    private final LiveData<RoundNumber> roundNumber;

    private final MutableLiveData<Players> mutablePlayers;
    private final LiveData<Players> players;

    private final MutableLiveData<Scoreboard> mutableScoreboard;
    private final LiveData<Scoreboard> scoreboard;

    private final MutableLiveData<CountdownData> mutableCountdown;
    private final LiveData<CountdownData> countdown;

    private final MutableLiveData<Question> mutableQuestion;
    private final LiveData<Question> question;

    private final MutableLiveData<RoundResult> mutableRoundResult;
    private final LiveData<RoundResult> roundResult;

    /**
     * Set to true each time the event bus reports that the match finished.
     */
    private final SingleLiveEvent<Boolean> mutableMatchFinished;
    private final LiveData<Boolean> matchFinished;

    /**
     * Latest right-answer balance from the economy service, also mirrored in
     * currentRightAnswerAmount for synchronous checks.
     */
    private final MutableLiveData<Long> mutableRightAnswersAmount;
    private final LiveData<Long> rightAnswersAmount;

    private final MutableLiveData<Boolean> mutableIsRightAnswerUsed;
    private final LiveData<Boolean> isRightAnswerUsed;

    /**
     * Turned off when the balance drops below 1, when an answer is picked or when the help is
     * used; turned on only when a new question loads while the last known balance is positive.
     */
    private final MutableLiveData<Boolean> mutableIsRightAnswerEnabled;
    private final LiveData<Boolean> isRightAnswerEnabled;

    private final MutableLiveData<String> mutableOpponentReaction;
    private final LiveData<String> opponentReaction;

    private final MutableLiveData<String> mutableMeReaction;
    private final LiveData<String> meReaction;

    /**
     * Opened after the player answers or uses the right answer, and closed again when the next
     * question loads.
     */
    private final MutableLiveData<Boolean> mutableIsReactionsEnabled = new MutableLiveData<>();
    private final LiveData<Boolean> isReactionsEnabled = mutableIsReactionsEnabled;

    private final PlayerReactionPublisher playerReactionPublisher;
    private final ObserveOpponentReaction observeOpponentReaction;
    private final UseRightAnswer useRightAnswer;
    private final AnswerQuestion answerQuestion;
    private final CountdownTimer countdownTimer;
    private final SendReaction sendReaction;
    private final GetNextQuestion getNextQuestion;
    private final GetPlayers getPlayers;
    private final MatchEventBus matchEventBus;
    private final EconomyService economyService;
    private final Clock clock;

    /**
     * Plain copy of the last balance received, read by resetRightAnswerUsed when a question loads.
     * It starts at 0, so a question loaded before any balance arrives leaves the button off.
     */
    private long currentRightAnswerAmount;

    /**
     * Owns every subscription made here, including the per-call ones from answering, reacting and
     * using the right answer; onCleared disposes them together.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Not-null delegate holding the current round's finish time in epoch millis; reading it before
     * the first set throws IllegalStateException, so startCountdown only works after a
     * RoundStarted event has stored a date.
     */
    private final ReadWriteProperty currentFinishDateInMillisDelegate = Delegates.INSTANCE.notNull();


    /**
     * The LiveData pairs are all created before any subscription starts, so a callback delivered
     * during subscription never sees a null field.
     */
    public MatchViewModel(MatchEventBus matchEventBus, GetPlayers getPlayers, Clock clock,
                          CountdownTimer countdownTimer, AnswerQuestion answerQuestion,
                          GetNextQuestion getNextQuestion, SendReaction sendReaction,
                          EconomyService economyService, UseRightAnswer useRightAnswer,
                          ObserveOpponentReaction observeOpponentReaction,
                          PlayerReactionPublisher playerReactionPublisher) {

        this.matchEventBus = matchEventBus;
        this.getPlayers = getPlayers;
        this.clock = clock;
        this.countdownTimer = countdownTimer;
        this.answerQuestion = answerQuestion;
        this.getNextQuestion = getNextQuestion;
        this.sendReaction = sendReaction;
        this.economyService = economyService;
        this.useRightAnswer = useRightAnswer;
        this.observeOpponentReaction = observeOpponentReaction;
        this.playerReactionPublisher = playerReactionPublisher;

        mutableRoundNumber = new MutableLiveData<>();
        roundNumber = mutableRoundNumber;

        mutablePlayers = new MutableLiveData<>();
        players = mutablePlayers;

        mutableScoreboard = new MutableLiveData<>();
        scoreboard = mutableScoreboard;

        mutableCountdown = new MutableLiveData<>();
        countdown = mutableCountdown;

        mutableQuestion = new MutableLiveData<>();
        question = mutableQuestion;

        mutableRoundResult = new MutableLiveData<>();
        roundResult = mutableRoundResult;

        mutableMatchFinished = new SingleLiveEvent<>();
        matchFinished = mutableMatchFinished;

        mutableRightAnswersAmount = new MutableLiveData<>();
        rightAnswersAmount = mutableRightAnswersAmount;

        mutableIsRightAnswerUsed = new MutableLiveData<>();
        isRightAnswerUsed = mutableIsRightAnswerUsed;

        mutableIsRightAnswerEnabled = new MutableLiveData<>();
        isRightAnswerEnabled = mutableIsRightAnswerEnabled;

        mutableOpponentReaction = new MutableLiveData<>();
        opponentReaction = mutableOpponentReaction;

        mutableMeReaction = new MutableLiveData<>();
        meReaction = mutableMeReaction;

        // Players are read once here; nothing else in the class sets mutablePlayers, so the value
        // is not refreshed later.
        loadPlayers();
        subscribeToCountdown();
        subscribeToRoundStarted();
        subscribeToRightAnswerAmount();
        subscribeToMatchFinished();
        subscribeToOpponentReactions();
        subscribeToPlayerReactions();
    }

    // Uses a new CountdownTimer when none is given.
    public MatchViewModel(MatchEventBus matchEventBus, GetPlayers getPlayers, Clock clock,
                          AnswerQuestion answerQuestion,
                          GetNextQuestion getNextQuestion, SendReaction sendReaction,
                          EconomyService economyService, UseRightAnswer useRightAnswer,
                          ObserveOpponentReaction observeOpponentReaction,
                          PlayerReactionPublisher playerReactionPublisher) {

        // Delegates to the main constructor with a freshly built timer, so each instance made this
        // way owns its own countdown.
        this(matchEventBus, getPlayers, clock, new CountdownTimer(), answerQuestion, getNextQuestion,
                sendReaction, economyService, useRightAnswer, observeOpponentReaction,
                playerReactionPublisher);
    }

    public LiveData<CountdownData> getCountdown() {
        return countdown;
    }

    public LiveData<Boolean> getMatchFinished() {
        return matchFinished;
    }

    public LiveData<String> getMeReaction() {
        return meReaction;
    }

    public LiveData<String> getOpponentReaction() {
        return opponentReaction;
    }

    public LiveData<Players> getPlayers() {
        return players;
    }

    public LiveData<Question> getQuestion() {
        return question;
    }

    public LiveData<Long> getRightAnswersAmount() {
        return rightAnswersAmount;
    }

    public LiveData<RoundNumber> getRoundNumber() {
        return roundNumber;
    }

    public LiveData<RoundResult> getRoundResult() {
        return roundResult;
    }

    public LiveData<Scoreboard> getScoreboard() {
        return scoreboard;
    }

    public LiveData<Boolean> isReactionsEnabled() {
        return isReactionsEnabled;
    }

    public LiveData<Boolean> isRightAnswerEnabled() {
        return isRightAnswerEnabled;
    }

    public LiveData<Boolean> isRightAnswerUsed() {
        return isRightAnswerUsed;
    }

    /**
     * Used for every round after the first: records the round and scoreboard, then stores the new
     * finish date but stops the timer, leaving the restart to loadNextQuestion once the view
     * finishes showing the previous result.
     */
    private void applyRoundState(RoundStarted item) {
        setRoundNumber(item.getRound().getNumber());
        setScoreboard(item.getScoreboard());

        stopRoundCountdown(item.getFinishDateInMillis());
    }

    private void setRoundNumber(int number) {
        // The raw int goes through RoundNumber.constructor_impl and box_impl before posting, since
        // the LiveData holds RoundNumber objects.
        mutableRoundNumber.setValue(RoundNumber.box_impl(RoundNumber.constructor_impl(number)));
    }

    private void setScoreboard(Scoreboard scoreboard) {
        mutableScoreboard.setValue(scoreboard);
    }

    /**
     * Sends the chosen answer with the question's id as a fire-and-forget call; nothing here reads
     * its outcome, and round results reach the view only through the round-started handler.
     */
    private void answerQuestion(Question question, String answerId) {
        // errors are ignored
        Disposable disposable = SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(
                answerQuestion.invoke(new AnswerQuestionData(question.getId(), answerId))
        ), new Function1() {
            @Override
            public Object invoke(Object error) {
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        });

        // Added so the request is cancelled if the view model is cleared before it completes.
        subscriptions.add(disposable);
    }

    private void disableReactions() {
        mutableIsReactionsEnabled.setValue(false);
    }

    private void disableRightAnswer() {
        mutableIsRightAnswerEnabled.setValue(false);
    }

    private void enableReactions() {
        mutableIsReactionsEnabled.setValue(true);
    }

    private void enableRightAnswer() {
        mutableIsRightAnswerEnabled.setValue(true);
    }

    /**
     * Called for each new question: clears the used flag and re-enables the button only when the
     * last known balance is positive. For example, a balance of 2 turns it on, while a balance of
     * 0 leaves it off as setRightAnswersAmount or onAnswerSelected left it.
     */
    private void resetRightAnswerUsed() {
        mutableIsRightAnswerUsed.setValue(false);

        if (currentRightAnswerAmount > 0) {
            enableRightAnswer();
        }
    }

    /**
     * The delegate holds a boxed value, so it is read back as Number and unboxed to long.
     */
    private long getCurrentFinishDateInMillis() {
        return ((Number) currentFinishDateInMillisDelegate
                .getValue(this, delegatedProperties[0])).longValue();
    }

    /**
     * Forwards each CountdownData from the timer to the view unchanged.
     */
    private void subscribeToCountdown() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(countdownTimer.getSecondsLeft())
                .subscribe(new Consumer<CountdownData>() {
                    @Override
                    public final void accept(CountdownData it) {
                        mutableCountdown.setValue(it);
                    }
                });

        subscriptions.add(disposable);
    }

    /**
     * Only the fact that the match ended is kept; the MatchFinished payload is not read.
     */
    private void subscribeToMatchFinished() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(matchEventBus.observeMatchFinished())
                .subscribe(new Consumer<MatchFinished>() {
                    @Override
                    public final void accept(MatchFinished it) {
                        // LiveData.setValue must run on the main thread, as for every update in
                        // this class, so these stream callbacks depend on onDefaultSchedulers
                        // delivering them there.
                        mutableMatchFinished.setValue(true);
                    }
                });

        subscriptions.add(disposable);
    }

    private void subscribeToPlayerReactions() {
        Observable observable = SchedulerExtensionsKt.onDefaultSchedulers(Observable.fromPublisher(playerReactionPublisher.observe().toFlowable(io.reactivex.BackpressureStrategy.BUFFER)));

        // Each reaction id emitted by the player widget goes to sendReaction, which both sends it
        // and shows it as the player's own reaction.
        final class PlayerReactionConsumer implements Function1 {
                public final void consume(String reactionId) {
                    sendReaction(reactionId);
                }

                @Override
                public Object invoke(Object reactionId) {
                    consume((String) reactionId);
                    return Unit.INSTANCE;
                }
        }

        // onError and onComplete do nothing, so after an error or completion the widget's
        // reactions stop being sent for the rest of this view model's life.
        PlayerReactionConsumer consumer = new PlayerReactionConsumer();
        // errors are ignored
        Disposable disposable = SubscribersKt.subscribeBy(observable, new Function1() {
            @Override
            public Object invoke(Object error) {
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        }, consumer);

        subscriptions.add(disposable);
    }

    private void subscribeToOpponentReactions() {
        // Opponent reactions arrive as Reaction objects; only the reaction id is pushed to the
        // view.
        Observable observable = SchedulerExtensionsKt.onDefaultSchedulers(Observable.fromPublisher(observeOpponentReaction.invoke().toFlowable(io.reactivex.BackpressureStrategy.BUFFER)));

        final class OpponentReactionConsumer implements Function1 {
                public final void consume(Reaction it) {
                    setOpponentReaction(it.getReactionId());
                }

                @Override
                public Object invoke(Object reaction) {
                    consume((Reaction) reaction);
                    return Unit.INSTANCE;
                }
        }

        OpponentReactionConsumer consumer = new OpponentReactionConsumer();
        // errors are ignored
        Disposable disposable = SubscribersKt.subscribeBy(observable, new Function1() {
            @Override
            public Object invoke(Object error) {
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        }, consumer);

        subscriptions.add(disposable);
    }

    /**
     * Keeps the stored balance and the button state in step with the economy service's
     * right-answer amount.
     */
    private void subscribeToRightAnswerAmount() {
        Observable observable = SchedulerExtensionsKt.onDefaultSchedulers(economyService.observeRightAnswerAmount());

        final class RightAnswerAmountConsumer implements Function1 {
                public final void consume(long amount) {
                    setRightAnswersAmount(amount);
                }

                @Override
                public Object invoke(Object amount) {
                    // The stream yields boxed numbers, unboxed here to long before
                    // setRightAnswersAmount.
                    consume(((Number) amount).longValue());
                    return Unit.INSTANCE;
                }
        }

        RightAnswerAmountConsumer consumer = new RightAnswerAmountConsumer();
        // errors are ignored
        Disposable disposable = SubscribersKt.subscribeBy(observable, new Function1() {
            @Override
            public Object invoke(Object error) {
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        }, consumer);

        subscriptions.add(disposable);
    }

    /**
     * Round-started events split into two paths. The first round starts the timer and loads a
     * question at once. Later rounds first show the previous result and then wait, with the timer
     * stopped, for the view to finish showing it.
     */
    private void subscribeToRoundStarted() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(matchEventBus.observeRoundStarted())
                .subscribe(new Consumer<RoundStarted>() {
                    @Override
                    public final void accept(RoundStarted it) {
                        if (it.getRound().isFirstRound()) {
                            handleFirstRound(it);
                        } else {
                            // A null previous result is skipped by showRoundResult, so the last
                            // shown result stays in the LiveData.
                            showRoundResult(it.getRound().getPreviousRoundResult());

                            applyRoundState(it);
                        }
                    }
                });

        subscriptions.add(disposable);
    }

    /**
     * Sends the reaction for the local player, whose id is fetched from getPlayers on every call,
     * and shows it on the player's own side.
     */
    private void sendReaction(String reactionId) {

        // errors are ignored
        Disposable disposable = SubscribersKt.subscribeBy(
                SchedulerExtensionsKt.onDefaultSchedulers(
                        Completable.fromPublisher(sendReaction.invoke_1_Gc1s8(
                                reactionId,
                                getPlayers.invoke().getMePlayer().getId()
                        ).toFlowable())
                ),
                new Function1() {
                    @Override
                    public Object invoke(Object error) {
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    @Override
                    public Object invoke() {
                        return Unit.INSTANCE;
                    }
                });

        subscriptions.add(disposable);
        // Runs right after subscribing and does not wait for completion, so the reaction is shown
        // even if sending fails, since errors are dropped.
        setMeReaction(reactionId);
    }

    private void setOpponentReaction(String reaction) {
        mutableOpponentReaction.setValue(reaction);
    }

    /**
     * Stores the balance in both the field and the LiveData. A balance below 1 turns the button
     * off at once, but a rise from 0 to 2 does not turn it back on until the next question loads
     * through resetRightAnswerUsed.
     */
    private void setRightAnswersAmount(long rightAnswers) {
        currentRightAnswerAmount = rightAnswers;
        mutableRightAnswersAmount.setValue(rightAnswers);

        if (rightAnswers < 1) {
            disableRightAnswer();
        }
    }

    /**
     * Marks the help as used for this question and swaps the button off for reactions, the same
     * toggle an answer gives.
     */
    private void onRightAnswerConsumed() {
        mutableIsRightAnswerUsed.setValue(true);
        disableRightAnswer();
        enableReactions();
    }

    @Override
    protected void onCleared() {
        // After dispose, the CompositeDisposable also disposes anything added later, so answer,
        // reaction or right-answer calls made after clearing are cancelled at once.
        subscriptions.dispose();
    }

    private void setCurrentFinishDateInMillis(long dateInMillis) {
        currentFinishDateInMillisDelegate.setValue(this, delegatedProperties[0], dateInMillis);
    }

    /**
     * Passes the clock's current epoch millis and the stored finish date to the timer; it throws
     * if no RoundStarted has stored a finish date yet.
     */
    private void startCountdown() {
        long millis = clock.now().getTimeInMillis();

        countdownTimer.start(millis, getCurrentFinishDateInMillis());
    }

    /**
     * Used only by the first round: the date is stored first because startCountdown reads it back
     * from the delegate.
     */
    private void startRoundCountdown(long currentFinishDateInMillis) {
        setCurrentFinishDateInMillis(currentFinishDateInMillis);
        startCountdown();
    }

    /**
     * Stores the date for the later restart in loadNextQuestion, then stops the running timer.
     */
    private void stopRoundCountdown(long currentFinishDateInMillis) {
        setCurrentFinishDateInMillis(currentFinishDateInMillis);
        countdownTimer.stop();
    }

    private void setMeReaction(String reactionId) {
        mutableMeReaction.setValue(reactionId);
    }

    /**
     * Reads players synchronously, on the thread that runs the constructor.
     */
    private void loadPlayers() {
        mutablePlayers.setValue(getPlayers.invoke());
    }

    /**
     * Null means there is no previous result to show, and the old value is kept.
     */
    private void showRoundResult(RoundResult roundResult) {
        if (roundResult != null) {
            mutableRoundResult.setValue(roundResult);
        }
    }

    /**
     * Called for the first round and again each time the view finishes showing an answer result. A
     * null question from getNextQuestion leaves everything untouched, so the timer stays stopped
     * and the previous question remains in question.
     */
    private void loadNextQuestion() {
        Question question = getNextQuestion.invoke();
        if (question != null) {
            mutableQuestion.setValue(question);
            // Restarts the timer against the finish date stored by the latest RoundStarted; in
            // later rounds this is the only place the stopped timer starts again.
            startCountdown();
            resetRightAnswerUsed();
            // Reactions close while a new question is open and reopen once the player answers or
            // uses the right answer.
            disableReactions();
        }
    }

    /**
     * Makes the same state updates as applyRoundState, but starts the timer instead of stopping it
     * and loads the first question immediately.
     */
    private void handleFirstRound(RoundStarted item) {
        setRoundNumber(item.getRound().getNumber());
        setScoreboard(item.getScoreboard());

        startRoundCountdown(item.getFinishDateInMillis());
        loadNextQuestion();
    }

    /**
     * Ignored when no question has been loaded yet. Otherwise the answer is sent and the button is
     * swapped for reactions without waiting for the server reply.
     */
    public void onAnswerSelected(String answerId) {
        Question value = question.getValue();
        if (value != null) {
            answerQuestion(value, answerId);
            disableRightAnswer();
            enableReactions();
        }
    }

    /**
     * The help is marked used and the button disabled as soon as the call is subscribed, through
     * doOnSubscribe, so the screen changes even if the call later fails. Errors are ignored and
     * the flag is not rolled back.
     */
    public void onRightAnswerClicked(String questionId) {
        Completable useRightAnswerAction = useRightAnswer.invoke(new UseRightAnswerData(questionId));

        Completable completable = SchedulerExtensionsKt.onDefaultSchedulers(useRightAnswerAction).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                onRightAnswerConsumed();
            }
        });

        // errors are ignored
        Disposable disposable = SubscribersKt.subscribeBy(completable, new Function1() {
            @Override
            public Object invoke(Object error) {
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        });

        subscriptions.add(disposable);
    }

    /**
     * The view calls this after it finishes showing an answer result; it loads the next question
     * and restarts the timer.
     */
    public void onShowingAnswerResultFinished() {
        loadNextQuestion();
    }

    // Property metadata required by the not-null delegate of the finish date.
    static final KProperty[] delegatedProperties =
            new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchViewModel.class), "currentFinishDateInMillis", "getCurrentFinishDateInMillis()J"))};
}
