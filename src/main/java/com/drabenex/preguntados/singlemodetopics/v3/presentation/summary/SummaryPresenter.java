/*
 * Drives the topics summary screen: it loads the summary together with the player's attempts,
 * shows them, and then checks for rewards to collect and for a progress reset. Each async request
 * is added to the CompositeDisposable subscriptions and uses doOnSubscribe and doFinally helper
 * classes, which show and hide a loading indicator only while the view is active; onViewDestroyed
 * clears them all. Renewing attempts either charges a currency at once or, for video rewards,
 * shows a video and waits for a VideoRewardEvent. For that reason onRenewAttemptsClicked stores
 * the category, channel and price first, so the event handlers can reuse them. Collected goal
 * rewards and a finished timer each trigger a fresh summary load.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.attempts.GetAttemptsSummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.attempts.NotEnoughCurrenciesException;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.attempts.RenewAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.timeout.IsProgressReset;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.RenewalError;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal.CollectGoalRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.utils.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SummaryPresenter implements SummaryContract.Presenter {

    /**
     * Package-visible because the helper callback classes read it directly to show and hide
     * loading and errors.
     */
    final SummaryContract.View view;
    /**
     * Category, channel and price of the last renew click. The video reward handlers read them
     * because a VideoRewardEvent carries no request data. They are null until
     * onRenewAttemptsClicked runs.
     */
    private Category currentCategory;
    private String currentChannel;
    private Price currentPrice;
    /**
     * Receives each created Game so it can open it.
     */
    private final MainContract.Presenter mainPresenter;
    private final TopicsTracker analytics;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final IsProgressReset isProgressReset;
    private final RenewAttempts renewAttempts;
    private final VideoRewardEventNotifier videoRewardEventNotifier;
    /**
     * Holds every request and event subscription started here. It is cleared in onViewDestroyed so
     * their callbacks stop once the view is gone.
     */
    private final CompositeDisposable subscriptions;

    /**
     * Only stores collaborators; no request or subscription starts until onViewCreated.
     */
    public SummaryPresenter(SummaryContract.View view, MainContract.Presenter mainPresenter, CreateGame createGame, ExceptionLogger logger, GetSummary getSummary, GetAttemptsSummary getPlayerAttempts, FindGoalByCategory findGoalByCategory, TopicsTracker analytics, CollectGoalRewardObserver collectGoalRewardObserver, IsProgressReset isProgressReset, RenewAttempts renewAttempts, VideoRewardEventNotifier videoRewardEventNotifier) {
        this.view = view;
        this.mainPresenter = mainPresenter;
        this.createGame = createGame;
        this.logger = logger;
        this.getSummary = getSummary;
        this.getPlayerAttempts = getPlayerAttempts;
        this.findGoalByCategory = findGoalByCategory;
        this.analytics = analytics;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.isProgressReset = isProgressReset;
        this.renewAttempts = renewAttempts;
        this.videoRewardEventNotifier = videoRewardEventNotifier;
        subscriptions = new CompositeDisposable();
    }


    private final CreateGame createGame;

    private final GetSummary getSummary;
    private final GetAttemptsSummary getPlayerAttempts;

    private final ExceptionLogger logger;
    private final FindGoalByCategory findGoalByCategory;

    /**
     * Starts the first summary load and subscribes to goal-reward and video-reward events. Each
     * subscription lasts until onViewDestroyed.
     */
    @Override
    public void onViewCreated() {
        loadSummary();
        observeCollectGoalRewards();
        observeVideoRewardEvents();
    }

    /**
     * Fetches the summary and the attempts together. doOnSubscribe shows the loading indicator and
     * doFinally hides it on success, error or disposal. Errors go to SummaryErrorConsumer, which
     * shows a generic error. It is called again after a goal reward is collected and when the
     * timer ends, so more than one load can be in flight at once.
     */
    private final void loadSummary() {
        CompositeDisposable disposables = subscriptions;
        Disposable disposable = summaryAndAttempts().compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new SummaryLoadingConsumer(this)).doFinally(new SummaryFinallyAction(this)).subscribe(new Consumer<Pair<Summary, PlayerAttempts>>() {
            @Override
            public final void accept(Pair<Summary, PlayerAttempts> it) {
                // Unpacks the zipped Pair: the first element is the Summary and the second the
                // PlayerAttempts, as built by SummaryZipper.
                onSummaryLoaded(it.getFirst(), it.getSecond());
            }
        }, new SummaryErrorConsumer(this));
        disposables.add(disposable);
    }

    /**
     * Each reward emitted by the collect observer reloads the summary; the Reward value itself is
     * unused. No error consumer is passed, so RxJava routes any error from this stream to its
     * global error handler.
     */
    private final void observeCollectGoalRewards() {
        CompositeDisposable disposables = subscriptions;
        Disposable disposable = collectGoalRewardObserver.getObservable().compose(RXUtils.applySchedulers()).subscribe(new Consumer<Reward>() {
            @Override
            public final void accept(Reward reward) {
                loadSummary();
            }
        });
        disposables.add(disposable);
    }

    /**
     * Events are delivered on the Android main thread because their handlers call the view. Stream
     * errors go to onVideoRewardError.
     */
    private final void observeVideoRewardEvents() {
        CompositeDisposable disposables = subscriptions;
        Disposable disposable = videoRewardEventNotifier.observable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoRewardEvent>() {
            @Override
            public final void accept(VideoRewardEvent event) {
                onVideoRewardEvent(event);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                onVideoRewardError(throwable);
            }
        });
        disposables.add(disposable);
    }

    /**
     * Looks up the goal for the tapped category and channel, and starts a game only when that goal
     * exists and is in progress. A null goal, or one that is not in progress, does nothing. A null
     * channel is passed on as a null id.
     */
    @Override
    public void onNewGameClicked(CategorySummary category) {
        FindGoalByCategory findGoalByCategory = this.findGoalByCategory;
        String name = category.getCategory().name();
        Channel channel = category.getChannel();
        GoalInfo goalInfo = findGoalByCategory.invoke(name, channel != null ? channel.getId() : null);
        if (goalInfo != null ? goalInfo.isInProgress() : false) {
            String name2 = category.getCategory().name();
            Channel channel2 = category.getChannel();
            startNewGame(name2, channel2 != null ? channel2.getId() : null);
        }
    }

    /**
     * Creates a game from the category name and channel id. The loading indicator is shown on
     * subscribe and hidden in doFinally. A created game is handed to the main presenter, and a
     * failure is logged and then shown as a generic error.
     */
    private final void startNewGame(String category, String channel) {
        CompositeDisposable disposables = subscriptions;
        Disposable disposable = createGame.build(new CreateGame.ActionData(category, channel)).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new CreateGameLoadingConsumer(this)).doFinally(new CreateGameFinallyAction(this)).subscribe(new Consumer<Game>() {
            @Override
            public final void accept(Game it) {
                openNewGame(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                onCreateGameError(it);
            }
        });
        disposables.add(disposable);
    }

    /**
     * Stores the request, tracks the click, then branches on currency. VIDEO_REWARD only shows the
     * video and waits for a VideoRewardEvent; any other currency renews at once.
     */
    @Override
    public void onRenewAttemptsClicked(final Category category, final String channel, final Price price) {
        // These must be set before showVideoReward, since onVideoRewardCompleted renews with them.
        currentCategory = category;
        currentChannel = channel;
        currentPrice = price;

        analytics.trackClickRenewAttempts(category, channel, price);

        Currency currency = price.getCurrency();
        switch (currency) {
            case VIDEO_REWARD:
                view.showVideoReward();
                return;
            default:
                renew(category, channel, price);
                return;
        }
    }

    /**
     * Tracks and shows the timeout popup; checkProgressReset also calls it after each successful
     * load.
     */
    @Override
    public void onShowProgressReset() {
        analytics.trackShowTimeoutPopup();
        view.showTimeoutDialog();
    }

    /**
     * Reloads the summary when the view reports that its timer has finished.
     */
    @Override
    public void onTimeFinished() {
        loadSummary();
    }

    /**
     * clear disposes every subscription but keeps the container usable, so a later add is still
     * accepted.
     */
    @Override
    public void onViewDestroyed() {
        subscriptions.clear();
    }

    @Override
    public void onCloseClicked() {
        view.close();
    }

    /**
     * Logs the failure, then shows the generic error through doIfViewIsActive, so an inactive view
     * is left untouched.
     */
    private final void onCreateGameError(Throwable throwable) {
        logger.log(throwable);
        // Local callback like SummaryUnknownErrorAction, but it reads the view from the enclosing
        // presenter instead of through a consumer.
        final class UnknownErrorAction extends Lambda implements Function1 {
            UnknownErrorAction() {
                super(1);
            }

            public final void showUnknownError(SummaryContract.View it) {
                SummaryPresenter.this.view.showUnknownError();
            }

            @Override
            public Object invoke(Object o) {
                showUnknownError((SummaryContract.View) o);
                return Unit.INSTANCE;
            }
        }
        doIfViewIsActive(new UnknownErrorAction());
    }

    /**
     * Navigation to the new game is left to the main presenter.
     */
    private final void openNewGame(Game it) {
        mainPresenter.onNewGame(it);
    }

    // Runs the given action only while the view is still active.
    final void doIfViewIsActive(Function1<? super SummaryContract.View, Unit> func) {
        // When the view is inactive the function is dropped, not deferred to a later call.
        if (view.isActive()) {
            func.invoke(view);
        }
    }

    /**
     * Order sets what the user sees: the summary first, then any pending collect dialogs, then the
     * progress-reset popup if needed. Both the initial load and a successful renewal use this
     * path.
     */
    private final void onSummaryLoaded(final Summary summary, final PlayerAttempts playerAttempts) {
        showSummary(summary, playerAttempts);
        checkCategoriesPendingCollect(summary);
        checkProgressReset();
    }

    /**
     * zip waits for both Singles and emits one Pair. If either fails, the combined Single fails
     * with that error and the view gets neither part.
     */
    private final Single<Pair<Summary, PlayerAttempts>> summaryAndAttempts() {
        Single<Summary> summary = getSummary.invoke();
        Single<PlayerAttempts> attempts = getPlayerAttempts.invoke();
        SummaryZipper summaryZipper = SummaryZipper.INSTANCE;
        return Single.zip(summary, attempts, summaryZipper);
    }

    /**
     * Only the first category pending collection is handled per load; when none is pending, no
     * dialog is shown.
     */
    private final void checkCategoriesPendingCollect(Summary summary) {
        CategorySummary pendingToCollect = summary.findFirstCategoryPendingToCollect();
        if (pendingToCollect != null) {
            onCategoryPendingCollect(pendingToCollect, summary);
        }
    }

    /**
     * The check runs after every successful load, so the popup appears again on each reload while
     * isProgressReset returns true.
     */
    private final void checkProgressReset() {
        if (isProgressReset.invoke()) {
            onShowProgressReset();
        }
    }

    /**
     * The event reward dialog, if any, is requested before the goal reward dialog. Both are
     * reached only when some category is pending collection.
     */
    private final void onCategoryPendingCollect(CategorySummary categorySummary, Summary summary) {
        showCollectEventReward(summary);
        showCollectGoalReward(categorySummary);
    }

    private final void showSummary(Summary summary, PlayerAttempts attempts) {
        view.showSummary(summary, attempts);
    }

    /**
     * Event rewards are offered only when the summary reports six completed categories.
     */
    private final void showCollectEventReward(Summary it) {
        if (it.hasSixCompletedCategories()) {
            view.showCollectEventRewardDialog(it.getRewards());
        }
    }

    private final void showCollectGoalReward(CategorySummary categorySummary) {
        view.showCollectGoalRewardDialog(categorySummary);
    }

    /**
     * Runs the renewal step, then reloads the summary and attempts in the same chain, so the
     * screen updates only after the renewal succeeds. A renewal failure skips the reload and goes
     * to onRenewAttemptsError. It uses its own loading callbacks.
     */
    private final void renew(final Category category, final String channel, final Price price) {
        CompositeDisposable disposables = subscriptions;
        // category, channel and price are captured per call, so this request's analytics use these
        // values even if a later click changes the stored fields.
        Disposable disposable = renewAttempts.invoke(category, channel, price).andThen(summaryAndAttempts()).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new RenewAttemptsLoadingConsumer(this)).doFinally(new RenewAttemptsFinallyAction(this)).subscribe(new Consumer<Pair<Summary, PlayerAttempts>>() {
            @Override
            public final void accept(Pair<Summary, PlayerAttempts> it) {
                onRenewAttemptsSuccess(it, category, channel, price);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                onRenewAttemptsError(it, category, channel, price);
            }
        });
        disposables.add(disposable);
    }

    /**
     * Records a successful renewal, with a null error, and reuses the normal load path, so pending
     * collects and the progress reset are checked again.
     */
    private final void onRenewAttemptsSuccess(Pair<Summary, PlayerAttempts> it, Category category, String channel, Price price) {
        analytics.trackRenewAttemptsFinished(category, channel, price, true, null);
        onSummaryLoaded(it.getFirst(), it.getSecond());
    }

    /**
     * NotEnoughCurrenciesException leads to the mini shop for the charged currency. Any other
     * error is tracked as UNKNOWN and shown as a generic error.
     */
    private final void onRenewAttemptsError(Throwable throwable, Category category, String channel, Price price) {
        if (throwable instanceof NotEnoughCurrenciesException) {
            showInsufficientCurrency(category, channel, price);
        } else {
            analytics.trackRenewAttemptsFinished(category, channel, price, false, RenewalError.UNKNOWN);
            view.showUnknownError();
        }
    }

    /**
     * Only COINS and CREDITS open a shop; any other currency falls through with no tracking and no
     * view call.
     */
    private final void showInsufficientCurrency(Category category, String channel, Price price) {
        Currency currency = price.getCurrency();
        switch (currency) {
            case COINS:
                analytics.trackRenewAttemptsFinished(category, channel, price, false, RenewalError.INSUFFICIENT_COINS);
                view.showCoinsMiniShop();
                return;
            case CREDITS:
                analytics.trackRenewAttemptsFinished(category, channel, price, false, RenewalError.INSUFFICIENT_CREDITS);
                view.showCreditsMiniShop();
                return;
        }

    }

    /**
     * Every event is logged by name first; an event other than COMPLETED, DISMISSED or FAILED is
     * only logged.
     */
    private final void onVideoRewardEvent(VideoRewardEvent event) {
        Logger.d("topics-video-reward-event", "onEvent: " + event.name());
        switch (event) {
            case COMPLETED:
                onVideoRewardCompleted();
                return;
            case DISMISSED:
                onVideoRewardDismissed();
                return;
            case FAILED:
                onVideoRewardFailed();
                return;
        }

    }

    /**
     * A completed video pays for the renewal, so the same renew path runs with the stored request.
     */
    private final void onVideoRewardCompleted() {
        renew(currentCategory, currentChannel, currentPrice);
    }

    /**
     * Dismissed and failed videos end the attempt without renewing; each is tracked with its own
     * RenewalError and shown with its own message.
     */
    private final void onVideoRewardDismissed() {
        analytics.trackRenewAttemptsFinished(currentCategory, currentChannel, currentPrice, false, RenewalError.VIDEO_DISMISSED);
        view.showVideoRewardDismissMessage();
    }

    private final void onVideoRewardFailed() {
        analytics.trackRenewAttemptsFinished(currentCategory, currentChannel, currentPrice, false, RenewalError.VIDEO_FAILED);
        view.showVideoRewardFailMessage();
    }

    /**
     * Only the message is logged; no user message is shown, and after onError RxJava ends this
     * subscription.
     */
    private final void onVideoRewardError(Throwable throwable) {
        Logger.d("topics-video-reward-event", "onError: " + throwable.getMessage());
    }
}
