/*
 * Drives the topics summary screen. It loads the summary and the player's attempts as one zipped
 * request, draws them, then chains follow-ups: the special category, popups for the first pending
 * category and the progress-reset dialog. Renewal is paid directly; for the VIDEO_REWARD currency
 * the view plays a video instead, and renewal runs when the notifier reports COMPLETED. Starting a
 * game requires the category's goal to be in progress; the created game goes to the main
 * presenter. Small callback classes in this package route RxJava results back into the
 * package-private methods here. Loading indicators and some error states go through
 * doIfViewIsActive, while onSummaryLoaded, onNewGame and onRenewAttemptsError call the view
 * directly.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.preguntados.ads.v2.providers.VideoRewardEventNotifier;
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
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.SingleModeTopicsAnalyticsTracker;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Currency;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SingleModeSummaryContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SingleModeSummaryContract$View;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.utils.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;

import java.util.List;

/**
 * Presenter for the topics summary screen. Every subscription it starts is added to disposables,
 * which onViewDestroyed clears. currentCategory and currentPrice carry the last
 * renewal request across the video reward round trip.
 */
public final class SummaryPresenter implements SingleModeSummaryContract$Presenter {

    /**
     * Log tag for the debug lines written by onVideoRewardError and onVideoRewardEvent.
     */
    private static final String VIDEO_REWARD_EVENT_TAG = "topics-video-reward-event";
    /**
     * Package-private so the callback classes in this package can reach the view inside their
     * lambdas.
     */
    final SingleModeSummaryContract$View view;
    private final SingleModeMainContract.Presenter mainPresenter;
    private final CreateGame createGame;
    private final ExceptionLogger exceptionLogger;
    private final GetSummary getSummary;
    private final GetAttemptsSummary getAttemptsSummary;
    private final FindGoalByCategory findGoalByCategory;
    private final SingleModeTopicsAnalyticsTracker analytics;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final IsProgressReset isProgressReset;
    private final FeatureToggleService featureToggleService;
    private final RenewAttempts renewAttempts;
    private final VideoRewardEventNotifier videoRewardEventNotifier;

    /**
     * clear() in onViewDestroyed disposes the subscriptions but leaves this container usable, so a
     * later onViewCreated can subscribe again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set only by onRenewalClicked and read back after the video reward round trip. Both stay null
     * until the first renewal click.
     */
    private Category currentCategory;
    private Price currentPrice;

    public SummaryPresenter(SingleModeSummaryContract$View view,
                            SingleModeMainContract.Presenter mainPresenter,
                            CreateGame createGame,
                            ExceptionLogger exceptionLogger,
                            GetSummary getSummary,
                            GetAttemptsSummary getAttemptsSummary,
                            FindGoalByCategory findGoalByCategory,
                            SingleModeTopicsAnalyticsTracker analytics,
                            CollectGoalRewardObserver collectGoalRewardObserver,
                            IsProgressReset isProgressReset,
                            FeatureToggleService featureToggleService,
                            RenewAttempts renewAttempts,
                            VideoRewardEventNotifier videoRewardEventNotifier) {

        super();
        this.view = view;
        this.mainPresenter = mainPresenter;
        this.createGame = createGame;
        this.exceptionLogger = exceptionLogger;
        this.getSummary = getSummary;
        this.getAttemptsSummary = getAttemptsSummary;
        this.findGoalByCategory = findGoalByCategory;
        this.analytics = analytics;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.isProgressReset = isProgressReset;
        this.featureToggleService = featureToggleService;
        this.renewAttempts = renewAttempts;
        this.videoRewardEventNotifier = videoRewardEventNotifier;
    }

    /**
     * Queried on every onSummaryLoaded call; the result is not kept in a field.
     */
    private final boolean isSpecialCategoryEnabled() {
        return featureToggleService.isToggleEnabled(Tags.IS_TOPICS_SPECIAL_CATEGORY_ENABLED.getValue());
    }

    /**
     * Starts three long-lived flows: the first summary load, the goal-reward listener that reloads
     * the summary, and the video reward listener. Call it once per created view; a second call
     * subscribes every listener again.
     */
    @Override
    public void onViewCreated() {
        loadSummary();
        observeCollectGoalRewards();
        subscribeToVideoRewardEvents();
    }

    @Override
    public void onRenewalClicked(Category category, Price price) {
        // Saved before branching, because the video path comes back later through
        // onVideoRewardEvent with no arguments and reads these fields.
        currentCategory = category;
        currentPrice = price;
        analytics.trackClickRenewAttempts(category, price);
        Currency currency = price.getCurrency();
        // For a VIDEO_REWARD price the view plays a video and no renewal happens yet; any other
        // currency renews at once.
        switch (currency) {
            case VIDEO_REWARD:
                view.showVideoReward();
                break;
            default:
                renew(category, price);
                break;
        }
    }

    private void subscribeToVideoRewardEvents() {
        // Events are observed on the Android main thread, so onVideoRewardEvent can update the
        // view and start renewals from the UI thread.
        Observable<VideoRewardEvent> observable = videoRewardEventNotifier.observable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // An error ends this subscription. After onVideoRewardError, no more reward events arrive
        // until onViewCreated subscribes again.
        io.reactivex.disposables.Disposable subscription =
            observable.subscribe((Consumer) new VideoRewardEventFunction(this),
                (Consumer) new VideoRewardErrorFunction(this));
        disposables.add(subscription);
    }

    /**
     * Uses the values saved by the last onRenewalClicked. With no earlier click, both are null and
     * are passed to renew as they are.
     */
    private void renewAfterVideoReward() {
        Category category = currentCategory;
        Price price = currentPrice;
        renew(category, price);
    }

    /**
     * Both video failure paths record the renewal as finished without success (false) for the
     * saved category and price before showing their message.
     */
    private void onVideoRewardFailed() {
        analytics.trackRenewAttemptsFinished(currentCategory, currentPrice, false);
        view.showVideoRewardFailedMessage();
    }

    private void onVideoRewardDismissed() {
        analytics.trackRenewAttemptsFinished(currentCategory, currentPrice, false);
        view.showVideoRewardDismissedMessage();
    }

    @Override
    public void onTimeFinished() {
        // Reloads the summary when the view reports that its time has finished.
        loadSummary();
    }

    // Renews the attempts, then reloads the summary together with the player's attempts.
    private void renew(Category category, Price price) {
        // andThen starts the summary reload only after renewAttempts completes. If renewal fails,
        // the reload is skipped and RenewErrorConsumer gets the error. One loading indicator spans
        // both steps.
        io.reactivex.disposables.Disposable subscription = renewAttempts.invoke(category, price)
                .andThen(getSummaryWithAttempts())
            .compose(RXUtils.applySingleSchedulers())
            .doOnSubscribe((Consumer) new RenewLoadingStartConsumer(this))
            .doFinally((io.reactivex.functions.Action) new RenewLoadingStopAction(this))
            .subscribe(new RenewResultConsumer(this, category, price),
                    new RenewErrorConsumer(this, price));
        disposables.add(subscription);
    }

    /**
     * Package-private because RewardCollectedConsumer calls it. Each call starts a new request and
     * adds it to disposables; requests already running are left running.
     */
    final void loadSummary() {
        io.reactivex.disposables.Disposable subscription = getSummaryWithAttempts()
            .compose(RXUtils.applySingleSchedulers())
            .doOnSubscribe((Consumer) new SummaryLoadingStartConsumer(this))
            .doFinally((io.reactivex.functions.Action) new SummaryLoadingStopAction(this))
            .subscribe(new SummaryLoadedConsumer(this),
                    new SummaryErrorConsumer(this));
        disposables.add(subscription);
    }

    // Combines the summary and the player's attempts into a single pair.
    private Single<Pair<Summary, PlayerAttempts>> getSummaryWithAttempts() {
        // Single.zip emits once both requests succeed. If either fails, the zipped Single fails
        // with that error and no Pair is produced.
        return Single.zip((SingleSource) getSummary.invoke(), (SingleSource) getAttemptsSummary.invoke(),
                (BiFunction) SummaryAttemptsZipper.INSTANCE);
    }

    private void observeCollectGoalRewards() {
        // Each reward emitted by the observer reloads the summary through RewardCollectedConsumer;
        // no loading indicator is shown for this flow.
        io.reactivex.disposables.Disposable subscription = collectGoalRewardObserver.getObservable().compose(RXUtils.applySchedulers())
            .subscribe((Consumer) new RewardCollectedConsumer(this));
        disposables.add(subscription);
    }

    /**
     * Runs for both a plain load and a successful renewal. The order is: track, draw the summary,
     * add the special category, open popups for the first pending category, then the
     * progress-reset dialog if needed.
     */
    void onSummaryLoaded(Summary summary, PlayerAttempts playerAttempts) {
        trackSummaryShown(playerAttempts.getCategories());
        showSummaryView(summary, playerAttempts);
        showSpecialCategoryIfAvailable(summary, playerAttempts);
        collectFirstPendingCategory(summary);
        showProgressResetIfNeeded();
    }

    private void showSpecialCategoryIfAvailable(Summary summary, PlayerAttempts playerAttempts) {
        // The toggle gates the feature, and hasSpecialCategory is checked before
        // findCategorySummary looks up Category.SPECIAL.
        if (isSpecialCategoryEnabled() && summary.hasSpecialCategory()) {
            view.showSpecialCategory(summary.findCategorySummary(Category.SPECIAL), playerAttempts);
        }
    }

    private void showProgressResetIfNeeded() {
        // Checked on every summary load, so the timeout dialog is requested again on each reload
        // for as long as isProgressReset returns true.
        if (isProgressReset.invoke()) {
            showProgressReset();
        }
    }

    @Override
    public void showProgressReset() {
        // Also reached from showProgressResetIfNeeded; the popup is tracked before it is shown.
        analytics.trackShowTimeoutPopup();
        view.showTimeoutDialog();
    }

    private void trackSummaryShown(List<CategoryAttempts> categoryAttemptsList) {
        analytics.trackShowSummary(categoryAttemptsList);
    }

    private void showSummaryView(Summary summary, PlayerAttempts attempts) {
        view.showSummary(summary, attempts);
    }

    private void collectFirstPendingCategory(Summary summary) {
        // Only the first pending category is handled per load. Others are found on later loads,
        // such as the reload RewardCollectedConsumer triggers after a reward is collected.
        CategorySummary categorySummary = summary.findFirstCategoryPendingToCollect();
        if (categorySummary != null) {
            collectCategoryReward(categorySummary, summary);
        }
    }

    private void collectCategoryReward(CategorySummary category, Summary summary) {
        // When the event reward popup is requested, it is requested before the collect dialog for
        // the category.
        showCollectRewardPopupIfNeeded(category, summary);
        showCollectPopup(category);
    }

    private void showCollectRewardPopupIfNeeded(CategorySummary category, Summary summary) {
        if (shouldShowEventRewardPopup(category, summary)) {
            view.showEventRewardCollectPopup(summary.getRewards());
        }
    }

    private boolean shouldShowEventRewardPopup(CategorySummary category, Summary summary) {
        // Take a non-special pending category while another category is still in progress: this
        // gives false, and only the collect dialog is requested. Once no category is in progress,
        // it gives true and both popups are requested.
        return category.isNotSpecial() &&
                summary.hasNoCategoriesInProgress();
    }

    private void showCollectPopup(CategorySummary category) {
        view.showCollectDialog(category);
    }

    @Override
    public void onViewDestroyed() {
        // Disposes every request and listener started here, so their callbacks stop after the view
        // is destroyed.
        disposables.clear();
    }

    @Override
    public void onNewGameClicked(String category) {
        GoalInfo goal = findGoalByCategory.invoke(category);
        // When the category has no goal, or its goal is not in progress, no game is created and
        // nothing is shown.
        if (goal != null && goal.isInProgress()) {
            analytics.trackPlayCategory(category);
            createNewGame(category);
        }
    }

    private void createNewGame(String category) {
        // The category string is handed to GameReceivedConsumer so onNewGame can look up the goal
        // again after the request returns.
        io.reactivex.disposables.Disposable subscription = createGame.build(new CreateGame.ActionData(category)).compose(RXUtils.applySingleSchedulers())
            .doOnSubscribe((Consumer) new LoadingStartConsumer(this))
            .doFinally((io.reactivex.functions.Action) new LoadingStopAction(this))
            .subscribe(new GameReceivedConsumer(this,
                    category), new GameErrorConsumer(this));
        disposables.add(subscription);
    }

    void onNewGame(Game game,
                    String category) {
        // The goal is looked up again after the asynchronous request. A null goal now shows the
        // unknown error instead of starting the game; isInProgress is not checked again here.
        GoalInfo goal = findGoalByCategory.invoke(category);
        if (goal != null) {
            mainPresenter.onNewGame(game, category);
        } else {
            view.showUnknownError();
        }
    }

    @Override
    public void onCloseClicked() {
        view.close();
    }

    final void onAttemptsRenewed(Pair<Summary, PlayerAttempts> summaryAndAttempts, Category category, Price price) {
        // Tracks success with the category and price captured when renewal began, then reuses
        // onSummaryLoaded so a renewal redraws the screen exactly as a normal load does.
        analytics.trackRenewAttemptsFinished(category, price, true);
        onSummaryLoaded(summaryAndAttempts.getFirst(), summaryAndAttempts.getSecond());
    }

    final void onRenewAttemptsError(Throwable t, Price price) {
        // A NotEnoughCurrenciesException shows the shortage for the requested price; any other
        // error shows the unknown error. Neither branch tracks the renewal as finished.
        if (t instanceof NotEnoughCurrenciesException) {
            view.showNotEnoughCurrencies(price);
        } else {
            view.showUnknownError();
        }
    }

    final void onVideoRewardError(Throwable error) {
        // Only logs. If getMessage() returns null, string concatenation prints it as "null".
        Logger.d(VIDEO_REWARD_EVENT_TAG, "onError: " + error.getMessage());
    }

    final void onVideoRewardEvent(VideoRewardEvent event) {
        Logger.d(VIDEO_REWARD_EVENT_TAG, "onEvent: " + event.name());
        // COMPLETED renews with the saved category and price; FAILED and DISMISSED each track an
        // unsuccessful finish and show their own message. Any other value is only logged.
        switch (event) {
            case COMPLETED:
                renewAfterVideoReward();
                break;
            case FAILED:
                onVideoRewardFailed();
                break;
            case DISMISSED:
                onVideoRewardDismissed();
                break;
        }
    }

    final void onUnexpectedError(Throwable t) {
        // The error is logged even when the view is inactive; only the message to the user is
        // gated by doIfViewIsActive.
        exceptionLogger.log(t);
        doIfViewIsActive(new UnknownErrorAction(this));
    }

    final void doIfViewIsActive(Function1<? super SingleModeSummaryContract$View, Unit> action) {
        // Runs the action with the view only when view.isActive() is true and otherwise drops it.
        // The loading hooks and some error callbacks use this, so late results skip an inactive
        // view.
        if (view.isActive()) {
            action.invoke(view);
        }
    }
}
