/*
 * Drives the single-mode summary screen by loading a Summary through GetSummary and reacting to
 * what it contains. Each load shows the summary, may show the special category, opens a collect
 * dialog for the first pending category, and checks for a progress reset. Loads happen on view
 * creation, when the timer finishes, and each time CollectGoalRewardObserver emits. Starting a
 * game goes through CreateGame and is then handed to the main presenter. All Rx subscriptions
 * share one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.IsProgressReset;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal.CollectGoalRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.SingleModeSummaryContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SummaryPresenter implements SingleModeSummaryContract.Presenter {

    final SingleModeSummaryContract.View view;
    private final CreateGame createGame;
    private final SingleModeMainContract.Presenter mainPresenter;
    private final ExceptionLogger logger;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final GetSummary getSummary;
    private final FindGoalByCategory findGoalByCategory;
    private final SingleModeTopicsAnalytics analytics;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final IsProgressReset isProgressReset;

    public SummaryPresenter(SingleModeSummaryContract.View view,
                            SingleModeMainContract.Presenter mainPresenter,
                            CreateGame createGame,
                            ExceptionLogger logger,
                            GetSummary getSummary,
                            FindGoalByCategory findGoalByCategory,
                            SingleModeTopicsAnalytics analytics,
                            CollectGoalRewardObserver collectGoalRewardObserver,
                            IsProgressReset isProgressReset) {
        this.view = view;
        this.mainPresenter = mainPresenter;
        this.createGame = createGame;
        this.logger = logger;
        this.getSummary = getSummary;
        this.findGoalByCategory = findGoalByCategory;
        this.analytics = analytics;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.isProgressReset = isProgressReset;
        // Holds every subscription made here so onViewDestroyed can cancel loads, game creation
        // and the reward observer together.
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onViewCreated() {
        // The reward observer is subscribed after the first load starts, so any emission triggers
        // an extra reload on top of this initial one.
        loadSummary();
        observeCollectGoalRewards();
    }

    @Override
    public void onViewStarted() {
    }

    @Override
    public void onViewStopped() {
    }

    @Override
    public void onViewDestroyed() {
        // clear() cancels current subscriptions but leaves the container usable. Anything added
        // later would still run.
        disposables.clear();
    }

    @Override
    public void onTimeFinished() {
        loadSummary();
    }

    @Override
    public void onBonusTimeEnded() {
    }

    @Override
    public void showProgressReset() {
        analytics.trackShowTimeoutPopup();
        view.showTimeoutDialog();
    }

    @Override
    public void onNewGameClicked(String category) {
        // The category's goal is looked up first. A null or not-in-progress goal makes the click
        // do nothing, with no error shown.
        GoalInfo goalInfo = findGoalByCategory.invoke(category);
        if (goalInfo != null && goalInfo.isInProgress()) {
            startNewGame(category);
        }
    }

    @Override
    public void onCloseClicked() {
        view.close();
    }

    @Override
    public void onRulesClicked() {
    }

    private void checkProgressReset() {
        // Runs last in onSummaryReceived, so the timeout dialog appears after the summary and any
        // collect dialog have been requested.
        if (isProgressReset.invoke()) {
            showProgressReset();
        }
    }

    void loadSummary() {
        // Loading is shown on subscribe and hidden in doFinally. That hide runs on success, error
        // and disposal alike, so the spinner never stays up after clear().
        io.reactivex.disposables.Disposable subscription = getSummary.invoke()
                .compose(RXUtils.<Summary>applySingleSchedulers())
                .doOnSubscribe(it -> {
                    view.showLoading();
                })
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(this::onSummaryReceived, this::handleError);

        disposables.add(subscription);
    }

    private void observeCollectGoalRewards() {
        // Each emitted value is ignored; it only triggers a fresh loadSummary, so the screen
        // reflects the collected reward.
        io.reactivex.disposables.Disposable subscription = collectGoalRewardObserver.getObservable()
                .compose(RXUtils.applySchedulers())
                .subscribe(it -> loadSummary());
        disposables.add(subscription);
    }

    private void displaySummary(Summary summary) {
        view.showSummary(summary);
    }

    /**
     * The summary is rendered first. Then come the special category, any pending collect dialog,
     * and last the progress-reset check.
     */
    final void onSummaryReceived(Summary summary) {
        displaySummary(summary);
        showSpecialCategoryIfNeeded(summary);
        collectPendingCategory(summary);
        checkProgressReset();
    }

    private void showSpecialCategoryIfNeeded(Summary summary) {
        if (summary.hasSpecialCategory()) {
            CategorySummary categorySummary = summary.findCategorySummary(Category.SPECIAL);
            // A summary that reports a special category must contain one. Otherwise this throws
            // inside the subscriber instead of showing an empty special category.
            if (categorySummary == null) {
                throw new NullPointerException();
            }
            view.showSpecialCategory(categorySummary);
        }
    }

    private void collectPendingCategory(Summary summary) {
        // Only one category is handled per load, the first one pending. Further pending ones are
        // left for later loads, such as the one triggered after a reward is collected.
        CategorySummary firstPendingCategory = summary.findFirstCategoryPendingToCollect();

        if (firstPendingCategory != null) {
            collectCategory(firstPendingCategory, summary);
        }
    }

    private void startNewGame(String category) {
        io.reactivex.disposables.Disposable subscription = createGame.build(new CreateGame.ActionData(category))
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(it -> {
                    view.showLoading();
                })
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(it -> onGameReceived(it, category), this::handleError);

        disposables.add(subscription);
    }

    private void onGameReceived(Game game, String category) {
        // The goal is checked again after the game arrives. If the category no longer has a goal,
        // the game is dropped and an error is shown instead.
        if (findGoalByCategory.invoke(category) != null) {
            mainPresenter.onNewGame(game, category);
        } else {
            view.showUnknownError();
        }
    }

    private void maybeShowEventReward(CategorySummary category, Summary summary) {
        if (shouldShowEventReward(category, summary)) {
            view.showEventRewardCollectPopup(summary.getRewards());
        }
    }

    private boolean shouldShowEventReward(CategorySummary category, Summary summary) {
        // The event reward popup applies only to a non-special category, and only when no category
        // is still in progress.
        return category.isNotSpecial() && summary.hasNoCategoriesInProgress();
    }

    private void collectCategory(CategorySummary category, Summary summary) {
        // When both apply, the event reward popup is requested before the collect dialog.
        maybeShowEventReward(category, summary);
        openCollectDialog(category);
    }

    private void openCollectDialog(CategorySummary category) {
        view.showCollectDialog(category);
    }

    private void handleError(Throwable throwable) {
        // Every error is logged, even when the view is no longer active and nothing is shown.
        logger.log(throwable);
        doIfViewIsActive(it -> {
            it.showUnknownError();
            return Unit.INSTANCE;
        });
    }

    /**
     * The check happens when the function is about to run, not when the Rx chain was built, so a
     * view that went inactive meanwhile is skipped.
     */
    private void doIfViewIsActive(Function1<? super SingleModeSummaryContract.View, Unit> function) {
        if (view.isActive()) {
            function.invoke(view);
        }
    }
}
