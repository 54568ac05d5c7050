/*
 * Drives the topic summary screen. It loads the summary and the player's attempts together, shows
 * them, and then opens the first reward still waiting to be collected. User actions come in
 * through the contract methods: starting a game first checks that the category's goal is in
 * progress, and renewing attempts either pays at once or, for the video currency, waits for a
 * video reward event before renewing. The category, channel and price of the last renew click are
 * kept in fields so the later video callbacks can reuse them. Every subscription joins one
 * CompositeDisposable, so work started by onViewCreated, or by a click, is dropped together in
 * onViewDestroyed.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts.GetAttemptsSummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts.NotEnoughCurrenciesException;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts.RenewAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.RenewalError;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Topic;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.DownloadQuestionImages;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.VideoRewardStatus;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal.CollectGoalRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Pair;
import kotlin.Unit;

public final class SummaryPresenter implements SummaryContract.Presenter {
    final SummaryContract.View view;
    private final MainContract.Presenter mainPresenter;
    private final CreateGame createGame;
    private final ExceptionLogger logger;
    private final GetSummary getSummary;
    private final GetAttemptsSummary getPlayerAttempts;
    private final FindGoalByCategory findGoalByCategory;
    private final TopicsTracker analytics;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final io.reactivex.disposables.CompositeDisposable subscriptions;
    private final RenewAttempts renewAttempts;
    private final VideoRewardEventNotifier videoRewardEventNotifier;
    private final DownloadQuestionImages downloadQuestionImages;
    /**
     * Receives COMPLETED, DISMISSED or FAILED for each video outcome. It is published as the first
     * step of each handler, before any tracking, renewal or message.
     */
    private final Subject<VideoRewardStatus> videoRewardStatusPublisher;
    /**
     * Set to the latest game once CreateGame succeeds.
     */
    private Game game;
    /**
     * Context of the most recent renew click, saved by onRenewAttemptsClicked. The video handlers
     * get only an event, so they read these fields to know what to renew and track. The channel
     * may stay null because it is optional throughout.
     */
    private String currentChannel;
    /**
     * Category and price have no default. Until a renew click sets them, any video reward event
     * makes its handler throw UninitializedPropertyAccessException.
     */
    private Category currentCategory;
    private Price currentPrice;

    /**
     * Only stores its collaborators; no loading or observing starts until onViewCreated. Every
     * argument is checked for null on entry.
     */
    public SummaryPresenter(SummaryContract.View view,
            MainContract.Presenter mainPresenter,
            CreateGame createGame,
            ExceptionLogger logger,
            GetSummary getSummary,
            GetAttemptsSummary getPlayerAttempts,
            FindGoalByCategory findGoalByCategory, TopicsTracker analytics,
            CollectGoalRewardObserver collectGoalRewardObserver, RenewAttempts renewAttempts,
            VideoRewardEventNotifier videoRewardEventNotifier,
            DownloadQuestionImages downloadQuestionImages,
            Subject<VideoRewardStatus> videoRewardStatusPublisher) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(mainPresenter, "mainPresenter");
        Intrinsics.checkParameterIsNotNull(createGame, "createGame");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        Intrinsics.checkParameterIsNotNull(getSummary, "getSummary");
        Intrinsics.checkParameterIsNotNull(getPlayerAttempts, "getPlayerAttempts");
        Intrinsics.checkParameterIsNotNull(findGoalByCategory, "findGoalByCategory");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(collectGoalRewardObserver, "collectGoalRewardObserver");
        Intrinsics.checkParameterIsNotNull(renewAttempts, "renewAttempts");
        Intrinsics.checkParameterIsNotNull(videoRewardEventNotifier, "videoRewardEventNotifier");
        Intrinsics.checkParameterIsNotNull(downloadQuestionImages, "downloadQuestionImages");
        Intrinsics.checkParameterIsNotNull(videoRewardStatusPublisher, "videoRewardStatusPublisher");
        this.view = view;
        this.mainPresenter = mainPresenter;
        this.createGame = createGame;
        this.logger = logger;
        this.getSummary = getSummary;
        this.getPlayerAttempts = getPlayerAttempts;
        this.findGoalByCategory = findGoalByCategory;
        this.analytics = analytics;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.renewAttempts = renewAttempts;
        this.videoRewardEventNotifier = videoRewardEventNotifier;
        this.downloadQuestionImages = downloadQuestionImages;
        this.videoRewardStatusPublisher = videoRewardStatusPublisher;
        // Created here rather than passed in, so each presenter owns and clears its own set of
        // subscriptions.
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Asks CreateGame for a game in the topic's category and channel, with the loading indicator
     * shown while the request runs. Success hands the game on; failure logs the error and shows a
     * generic error.
     */
    private final void createNewGame(Topic topic) {
        Channel channel = topic.getChannel();
        // A topic without a channel sends a null channel id instead of failing, and the category
        // is sent by its enum name.
        io.reactivex.disposables.Disposable subscription = this.createGame.build(new CreateGame.ActionData(topic.getCategory().name(),
                channel != null ? channel.getId() : null)).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    // Runs when the request is subscribed, so the loading indicator appears before
                    // any network work starts.
                    @Override
                    public final void accept(io.reactivex.disposables.Disposable it) {
                        class ShowLoading extends Lambda implements Function1 {
                            ShowLoading() {
                                super(1);
                            }

                            public final void onView(SummaryContract.View it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                SummaryPresenter.this.view.showLoading();
                            }

                            @Override
                            public Object invoke(Object o) {
                                onView((SummaryContract.View) o);
                                return Unit.INSTANCE;
                            }
                        }
                        // Goes through the isActive guard, so a view that is already gone is not
                        // touched.
                        SummaryPresenter.this.ifViewActive(new ShowLoading());
                    }
                }).doFinally(new io.reactivex.functions.Action() {
                    // doFinally runs after success, error or disposal. The indicator is therefore
                    // hidden in each of these cases, including when onViewDestroyed clears the
                    // subscription.
                    @Override
                    public final void run() {
                        class HideLoading extends Lambda implements Function1 {
                            HideLoading() {
                                super(1);
                            }

                            public final void onView(SummaryContract.View it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                SummaryPresenter.this.view.hideLoading();
                            }

                            @Override
                            public Object invoke(Object o) {
                                onView((SummaryContract.View) o);
                                return Unit.INSTANCE;
                            }
                        }
                        SummaryPresenter.this.ifViewActive(new HideLoading());
                    }
                }).subscribe(new Consumer<Game>() {
                    @Override
                    public final void accept(Game it) {
                        SummaryPresenter presenter = SummaryPresenter.this;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        // The topic comes from the enclosing call, so the main presenter later
                        // receives both the game and the topic it was made for.
                        presenter.onGameCreated(it, topic);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        SummaryPresenter presenter = SummaryPresenter.this;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        presenter.onCreateGameError(it);
                    }
                });

        Intrinsics.checkExpressionValueIsNotNull(subscription, "createGame\n             … onCreateGameError(it) })");
        // Kept in the shared set so a request still running is disposed when the view is
        // destroyed.
        this.subscriptions.add(subscription);
    }

    /**
     * Builds the combined load that every summary refresh in this class goes through.
     */
    private final Single<Pair<Summary, PlayerAttempts>> summaryWithAttempts() {
        // Single.zip waits for both values and fails as soon as either source fails. Callers
        // therefore never get a summary without attempts, or the reverse.
        Single<Pair<Summary, PlayerAttempts>> summaryAndAttempts =
                Single.zip(this.getSummary.invoke(),
                        this.getPlayerAttempts.invoke(),
                        SummaryAndAttemptsZipper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(summaryAndAttempts, "Single.zip(\n            …mmary, playerAttempts) })");
        return summaryAndAttempts;
    }

    /**
     * Runs a view action only while the view reports itself active. Otherwise the action is
     * dropped, not queued, so a result that arrives after the screen closes changes nothing on it.
     */
    final void ifViewActive(Function1<? super SummaryContract.View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    /**
     * Starts image downloads only for questions that carry an image. For example, a game of five
     * questions where two have images passes a list of two. With none, an empty list is passed.
     */
    private final void downloadImages(Game game) {
        Iterable<Question> questions = game.getQuestions();
        List<Question> questionsWithImage = new ArrayList<>();

        // Keeps the question order of the game in the filtered list.
        for (Question question : questions) {
            if (question.hasImage()) {
                questionsWithImage.add(question);
            }
        }
        this.downloadQuestionImages.start(questionsWithImage);
    }

    /**
     * Opens at most one category reward per load: the first category pending collection, if there
     * is one. Nothing happens when none is pending.
     */
    private final void showPendingCategoryReward(Summary summary) {
        CategorySummary categorySummary = summary.findFirstCategoryPendingToCollect();
        if (categorySummary != null) {
            this.showCollectReward(categorySummary, summary);
        }
    }

    /**
     * The event reward dialog appears only once six categories are completed, and it lists the
     * summary's rewards.
     */
    private final void showEventRewardIfComplete(Summary summary) {
        if (summary.hasSixCompletedCategories()) {
            this.view.showCollectEventRewardDialog(summary.getRewards());
        }
    }

    /**
     * Records the failed renewal with the matching shortage reason, then opens the shop for that
     * currency.
     */
    private final void showMiniShop(Category category, String channel, Price price) {
        Currency currency = price.getCurrency();
        // A COINS price tracks INSUFFICIENT_COINS and opens the coins shop. A CREDITS price tracks
        // INSUFFICIENT_CREDITS and opens the credits shop. Any other currency does neither.
        switch (currency) {
            case COINS:
                this.analytics.trackRenewAttemptsFinished(category, channel, price, false,
                        RenewalError.INSUFFICIENT_COINS);
                this.view.showCoinsMiniShop();
                break;
            case CREDITS:
                this.analytics.trackRenewAttemptsFinished(category, channel, price, false,
                        RenewalError.INSUFFICIENT_CREDITS);
                this.view.showCreditsMiniShop();
        }
    }

    /**
     * Logs the failure before updating the view, so the error is recorded even when the view is
     * inactive and the message is skipped.
     */
    private final void onCreateGameError(Throwable it) {
        this.logger.log(it);

        class ShowUnknownError extends Lambda implements Function1 {
            ShowUnknownError() {
                super(1);
            }

            public final void onView(SummaryContract.View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                SummaryPresenter.this.view.showUnknownError();
            }

            @Override
            public Object invoke(Object o1) {
                onView((SummaryContract.View) o1);
                return Unit.INSTANCE;
            }
        }

        this.ifViewActive(new ShowUnknownError());
    }

    /**
     * Stores the game, starts its image downloads, then hands it to the main presenter, in that
     * order.
     */
    private final void onGameCreated(Game game, Topic topic) {
        this.game = game;
        this.downloadImages(game);
        this.notifyMainPresenter(game, topic);
    }

    /**
     * Video stream errors are only written to the debug log. The user sees nothing, and the saved
     * renew context stays as it is.
     */
    private final void onVideoRewardError(Throwable it) {
        Logger.d("topics-video-reward-event", "onError: " + it.getMessage());
    }

    /**
     * Each event is first logged by name, then routed.
     */
    private final void onVideoRewardEvent(final VideoRewardEvent it) {
        Logger.d("topics-video-reward-event", "onEvent: " + it.name());
        // COMPLETED renews attempts. DISMISSED and FAILED each track a failed renewal and show
        // their own message. Any other value is only logged.
        switch (it) {
            case COMPLETED:
                this.onVideoRewardCompleted();
                break;
            case DISMISSED:
                this.onVideoRewardDismissed();
                break;
            case FAILED:
                this.onVideoRewardFailed();
        }
    }

    /**
     * Decides how a failed renewal is reported.
     */
    private final void onRenewError(Throwable it, Category category, String channel, Price price) {
        // A NotEnoughCurrenciesException leads to the shop for the price's currency, which does
        // its own tracking. Any other error is tracked as UNKNOWN and shown as a generic error.
        if (it instanceof NotEnoughCurrenciesException) {
            this.showMiniShop(category, channel, price);
        } else {
            this.analytics.trackRenewAttemptsFinished(category, channel, price, false,
                    RenewalError.UNKNOWN);
            this.view.showUnknownError();
        }
    }

    /**
     * Tracks the renewal as successful with a null error reason, then shows the summary and
     * attempts that were reloaded after the renewal.
     */
    private final void onRenewSuccess(Pair<Summary, PlayerAttempts> summaryAndAttempts, Category category, String channel,
                                      Price price) {
        this.analytics.trackRenewAttemptsFinished(category, channel, price, true, null);
        this.onSummaryLoaded(summaryAndAttempts.getFirst(), summaryAndAttempts.getSecond());
    }

    /**
     * The summary is shown before any pending reward dialog is opened.
     */
    private final void onSummaryLoaded(Summary summary, PlayerAttempts playerAttempts) {
        this.showSummary(summary, playerAttempts);
        this.showPendingCategoryReward(summary);
    }

    /**
     * Publishes DISMISSED, then tracks a failed renewal with VIDEO_DISMISSED, using the context
     * saved by the last renew click, and shows the dismiss message.
     */
    private final void onVideoRewardDismissed() {
        this.videoRewardStatusPublisher.onNext(VideoRewardStatus.DISMISSED);
        // Category and price must have been set by onRenewAttemptsClicked. If they were not, the
        // exception is thrown after the status was already published and before any tracking.
        Category currentCategory = this.currentCategory;
        if (currentCategory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCategory");
            throw null;
        }
        Price currentPrice = this.currentPrice;
        if (currentPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentPrice");
            throw null;
        }
        // The channel is passed as stored and may be null.
        this.analytics.trackRenewAttemptsFinished(currentCategory, this.currentChannel,
                currentPrice, false, RenewalError.VIDEO_DISMISSED);
        this.view.showVideoRewardDismissMessage();
    }

    /**
     * Follows the same steps as a dismissal, but with FAILED status, VIDEO_FAILED tracking and the
     * fail message.
     */
    private final void onVideoRewardFailed() {
        this.videoRewardStatusPublisher.onNext(VideoRewardStatus.FAILED);
        Category currentCategory = this.currentCategory;
        if (currentCategory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCategory");
            throw null;
        }
        Price currentPrice = this.currentPrice;
        if (currentPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentPrice");
            throw null;
        }
        this.analytics.trackRenewAttemptsFinished(currentCategory, this.currentChannel,
                currentPrice, false, RenewalError.VIDEO_FAILED);
        this.view.showVideoRewardFailMessage();
    }

    /**
     * A finished video triggers the renewal itself, after COMPLETED is published. The outcome is
     * then tracked by the success or error path of renew, not here.
     */
    private final void onVideoRewardCompleted() {
        this.videoRewardStatusPublisher.onNext(VideoRewardStatus.COMPLETED);
        Category currentCategory = this.currentCategory;
        if (currentCategory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCategory");
            throw null;
        }
        Price currentPrice = this.currentPrice;
        if (currentPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentPrice");
            throw null;
        }
        // Uses the saved click context, since the event carries no category, channel or price.
        this.renew(currentCategory, this.currentChannel, currentPrice);
    }

    /**
     * Renews attempts and then reloads the summary, with the loading indicator shown for the whole
     * chain.
     */
    private final void renew(Category category, String channel, Price price) {
        // andThen starts the reload only after the renewal completes. A renewal error skips the
        // reload and goes straight to onRenewError.
        io.reactivex.disposables.Disposable subscription = this.renewAttempts.invoke(category, channel, price).andThen(this.summaryWithAttempts()).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable it) {
                class ShowLoading extends Lambda implements Function1 {
                    ShowLoading() {
                        super(1);
                    }

                    public final void onView(SummaryContract.View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        SummaryPresenter.this.view.showLoading();
                    }

                    @Override
                    public Object invoke(Object o) {
                        onView((SummaryContract.View) o);
                        return Unit.INSTANCE;
                    }
                }
                SummaryPresenter.this.ifViewActive(new ShowLoading());
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                class HideLoading extends Lambda implements Function1 {
                    HideLoading() {
                        super(1);
                    }

                    public final void onView(SummaryContract.View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        SummaryPresenter.this.view.hideLoading();
                    }

                    @Override
                    public Object invoke(Object o) {
                        onView((SummaryContract.View) o);
                        return Unit.INSTANCE;
                    }
                }

                SummaryPresenter.this.ifViewActive(new HideLoading());
            }
        }).subscribe(new Consumer<Pair<Summary, PlayerAttempts>>() {
            @Override
            public final void accept(Pair<Summary, PlayerAttempts> it) {
                SummaryPresenter presenter = SummaryPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Passes the arguments of this request rather than the fields, so tracking matches
                // this request even if another click changed the fields in the meantime.
                presenter.onRenewSuccess(it, category, channel, price);
            }


        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // Both renewal failures and reload failures arrive here with the same context.
                SummaryPresenter.this.onRenewError(it, category, channel, price);
            }
        });
        // Added to the shared set so a renewal still running is disposed with the view.
        this.subscriptions.add(subscription);
    }

    /**
     * Used for the first load, when time runs out, and after each collected goal reward. Each call
     * starts a new subscription with its own loading indicator.
     */
    private final void loadSummary() {
        // On success it shows the summary and any pending reward. On any failure it shows a
        // generic error through the isActive guard.
        io.reactivex.disposables.Disposable subscription = this.summaryWithAttempts().compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable it) {
                class ShowLoading
                        extends Lambda implements Function1 {
                    ShowLoading() {
                        super(1);
                    }

                    public final void onView(SummaryContract.View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        SummaryPresenter.this.view.showLoading();
                    }

                    @Override
                    public Object invoke(Object o) {
                        onView((SummaryContract.View) o);
                        return Unit.INSTANCE;
                    }
                }
                SummaryPresenter.this.ifViewActive(new ShowLoading());
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                class HideLoading extends Lambda implements Function1 {
                    HideLoading() {
                        super(1);
                    }

                    public final void onView(SummaryContract.View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        SummaryPresenter.this.view.hideLoading();
                    }

                    @Override
                    public Object invoke(Object o) {
                        onView((SummaryContract.View) o);
                        return Unit.INSTANCE;
                    }
                }
                SummaryPresenter.this.ifViewActive(new HideLoading());
            }
        }).subscribe(new Consumer<Pair<Summary, PlayerAttempts>>() {
            @Override
            public final void accept(Pair<Summary, PlayerAttempts> it) {
                SummaryPresenter.this.onSummaryLoaded(it.getFirst(), it.getSecond());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                class ShowUnknownError
                        extends Lambda implements Function1 {
                    ShowUnknownError() {
                        super(1);
                    }

                    public final void onView(SummaryContract.View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        SummaryPresenter.this.view.showUnknownError();
                    }

                    @Override
                    public Object invoke(Object o) {
                        onView((SummaryContract.View) o);
                        return Unit.INSTANCE;
                    }
                }
                SummaryPresenter.this.ifViewActive(new ShowUnknownError());
            }
        });
        this.subscriptions.add(subscription);
    }

    private final void showCollectGoalReward(CategorySummary categorySummary) {
        this.view.showCollectGoalRewardDialog(categorySummary);
    }

    /**
     * When six categories are done, the event reward dialog is opened before the goal reward
     * dialog of the given category.
     */
    private final void showCollectReward(CategorySummary categorySummary, Summary summary) {
        this.showEventRewardIfComplete(summary);
        this.showCollectGoalReward(categorySummary);
    }

    private final void showSummary(Summary summary, PlayerAttempts playerAttempts) {
        this.view.showSummary(summary, playerAttempts);
    }

    private final void notifyMainPresenter(Game game, Topic topic) {
        this.mainPresenter.onNewGame(game, topic);
    }

    /**
     * Reloads the whole summary each time a goal reward is collected, so progress and pending
     * rewards are refreshed. The Reward value itself is not used.
     */
    private final void observeCollectGoalReward() {
        io.reactivex.disposables.Disposable subscription = this.collectGoalRewardObserver.getObservable().compose(RXUtils.applySchedulers()).subscribe(new Consumer<Reward>() {
            @Override
            public final void accept(Reward it) {
                // A new loadSummary subscription is added for each collected reward.
                SummaryPresenter.this.loadSummary();
            }
        });
        this.subscriptions.add(subscription);
    }

    /**
     * Handles video reward events on the Android main thread, because the handlers call the view.
     * Events and errors reach the presenter through function references bound to it.
     */
    private final void observeVideoRewardEvents() {
        Observable observable = videoRewardEventNotifier.observable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // Function reference bound to this presenter that forwards each event
        final class VideoRewardEventHandler extends FunctionReference implements Function1 {
            /**
             * super(1, presenter) sets an arity of one and stores the presenter as the receiver
             * that handle casts back.
             */
            VideoRewardEventHandler(SummaryPresenter presenter) {
                super(1, presenter);
            }

            public final void handle(VideoRewardEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "p1");
                ((SummaryPresenter) receiver).onVideoRewardEvent(event);
            }

            /**
             * The name, owner and signature describe the reference for Kotlin reflection only;
             * dispatch goes through invoke and handle.
             */
            @Override
            public final String getName() {
                return "onEvent";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SummaryPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "onEvent(Lcom/drabenex/ads/tracker/VideoRewardEvent;)V";
            }

            @Override
            public Object invoke(Object o1) {
                handle((VideoRewardEvent) o1);
                return Unit.INSTANCE;
            }
        }

        // Each call creates a fresh handler bound to this presenter.
        VideoRewardEventHandler videoRewardEventHandler = new VideoRewardEventHandler(this);
        // Passed to subscribe as the event callback, wrapping the handler.
        FunctionConsumer eventConsumer = new FunctionConsumer(videoRewardEventHandler);

        // Function reference bound to this presenter that forwards stream errors
        final class VideoRewardErrorHandler extends FunctionReference implements Function1 {
            /**
             * Bound the same way as the event handler, with the presenter as receiver.
             */
            VideoRewardErrorHandler(SummaryPresenter presenter) {
                super(1, presenter);
            }

            @Override
            public final String getName() {
                return "onError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SummaryPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "onError(Ljava/lang/Throwable;)V";
            }

            @Override
            public Object invoke(Object o1) {
                invoke((Throwable) o1);
                return Unit.INSTANCE;
            }

            /**
             * The generic invoke forwards here. This method casts the receiver back to the
             * presenter and passes the error on.
             */
            public final void invoke(Throwable error) {
                Intrinsics.checkParameterIsNotNull(error, "p1");
                ((SummaryPresenter) receiver).onVideoRewardError(error);
            }
        }

        VideoRewardErrorHandler videoRewardErrorHandler = new VideoRewardErrorHandler(this);
        // After an error the stream ends for this subscriber, so no further video events reach the
        // presenter from this subscription.
        io.reactivex.disposables.Disposable subscription = observable.subscribe(eventConsumer,
                new FunctionConsumer(videoRewardErrorHandler));
        this.subscriptions.add(subscription);
    }

    @Override
    public void onCloseClicked() {
        this.view.close();
    }

    /**
     * A game starts only when the category's goal exists and is in progress. Otherwise the click
     * does nothing and no message is shown.
     */
    @Override
    public void onNewGameClicked(CategorySummary categorySummary) {
        Intrinsics.checkParameterIsNotNull(categorySummary, "categorySummary");
        Channel channel = categorySummary.getChannel();
        // Looks up the goal by category name and channel id, with a null id when the summary has
        // no channel.
        GoalInfo goalInfo = this.findGoalByCategory.invoke(categorySummary.getCategory().name(),
                channel != null ? channel.getId() : null);
        // A null goal counts as not valid, the same as a goal that is not in progress.
        boolean isValid = goalInfo != null && goalInfo.isInProgress();
        if (isValid) {
            this.createNewGame(new Topic(categorySummary.getCategory(), categorySummary.getChannel()));
        }
    }

    /**
     * Saves the click's context before anything else, because a video outcome arrives later
     * through the event stream with no arguments. For example, a VIDEO_REWARD price only shows the
     * video, and a later COMPLETED event renews with these saved values. Any other currency, such
     * as COINS, renews at once.
     */
    @Override
    public void onRenewAttemptsClicked(Category category, String channel, Price price) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        this.currentCategory = category;
        this.currentChannel = channel;
        this.currentPrice = price;
        // The click is tracked for every currency, before the renewal path is chosen.
        this.analytics.trackClickRenewAttempts(category, channel, price);
        Currency currency = price.getCurrency();
        switch (currency) {
            case VIDEO_REWARD:
                this.view.showVideoReward();
                break;
            default:
                renew(category, channel, price);
        }
    }

    /**
     * Tracks the timeout popup, then shows it.
     */
    @Override
    public void onShowProgressReset() {
        analytics.trackShowTimeoutPopup();
        view.showTimeoutDialog();
    }

    /**
     * Reloads the summary and attempts once the timer ends.
     */
    @Override
    public void onTimeFinished() {
        loadSummary();
    }

    /**
     * Starts the first load and the two listeners. Calling this twice without onViewDestroyed in
     * between would double each subscription.
     */
    @Override
    public void onViewCreated() {
        this.loadSummary();
        this.observeCollectGoalReward();
        this.observeVideoRewardEvents();
    }

    @Override
    public void onViewDestroyed() {
        // clear disposes every subscription but keeps the container usable, so a later
        // onViewCreated can add new ones. The saved renew context and game are kept.
        this.subscriptions.clear();
    }
}
