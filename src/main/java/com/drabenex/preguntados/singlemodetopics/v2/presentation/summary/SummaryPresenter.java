/*
 * Drives the topics summary screen by loading the summary and the player attempts together, then
 * showing the summary, the special category, a pending reward dialog and the progress-reset
 * timeout. onViewCreated starts that load and subscribes to collected goal rewards, which reload
 * the screen, and to video reward events, which finish a renewal; onViewDestroyed clears all of
 * them. Renewing attempts either charges at once or waits for a completed video, keeping the
 * category and price in fields for the event handlers. Lacking currency opens the matching mini
 * shop, and other failures show an error.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary;

import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.IsProgressReset;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal.CollectGoalRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v2.core.actions.GetAttemptsSummary;
import com.drabenex.preguntados.singlemodetopics.v2.core.actions.NotEnoughCurrenciesException;
import com.drabenex.preguntados.singlemodetopics.v2.core.actions.RenewAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.utils.Logger;

public final class SummaryPresenter implements SummaryContract.Presenter {
    /**
     * Holds every subscription this presenter starts, so onViewDestroyed can drop them together;
     * clear leaves the container reusable for later adds.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    final SummaryContract.View view;

    private final SingleModeMainContract.Presenter mainPresenter;
    private final TopicsTracker tracker;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final CreateGame createGame;
    private final ExceptionLogger logger;
    private final FindGoalByCategory findGoalByCategory;
    private final GetSummary getSummary;
    private final GetAttemptsSummary getPlayerAttempts;
    private final IsProgressReset isProgressReset;
    private final RenewAttempts renewAttempts;
    private final VideoRewardEventNotifier videoRewardEventNotifier;
    /**
     * Set by onRenewAttemptsClicked and read by the video reward handlers, which receive only the
     * event; both stay null until a renewal is clicked.
     */
    private Category currentCategory;
    private Price currentPrice;

    public SummaryPresenter(SummaryContract.View view,
                            SingleModeMainContract.Presenter mainPresenter,
                            CreateGame createGame,
                            ExceptionLogger logger,
                            GetSummary getSummary,
                            GetAttemptsSummary getPlayerAttempts,
                            FindGoalByCategory findGoalByCategory,
                            TopicsTracker analytics,
                            CollectGoalRewardObserver collectGoalRewardObserver,
                            IsProgressReset isProgressReset,
                            RenewAttempts renewAttempts,
                            VideoRewardEventNotifier videoRewardEventNotifier) {

        this.view = view;
        this.mainPresenter = mainPresenter;
        this.createGame = createGame;
        this.logger = logger;
        this.getSummary = getSummary;
        this.getPlayerAttempts = getPlayerAttempts;
        this.findGoalByCategory = findGoalByCategory;
        this.tracker = analytics;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.isProgressReset = isProgressReset;
        this.renewAttempts = renewAttempts;
        this.videoRewardEventNotifier = videoRewardEventNotifier;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Errors on the video reward stream are only logged, and the terminated subscription receives
     * no further events.
     */
    private void onError(Throwable it) {
        Logger.d("topics-video-reward-event", "onError: " + it.getMessage());
    }

    /**
     * The order sets what the user sees: the summary first, then the special category, then a
     * pending reward dialog, then the timeout dialog if progress was reset.
     */
    private void onSummaryLoadedSuccessfully(Summary summary, PlayerAttempts playerAttempts) {
        showSummaryView(summary, playerAttempts);
        showSpecialCategoryIfAvailable(summary, playerAttempts);
        showCollectGoalRewardIfPending(summary);
        checkProgressReset();
    }

    /**
     * A dismissed or failed video is tracked as an unsuccessful renewal, and no attempts are
     * renewed.
     */
    private void onVideoRewardDismissed() {
        tracker.trackRenewAttemptsFinished(currentCategory, currentPrice, false);
        view.showVideoRewardDismissMessage();
    }

    private void onVideoRewardFailed() {
        tracker.trackRenewAttemptsFinished(currentCategory, currentPrice, false);
        view.showVideoRewardFailMessage();
    }

    /**
     * Only a completed video renews, using the category and price remembered at click time.
     */
    private void onVideoRewardCompleted() {
        renewAttempts(currentCategory, currentPrice);
    }

    /**
     * Runs whenever the summary may have changed: on creation, when the timer ends and after a
     * goal reward is collected. Loading is shown on subscribe and hidden in doFinally, so it hides
     * on success, on error or on disposal, each time only if the view is active.
     */
    final void loadSummary() {
        io.reactivex.disposables.Disposable disposable = loadSummaryAndAttempts()
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(subscription -> doIfViewIsActive(activeView -> {
                    activeView.showLoading();
                    return null;
                }))
                .doFinally(() -> doIfViewIsActive(activeView -> {
                    activeView.hideLoading();
                    return null;
                }))
                .subscribe(result -> onSummaryLoadedSuccessfully(result.getFirst(), result.getSecond()), this::onUnexpectedError);

        disposables.add(disposable);
    }

    /**
     * Each collected goal reward triggers a fresh load so the screen reflects the claim; the
     * emitted value itself is ignored.
     */
    private void observeCollectGoalRewards() {
        io.reactivex.disposables.Disposable disposable = collectGoalRewardObserver.getObservable()
                .compose(RXUtils.applySchedulers())
                .subscribe(collected -> loadSummary());

        disposables.add(disposable);
    }

    /**
     * Events are delivered on the main thread because the handlers touch the view and may start a
     * renewal.
     */
    private void observeVideoRewardEvents() {
        io.reactivex.disposables.Disposable disposable = videoRewardEventNotifier.observable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onEvent, this::onError);

        disposables.add(disposable);
    }

    @Override
    public void onCloseClicked() {
        view.close();
    }

    @Override
    public void onNewGameClicked(String category) {
        GoalInfo goalInfo = findGoalByCategory.invoke(category);
        // A game is created only when the category has a goal that is in progress; otherwise the
        // click does nothing.
        if (goalInfo != null && goalInfo.isInProgress()) {
            createGame(category);
        }
    }

    @Override
    public void onRenewAttemptsClicked(Category category, Price price) {
        // Stored before branching so that a later video reward event knows what to renew.
        currentCategory = category;
        currentPrice = price;
        tracker.trackClickRenewAttempts(category, price);
        // VIDEO_REWARD defers renewal until the COMPLETED event; any other currency, such as coins
        // or credits, is charged right away.
        switch (price.getCurrency()) {
            case VIDEO_REWARD:
                view.showVideoReward();
                break;
            default:
                renewAttempts(category, price);
                break;
        }
    }

    @Override
    public void onShowProgressReset() {
        tracker.trackShowTimeoutPopup();
        view.showTimeoutDialog();
    }

    @Override
    public void onTimeFinished() {
        // The reload picks up the new state, and checkProgressReset may then show the timeout
        // dialog.
        loadSummary();
    }

    @Override
    public void onViewCreated() {
        loadSummary();
        observeCollectGoalRewards();
        observeVideoRewardEvents();
    }

    @Override
    public void onViewDestroyed() {
        // Disposing the subscriptions stops pending results and later events from reaching the
        // view.
        disposables.clear();
    }

    private void onEvent(VideoRewardEvent event) {
        Logger.d("topics-video-reward-event", "onEvent: " + event.name());
        // Event values not listed here are only logged.
        switch (event) {
            case COMPLETED:
                onVideoRewardCompleted();
                break;
            case FAILED:
                onVideoRewardFailed();
                break;
            case DISMISSED:
                onVideoRewardDismissed();
                break;
        }
    }

    private void showSummaryView(Summary summary, PlayerAttempts playerAttempts) {
        view.showSummary(summary, playerAttempts);
    }

    private void checkProgressReset() {
        if (isProgressReset.invoke()) {
            onShowProgressReset();
        }
    }

    private void showCollectRewards(CategorySummary categorySummary, Summary summary) {
        showCollectEventRewardIfNeeded(categorySummary, summary);
        showCollectGoalReward(categorySummary);
    }

    /**
     * The renewal runs first, and the summary and attempts reload only once it completes. Both
     * steps share one loading indicator, and an error from either step goes to
     * onRenewAttemptsError.
     */
    private void renewAttempts(Category category, Price price) {
        io.reactivex.disposables.Disposable disposable = renewAttempts
                .invoke(category, price)
                .andThen(loadSummaryAndAttempts())
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(subscription -> doIfViewIsActive(activeView -> {
                    activeView.showLoading();
                    return null;
                }))
                .doFinally(() -> doIfViewIsActive(activeView -> {
                    activeView.hideLoading();
                    return null;
                }))
                .subscribe(result -> onRenewAttemptsSuccess(result, category, price),
                        error -> onRenewAttemptsError(error, price));

        disposables.add(disposable);
    }

    /**
     * Event rewards are offered only for a non-special category once no category is still in
     * progress.
     */
    private boolean isEventRewardEligible(CategorySummary categorySummary, Summary summary) {
        return categorySummary.isNotSpecial() && summary.hasNoCategoriesInProgress();
    }

    final void onUnexpectedError(Throwable exception) {
        logger.log(exception);
        doIfViewIsActive(activeView -> {
            activeView.showUnknownError();
            return null;
        });
    }

    /**
     * Tracks a successful renewal first, then refreshes the screen exactly as a normal load would.
     */
    final void onRenewAttemptsSuccess(kotlin.Pair<Summary, PlayerAttempts> result, Category category, Price price) {
        tracker.trackRenewAttemptsFinished(category, price, true);
        onSummaryLoadedSuccessfully(result.getFirst(), result.getSecond());
    }

    /**
     * Missing currency opens the shop for that price's currency; any other error shows the generic
     * error on the view.
     */
    private void onRenewAttemptsError(Throwable e, Price price) {
        if (e instanceof NotEnoughCurrenciesException) {
            showMiniShop(price);
        } else {
            view.showUnknownError();
        }
    }

    /**
     * Only coins and credits have a shop; for any other currency, such as a video reward, nothing
     * is shown.
     */
    private void showMiniShop(Price price) {
        switch (price.getCurrency()) {
            case COINS:
                view.showCoinsMiniShop();
                break;
            case CREDITS:
                view.showCreditsMiniShop();
                break;
        }
    }

    /**
     * zip waits for both sources and pairs their results; if either fails, the combined Single
     * fails with that error.
     */
    private io.reactivex.Single<kotlin.Pair<Summary, PlayerAttempts>> loadSummaryAndAttempts() {
        return io.reactivex.Single.zip(getSummary.invoke(), getPlayerAttempts.invoke(),
                (summary, attempts) -> new kotlin.Pair<Summary, PlayerAttempts>(summary, attempts));
    }

    private void showSpecialCategoryIfAvailable(Summary summary, PlayerAttempts playerAttempts) {
        if (summary.hasSpecialCategory()) {
            SummaryContract.View view = this.view;
            // Looked up by Category.SPECIAL and shown with the same attempts as the main summary.
            CategorySummary findCategorySummary = summary.findCategorySummary(Category.SPECIAL);
            view.showSpecialCategory(findCategorySummary, playerAttempts);
        }
    }

    private void showCollectGoalRewardIfPending(Summary summary) {
        // Only the first pending category gets dialogs per load. Any other pending category is
        // handled by a later load, for example the reload the observer triggers after this reward
        // is collected.
        CategorySummary firstCategoryPendingToCollect = summary.findFirstCategoryPendingToCollect();
        if (firstCategoryPendingToCollect != null) {
            showCollectRewards(firstCategoryPendingToCollect, summary);
        }
    }

    private void showCollectEventRewardIfNeeded(CategorySummary categorySummary, Summary summary) {
        // Runs before the goal dialog, so an eligible event reward dialog is requested first.
        if (isEventRewardEligible(categorySummary, summary)) {
            view.showCollectEventRewardDialog(summary.getRewards());
        }
    }

    private void showCollectGoalReward(CategorySummary categorySummary) {
        view.showCollectGoalRewardDialog(categorySummary);
    }

    private void createGame(String category) {
        // The result goes to onGameReceived with the same category string, and failures go to
        // onUnexpectedError.
        io.reactivex.disposables.Disposable disposable = createGame.build(new CreateGame.ActionData(category)).compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(subscription -> doIfViewIsActive(activeView -> {
                    activeView.showLoading();
                    return null;
                }))
                .doFinally(() -> doIfViewIsActive(activeView -> {
                    activeView.hideLoading();
                    return null;
                }))
                .subscribe(game -> onGameReceived(game, category), this::onUnexpectedError);
        disposables.add(disposable);
    }

    private void onGameReceived(Game game, String category) {
        // The goal is looked up again after creation, and the game reaches the main presenter only
        // if a goal still exists for that category.
        if (findGoalByCategory.invoke(category) != null) {
            mainPresenter.onNewGame(game, category);
        } else {
            view.showUnknownError();
        }
    }

    // Runs the action only while the view is still active.
    private void doIfViewIsActive(kotlin.jvm.functions.Function1<? super SummaryContract.View, kotlin.Unit> action) {
        // The check happens when the action runs, so loading or error updates that arrive after
        // the view closed are skipped.
        if (view.isActive()) {
            action.invoke(view);
        }
    }
}
