/*
 * Runs the question screen of a single-player trivia mode, between a view, a GameController that
 * holds the game state, and a set of coin, power-up, second-chance and ad actions. onViewCreated
 * loads the game into the controller and fetches the first question. Every answer, whether tapped,
 * timed out or produced by the right-answer power-up, passes through onAnswerClicked. Once the
 * view finishes the answer message, onShowAnswerMessageFinished either moves on, possibly through
 * an interstitial, or offers a second chance or ends the game. Answers are sent to the API when
 * the game ends or when no next question can be fetched. Most view updates go through
 * doIfViewIsActive, and the Rx subscriptions are passed to disposables, which onDestroyView
 * clears.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter;

import com.drabenex.preguntados.ads.v2.core.tracker.AdPlacement;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardNoReadyEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ShowPopupEvent;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.GetCoins;
import com.drabenex.preguntados.economy.coins.SpendCoins;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SingleModeQuestionPresenter implements SingleModeQuestionContract.Presenter {
    final SingleModeQuestionContract.View view;
    final GameController gameController;
    final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
    final SecondChanceRewardTracker secondChanceRewardTracker;
    private final SingleModeMainContract.Presenter mainPresenter;
    private final ExceptionLogger logger;
    private final SendAnswers sendAnswers;
    private final GetQuestion getQuestion;
    private final UseSecondChance useSecondChance;
    private final GetCoins getCoins;
    private final GetRightAnswerBalance getRightAnswerBalance;
    private final SpendCoins spendCoins;
    private final SpendCoins spendSecondChanceCoins;
    private final AppVersion appVersion;
    private final ConsumeRightAnswer consumeRightAnswer;
    private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
    private final AdRewardTracker adRewardTracker;
    private final PowerUpsContract.Presenter powerUpsPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used for the second-chance dialog and the coin check in onBuySecondChanceClicked. It starts
     * at 1000 and onViewCreated replaces it with the value from the game config.
     */
    long secondChancePrice = 1000L;

    public SingleModeQuestionPresenter(final SingleModeMainContract.Presenter mainPresenter,
                                       final SingleModeQuestionContract.View view,
                                       ExceptionLogger logger,
                                       SendAnswers sendAnswers,
                                       GameController gameController,
                                       GetQuestion getQuestionAction,
                                       UseSecondChance useSecondChanceAction,
                                       GetCoins getCoins,
                                       GetRightAnswerBalance getRightAnswerBalance,
                                       SpendCoins spendCoins,
                                       SpendCoins spendSecondChanceCoins,
                                       AppVersion appVersion,
                                       PowerUpsContract.Presenter powerUpsPresenter,
                                       ConsumeRightAnswer consumeRightAnswer,
                                       SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop,
                                       MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
                                       SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
                                       SetMustShowCoinsMiniShop setMustShowCoinsMiniShop,
                                       MustShowCoinsMiniShop mustShowCoinsMiniShop,
                                       SecondChanceRewardTracker secondChanceRewardTracker,
                                       AdRewardTracker adRewardTracker) {

        this.mainPresenter = mainPresenter;
        this.view = view;
        this.logger = logger;
        this.sendAnswers = sendAnswers;
        this.gameController = gameController;
        this.getQuestion = getQuestionAction;
        this.useSecondChance = useSecondChanceAction;
        this.getCoins = getCoins;
        this.getRightAnswerBalance = getRightAnswerBalance;
        this.spendCoins = spendCoins;
        this.spendSecondChanceCoins = spendSecondChanceCoins;
        this.appVersion = appVersion;
        this.powerUpsPresenter = powerUpsPresenter;
        this.consumeRightAnswer = consumeRightAnswer;
        this.setMustShowRightAnswerMiniShop = setMustShowRightAnswerMiniShop;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.setMustShowCoinsMiniShop = setMustShowCoinsMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
        this.secondChanceRewardTracker = secondChanceRewardTracker;
        this.adRewardTracker = adRewardTracker;
    }

    @Override
    public void onViewCreated(Game game) {
        // initGame must run first, because showPowerUpsIfAvailable reads the current game from
        // gameController, which initGame sets.
        initGame(game);
        showPowerUpsIfAvailable();
        // This is assigned after initGame, which only starts the question fetch. The price is read
        // later, when a wrong answer's message ends or the buy button is tapped.
        secondChancePrice = game.getConfig().getSecondChancePrice();
    }

    @Override
    public void onDestroyView() {
        // CompositeDisposable.clear disposes every subscription it holds so no callback outlives
        // the screen, and the container can still be reused.
        disposables.clear();
    }

    private boolean canAffordPowerUp(final PowerUp powerUp) {
        // Blocks the calling thread until getCoins emits its first Coins value, then compares that
        // value with the price. For example, 150 coins against a price of 100 gives true.
        return getCoins.execute().blockingFirst().hasCoinsToPay(powerUp.getPrice());
    }

    private PowerUp findPowerUp(PowerUp.Type type) {
        return gameController.getPowerUpFrom(type);
    }

    private void usePowerUp(PowerUp powerUp) {
        // The power-up is recorded on the controller first, and disableAnswers then asks the
        // controller which options to disable.
        gameController.addPowerUps(powerUp);
        disableAnswers();
        spendCoins.execute(powerUp.getPrice());
        // After spending, the balance is read again and shown in the coins label.
        refreshCoins();
    }

    private void disableAnswers() {
        // Each index in the incorrect-options couple is disabled on the view. Power-ups are then
        // locked for the rest of the question, and showQuestion unlocks them again.
        for (int incorrectAnswer : gameController.getIncorrectOptionsCouple()) {
            view.disableAnswer(incorrectAnswer);
        }
        powerUpsPresenter.disablePowerUps();
    }

    private void showPowerUpsIfAvailable() {
        if (hasAvailablePowerUps()) {
            showPowerUps();
        }
    }

    private void showPowerUps() {
        powerUpsPresenter.showPowerUps(getAvailablePowerUps());
    }

    private List<PowerUp> getAvailablePowerUps() {
        return getCurrentGame().findAllPowerUps();
    }

    private boolean hasAvailablePowerUps() {
        return getCurrentGame().areTherePowerUpsAvailable();
    }

    @Override
    public void onPowerUpClicked(PowerUp.Type type) {
        // Only BOMB and RIGHT_ANSWER have a branch, so any other type does nothing.
        switch (type) {
            case BOMB:
                useBomb();
                break;
            case RIGHT_ANSWER:
                useRightAnswer();
                break;
        }
    }

    private void useBomb() {
        PowerUp powerUp = findPowerUp(PowerUp.Type.BOMB);
        // The bomb is paid for in coins. When the balance can't cover its price, nothing is spent
        // and the coins mini-shop is flagged instead.
        if (canAffordPowerUp(powerUp)) {
            applyPowerUp(powerUp);
        } else {
            showNotEnoughCoins();
        }
    }

    private void applyPowerUp(final PowerUp powerUp) {
        usePowerUp(powerUp);
        // After spending, the balance is checked again against the same price. For example, with a
        // price of 100 and 150 coins, spending leaves 50, and since 50 can't pay 100 the coins
        // mini-shop is flagged.
        payForPowerUp(powerUp);
    }

    private void showNotEnoughCoins() {
        // This only sets the flag. showCoinsMiniShopIfNeeded checks mustShowCoinsMiniShop when a
        // wrong answer's message ends.
        setMustShowCoinsMiniShop.invoke();
        view.showNotEnoughCoins();
    }

    private void useRightAnswer() {
        // The right-answer power-up uses its own balance, not coins.
        disposables.a(consumeRightAnswerSubscription());
    }

    private Disposable consumeRightAnswerSubscription() {
        // One right answer is consumed and onRightAnswerConsumed receives the new balance as a
        // long. The error callback ignores the throwable, so any failure in the chain shows the
        // not-enough message and flags the right-answer mini-shop.
        return consumeRightAnswer.execute().a(getRightAnswerBalance.execute())
                .a(RXUtils.applySingleSchedulers())
                .a(this::onRightAnswerConsumed,
                        it -> showNotEnoughRightAnswers());
    }

    void showNotEnoughRightAnswers() {
        view.showNotEnoughRightAnswers();
        setMustShowRightAnswerMiniShop.execute();
    }

    private void onRightAnswerConsumed(final long newBalance) {
        PowerUp powerUp = findPowerUp(PowerUp.Type.RIGHT_ANSWER);
        gameController.addPowerUps(powerUp);
        // Answering with the correct index runs the normal correct-answer path in onAnswerClicked:
        // the timer is cancelled, input is locked and the option is marked.
        onAnswerClicked(gameController.getCurrentCorrectAnswer());
        // For example, a balance of 1 that drops to 0 after consuming flags the right-answer
        // mini-shop for the next check.
        updateRightAnswerMiniShop(newBalance);
        view.showRightAnswerBalance(newBalance);
    }

    private void updateRightAnswerMiniShop(long newBalance) {
        if (isZero(newBalance)) {
            setMustShowRightAnswerMiniShop.execute();
        }
    }

    private void payForPowerUp(final PowerUp powerUp) {
        Disposable disposable = getCoins.execute().compose(RXUtils.applySchedulers())
                .filter(coins -> !hasCoinsFor(powerUp, coins))
                .subscribe(it -> setMustShowCoinsMiniShop.invoke());
        disposables.a(disposable);
    }

    boolean hasCoinsFor(PowerUp powerUp, Coins coins) {
        return coins.hasCoinsToPay(powerUp.getPrice());
    }

    @Override
    public void onAnswerClicked(final int answer) {
        // The timer is cancelled and all input is locked before the answer is recorded.
        view.cancelTimer();
        view.disableAnswerButtons();
        powerUpsPresenter.disablePowerUps();
        gameController.setCurrentAnsweredIndex(answer, false);
        // isCorrectAnswer takes no argument, so it judges from the index stored by
        // setCurrentAnsweredIndex on the line before.
        if (gameController.isCorrectAnswer()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer(answer);
        }
    }

    @Override
    public void onDismissAd() {
        // Closing an interstitial resumes the same path as the branch of showInterstitialOrNext
        // that skips it.
        goToNextQuestion();
    }

    private void sendAnswersToApi(final Function1<? super Game, Unit> onSuccess) {
        // Every answer collected so far is sent. The consumer that takes an argument shows
        // loading, and the no-argument action hides it. The resulting Game goes to onSuccess, and
        // errors are logged and close the screen through handleError.
        Disposable disposable = sendAnswers.build(gameController.getAllAnswers()).a(RXUtils.applySingleSchedulers())
                .b(ignore -> {
                    doIfViewIsActive(it -> {
                        it.showLoading();
                        return Unit.INSTANCE;
                    });
                })
                .b(() -> {
                    doIfViewIsActive(it -> {
                        it.hideLoading();
                        return Unit.INSTANCE;
                    });
                })
                .a((game) -> onSuccess.invoke(game),
                        this::handleError);
        disposables.a(disposable);
    }

    private void initGame(Game game) {
        gameController.initGame(game);
        fetchQuestion();
    }

    private void refreshCoins() {
        disposables.a(createCoinsBalanceSubscription());
    }

    private Disposable createCoinsBalanceSubscription() {
        // Each call starts a fresh balance subscription and shows the coin quantity. An error
        // closes the screen.
        return getCoins.execute().compose(RXUtils.applySchedulers())
                .subscribe(coins -> doIfViewIsActive(it -> {
                            it.showCoinsBalance(coins.getQuantity());
                            return Unit.INSTANCE;
                        }),
                        this::handleError);
    }

    private void refreshRightAnswerBalance() {
        disposables.a(createRightAnswerBalanceSubscription());
    }

    private Disposable createRightAnswerBalanceSubscription() {
        // The right-answer balance is shown the same way, and errors also close the screen.
        return getRightAnswerBalance.execute().a(RXUtils.applySingleSchedulers())
                .a(balance -> doIfViewIsActive(it -> {
                            it.showRightAnswerBalance(balance);
                            return Unit.INSTANCE;

                        }),
                        this::handleError);
    }

    private void fetchQuestion() {
        // If the first fetch fails, the screen shows an error and closes without sending any
        // answers.
        disposables.a(getQuestion.build().a(RXUtils.applySingleSchedulers()).a(this::showQuestion,
                ex -> showUnknownErrorAndClose()));
    }

    @Override
    public void loadNextQuestion() {
        // When no next question can be fetched, the collected answers are sent first. After a
        // successful send, clearAnswersAndReload empties them and fetches again, and if that fetch
        // also fails the screen closes.
        disposables.a(getQuestion.build().a(RXUtils.applySingleSchedulers())
                .a(this::showQuestion,
                        ex -> sendAnswersToApi(game -> {
                            clearAnswersAndReload();
                            return Unit.INSTANCE;
                        })));
    }

    private void showQuestion(Question question) {
        // The question is stored on the controller before the view shows it, and the ad is
        // preloaded first.
        gameController.setCurrentQuestion(question);
        doIfViewIsActive(it -> {
            it.preloadAd();
            return Unit.INSTANCE;
        });
        doIfViewIsActive(it -> {
            it.showQuestion(gameController.getCurrentQuestion());
            return Unit.INSTANCE;
        });
        // Balances are refreshed for every question, and power-ups are unlocked again after the
        // lock set in onAnswerClicked.
        refreshCoins();
        refreshRightAnswerBalance();
        powerUpsPresenter.enablePowerUps();
    }

    @Override
    public void onShowAnswerOptionsFinished() {
        doIfViewIsActive(it -> {
            // The countdown starts only once the options have been shown, using the question time
            // from the controller.
            it.startTimer(gameController.getQuestionTime());
            return Unit.INSTANCE;
        });
    }

    void showUnknownErrorAndClose() {
        // Each step checks the view separately, so close is skipped if the view became inactive.
        doIfViewIsActive(it -> {
            it.showUnknownError();
            return Unit.INSTANCE;
        });
        doIfViewIsActive(it -> {
            it.close();
            return Unit.INSTANCE;
        });
    }

    private void onWrongAnswer(int answer) {
        showCorrectAnswer();

        doIfViewIsActive(it -> {
            it.showIncorrectMessage();
            return Unit.INSTANCE;
        });
        doIfViewIsActive(it -> {
            it.markIncorrectAnswer(answer);
            return Unit.INSTANCE;
        });
    }

    private void onCorrectAnswer() {
        showCorrectAnswer();
        doIfViewIsActive(it -> {
            it.showCorrectMessage();
            return Unit.INSTANCE;
        });
    }

    private void showCorrectAnswer() {
        doIfViewIsActive(it -> {
            it.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onShowAnswerMessageFinished() {
        // The answered count goes up once per question before branching. isCorrectAnswer still
        // reflects the index stored in onAnswerClicked.
        gameController.increaseAnsweredQuestions();
        if (gameController.isCorrectAnswer()) {
            showInterstitialOrNext();
        } else {
            handleSecondChanceOrFinish();
        }
    }

    private boolean canShowInterstitial() {
        // An interstitial is shown only when both the controller's schedule and the view allow it.
        return gameController.shouldShowInterstitial() && view.canShowInterstitial();
    }

    private void showInterstitialOrNext() {
        if (canShowInterstitial()) {
            doIfViewIsActive(it -> {
                it.showInterstitial(gameController.getCurrentScore());
                return Unit.INSTANCE;
            });
        } else {
            goToNextQuestion();
        }
    }

    private void goToNextQuestion() {
        // loadNextQuestion only starts the fetch, so the score is raised and shown right away
        // without waiting for the next question.
        loadNextQuestion();
        increaseScore();
    }

    private void handleSecondChanceOrFinish() {
        // canOfferSecondChance, together with its not-ready tracking event, is evaluated only when
        // the controller reports that a second chance is available.
        if (gameController.isSecondChanceAvailable() && canOfferSecondChance()) {
            doIfViewIsActive(it -> {
                it.showSecondChanceDialog(secondChancePrice);
                return Unit.INSTANCE;
            });
        } else {
            finishGame();
        }
        // The mini-shops are checked in both branches, after the dialog or the finish has been
        // started.
        showMiniShops();
    }

    private void showMiniShops() {
        showCoinsMiniShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private void showCoinsMiniShopIfNeeded() {
        if (mustShowCoinsMiniShop.invoke()) {
            view.showCoinsShop();
        }
    }

    private void showRightAnswerMiniShopIfNeeded() {
        // The flag may have been set by a power-up or by the right-answer flow earlier in the
        // game.
        if (mustShowRightAnswerMiniShop.execute()) {
            view.showRightAnswerMiniShop();
            // The mini-shop is marked as shown right after it is displayed.
            setAsShownRightAnswerMiniShop.execute();
        }
    }

    private boolean canOfferSecondChance() {
        // Because || short-circuits, the pro version skips the video check and its tracking event.
        return appVersion.isPro() || canShowVideoForSecondChance();
    }

    private boolean canShowVideoForSecondChance() {
        boolean canShowVideo = view.canShowVideo();
        if (!canShowVideo) {
            // A not-ready event is tracked every time the video check fails.
            adRewardTracker.noReady(new AdRewardNoReadyEvent(AdPlacement.Companion.single(), AdRewardType.Companion.secondChance()));
        }

        return canShowVideo;
    }

    @Override
    public void onWatchVideoClicked() {
        doIfViewIsActive(it -> {
            // The click is tracked inside the active check, so an inactive view neither tracks the
            // click nor plays the video.
            secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());

            it.showVideo();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSecondChancePopupShowed() {
        secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.single());
    }

    private void increaseScore() {
        gameController.increaseCurrentScore();
        doIfViewIsActive(it -> {
            it.showScore(gameController.getCurrentScore());
            return Unit.INSTANCE;
        });
    }

    private void replayLastAnswer() {
        // A null last answer means nothing is sent.
        final Answer lastAnswer = gameController.getLastAnswer();
        if (lastAnswer != null) {
            sendAnswer(lastAnswer);
        }
    }

    private void sendAnswer(final Answer answer) {
        // Success is ignored. On failure the game ends through finishGame, which sends every
        // collected answer.
        disposables.a(useSecondChance.build(getCurrentGame(), answer).a(RXUtils.applyCompletableSchedulers())
                .a(() -> {
                    //Do nothing on success
                }, throwable -> {
                    finishGame();
                }));
    }

    private Game getCurrentGame() {
        return gameController.getCurrentGame();
    }

    void clearAnswersAndReload() {
        gameController.clearAnswers();
        fetchQuestion();
    }

    @Override
    public void onTimeout() {
        // A timeout ends the game directly, without offering a second chance.
        finishGame();
    }

    @Override
    public void onVideoFinished() {
        // After the rewarded video, the last answer is replayed through useSecondChance and the
        // next question is requested. Neither call waits for the other.
        replayLastAnswer();
        loadNextQuestion();
    }

    @Override
    public void finishGame() {
        sendAnswersToApi(game -> {
            showScore(game);
            return Unit.INSTANCE;
        });
    }

    private void showScore(final Game game) {
        doIfViewIsActive(it -> {
            it.finishGame();
            return Unit.INSTANCE;
        });
        // The main presenter is told about the final game even when the view is no longer active.
        mainPresenter.onGameFinished(game);
    }

    @Override
    public void onBuySecondChanceClicked() {
        // The click is tracked before the coins are checked, so a tap that leads to the shop is
        // tracked too.
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
        // RxJava's blockingSingle waits for getCoins to complete with exactly one item. For
        // example, with a price of 1000 and 800 coins the coins shop opens and the dialog stays.
        if (getCoins.execute().blockingSingle().hasCoinsToPay(secondChancePrice)) {
            // After paying, the view is asked to show the next question. This method doesn't call
            // loadNextQuestion itself.
            spendSecondChanceCoins.execute(secondChancePrice);
            doIfViewIsActive(it -> {
                it.dismissSecondChanceDialog();
                return Unit.INSTANCE;
            });
            doIfViewIsActive(it -> {
                it.showNextQuestion();
                return Unit.INSTANCE;
            });
        } else {
            view.showCoinsShop();
        }
    }

    private void handleError(final Throwable throwable) {
        logger.log(throwable);
        showUnknownErrorAndClose();
    }

    private void doIfViewIsActive(Function1<? super SingleModeQuestionContract.View, Unit> action) {
        // isActive is checked on each call rather than cached, so the actions in a single method
        // can see different states.
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    private boolean isZero(long newBalance) {
        return newBalance == 0L;
    }
}
