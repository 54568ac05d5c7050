/*
 * Drives the single-mode info screen. When the view is created it loads game info and shows it
 * with a bonus timer and a welcome message. On request it creates a new game, preloads images for
 * the questions that carry media, then hands the game to the main presenter. Both requests run as
 * RxJava Singles whose subscriptions are collected in one composite, and their callbacks route
 * view updates through runOnView so an inactive view is left alone. useContext must run before a
 * new game whose questions have media, because it supplies the Glide request and URL generator the
 * download needs.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabenex.preguntados.mediadownloader.PreguntadosUrlGenerator;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.CreateGame;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.GetInfo;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.Placement;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.SingleModeSharedPreferencesEvents;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.DownloadQuestionImages;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.DownloadQuestionImagesListener;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class SingleModeInfoPresenter implements SingleModeInfoContract.Presenter, DownloadQuestionImagesListener {
    private final SingleModeWithImagesMainContract.Presenter presenterMain;
    private final CreateGame createGame;
    private final GetInfo getInfo;
    private final ExceptionLogger logger;
    private final SingleModeAnalyticsTracker analytics;
    private final SingleModeSharedPreferencesEvents localPreferencesEvents;
    private final InMemoryQuestionImages questionImagesRepository;

    /**
     * Set in onGameReceived and read back in downloadFinished; only the most recent game is kept.
     */
    private Game game;
    final SingleModeInfoContract.View view;
    /**
     * Both are set by useContext; downloadQuestionImages throws if either is still unset.
     */
    private RequestBuilder<Bitmap> fromGlide;
    private PreguntadosUrlGenerator preguntadosUrlGenerator;
    /**
     * Holds the in-flight request subscriptions; onRulesClicked clears it.
     */
    private final CompositeDisposable subscriptions;


    /**
     * Gate for view updates: the action runs only when the view reports itself active; otherwise
     * it is dropped, not queued.
     */
    final void runOnView(Function1<? super SingleModeInfoContract.View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }

    }

    /**
     * Loading is shown on subscribe. This chain has no doFinally, so loading is hidden by
     * finishNewGame on success or by handleError on failure.
     */
    private final void requestNewGame() {
        Disposable subscription = this.createGame.build().
                compose(RXUtils.applySingleSchedulers()).
                doOnSubscribe(new ShowLoadingOnSubscribe<>(this)).
                subscribe(new Consumer<Game>() {
                              @Override
                              public final void accept(Game game) {
                                  Intrinsics.checkNotNullExpressionValue(game, "it");
                                  SingleModeInfoPresenter.this.onGameReceived(game);
                              }
                          },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                                SingleModeInfoPresenter.this.handleError(throwable);
                            }
                        });
        Intrinsics.checkNotNullExpressionValue(subscription, "createGame\n             \u2026, { onRequestError(it) })");
        this.subscriptions.add(subscription);
    }

    private final void requestGameInfo() {
        // Loading shows on subscribe, and doFinally hides it after success, error or disposal; on
        // failure handleError also hides it, so hideLoading can run twice.
        Disposable subscription = this.getInfo.build().compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new GameInfoLoadingOnSubscribe<>(this)).doFinally(new HideLoadingOnFinish(this)).subscribe(new Consumer<Info>() {
            @Override
            public final void accept(Info it) {
                SingleModeInfoPresenter presenter = SingleModeInfoPresenter.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                presenter.presentGameInfo(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                SingleModeInfoPresenter presenter = SingleModeInfoPresenter.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                presenter.handleError(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "getInfo.build().compose(\u2026, { onRequestError(it) })");
        this.subscriptions.add(subscription);
    }

    /**
     * Last step of a new game, reached directly when no question has media or after the image
     * download finishes. Hiding loading is guarded by runOnView, but the hand-off to the main
     * presenter always happens.
     */
    private final void finishNewGame(Game game) {
        this.runOnView((Function1)(new Function1() {
            public Object invoke(Object argument) {
                this.invoke((SingleModeInfoContract.View)argument);
                return Unit.INSTANCE;
            }

            public final void invoke(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SingleModeInfoPresenter.this.view.hideLoading();
            }
        }));
        this.presenterMain.onNewGame(game);
    }

    private final void presentGameInfo(Info gameInfo) {
        this.runOnView(((Function1)(new Function1() {
            public Object invoke(Object argument) {
                this.invoke((SingleModeInfoContract.View)argument);
                return Unit.INSTANCE;
            }

            public final void invoke(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Order inside the active-view block: fill in the info, then start or hide the
                // bonus timer, then possibly add the welcome message.
                SingleModeInfoPresenter.this.view.showGameInfo(gameInfo);
                SingleModeInfoPresenter.this.updateBonusTimer(gameInfo);
                SingleModeInfoPresenter.this.showWelcomeIfNoHighScore(gameInfo);
            }
        })));
    }

    /**
     * Errors are always logged, even when the view is inactive; the view then gets loading hidden
     * and a generic error message, each in its own guarded call.
     */
    private final void handleError(Throwable it) {
        this.logger.log(it);
        this.runOnView((Function1)(new Function1() {
            public Object invoke(Object argument) {
                this.invoke((SingleModeInfoContract.View)argument);
                return Unit.INSTANCE;
            }

            public final void invoke(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SingleModeInfoPresenter.this.view.hideLoading();
            }
        }));
        this.runOnView((Function1)(new Function1() {
            public Object invoke(Object argument) {
                this.invoke((SingleModeInfoContract.View)argument);
                return Unit.INSTANCE;
            }

            public final void invoke(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SingleModeInfoPresenter.this.view.showUnknownError();
            }
        }));
    }

    /**
     * Throws UninitializedPropertyAccessException when useContext has not been called yet.
     */
    private final void downloadQuestionImages(List<Question> questions) {
        RequestBuilder<Bitmap> fromGlide = this.fromGlide;
        if (fromGlide == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromGlide");
        }

        PreguntadosUrlGenerator urlGenerator = this.preguntadosUrlGenerator;
        if (urlGenerator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preguntadosUrlGenerator");
        }

        InMemoryQuestionImages repository = this.questionImagesRepository;
        // This presenter is the listener, so the download later calls downloadFinished, which
        // completes the new game.
        DownloadQuestionImages downloadImages = new DownloadQuestionImages(questions, fromGlide, urlGenerator, this, repository);
        downloadImages.start();
    }

    private final void showWelcomeIfNoHighScore(Info info) {
        // Only a high score of exactly zero triggers the welcome message.
        if (info.getHighScore() == 0) {
            this.view.showWelcomeMessage();
        }

    }

    /**
     * Only called from presentGameInfo's guarded block, so it talks to the view directly.
     */
    private final void updateBonusTimer(Info info) {
        // One now value feeds both the active check and the remaining time, so the two agree even
        // if the clock ticks between calls.
        LocalDateTime now = new LocalDateTime();
        if (info.isBonusActive(now)) {
            this.view.startTimer(info.bonusTimeRemaining(now).getSeconds());
        } else {
            this.view.hideTimer();
        }

    }

    /**
     * Keeps the game, then keeps only the questions with non-null media. For example, 10 questions
     * of which 3 have media start a download of those 3 and finish once it reports back, while 0
     * with media finish at once.
     */
    private final void onGameReceived(Game game) {
        this.game = game;
        Iterable allQuestions = game.getQuestions();
        Collection<Question> questionsWithMedia = new ArrayList<>();
        Iterator iterator = allQuestions.iterator();

        while(iterator.hasNext()) {
            Question question = (Question)iterator.next();
            if (question.getMedia() != null) {
                questionsWithMedia.add(question);
            }
        }

        // The cast holds because the collection was built as an ArrayList.
        List<Question> questions = (List<Question>)questionsWithMedia;
        if (!questions.isEmpty()) {
            this.downloadQuestionImages(questions);
        } else {
            this.finishNewGame(game);
        }

    }

    @Override
    public void downloadFinished() {
        Game game = this.game;
        // Throws if the download reports back before any game was received.
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
        }

        this.finishNewGame(game);
    }

    @Override
    public void onBonusTimeEnded() {
        // Reloads the info, so the timer is restarted or hidden according to the fresh bonus
        // state.
        this.requestGameInfo();
    }

    @Override
    public void onCloseClicked() {
        this.view.close();
    }

    @Override
    public void onNewGameClicked() {
        // The start is tracked before the request, so it is recorded even if game creation fails.
        this.analytics.trackGameStart(Placement.NEW_GAME);
        this.requestNewGame();
    }

    @Override
    public void onRulesClicked() {
        // clear disposes in-flight info or game requests so their success and error callbacks do
        // not run, while leaving the composite usable for later requests.
        this.subscriptions.clear();
        this.runOnView((Function1)(new Function1() {
            public Object invoke(Object argument) {
                this.invoke((SingleModeInfoContract.View)argument);
                return Unit.INSTANCE;
            }

            public final void invoke(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SingleModeInfoPresenter.this.view.showRules();
            }
        }));
    }

    @Override
    public void onViewCreated() {
        this.analytics.trackShowWelcome();
        // The flag is saved before the rules are shown, so the rules open on their own only on the
        // first visit.
        if (this.localPreferencesEvents.isFirstTimeInTheFeature()) {
            this.localPreferencesEvents.saveFirstTimeInTheFeature();
            this.view.showRules();
        }

        // These view calls skip the active check; missions are shown on every creation, then the
        // info request starts.
        this.view.showMissions();
        this.requestGameInfo();
    }

    @Override
    public void useContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Glide.with ties image requests to the lifecycle of the given context; this bitmap
        // builder is passed to each image download.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
        Intrinsics.checkNotNullExpressionValue(bitmapRequest, "Glide.with(context).asBitmap()");
        this.fromGlide = bitmapRequest;
        this.preguntadosUrlGenerator = new PreguntadosUrlGenerator(context);
    }

    /**
     * Every dependency is checked and throws if null; Glide and the URL generator are not
     * available until useContext runs.
     */
    public SingleModeInfoPresenter(SingleModeInfoContract.View view, SingleModeWithImagesMainContract.Presenter presenterMain, CreateGame createGame, GetInfo getInfo, ExceptionLogger logger, SingleModeAnalyticsTracker analytics, SingleModeSharedPreferencesEvents localPreferencesEvents, InMemoryQuestionImages questionImagesRepository) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(presenterMain, "presenterMain");
        Intrinsics.checkNotNullParameter(createGame, "createGame");
        Intrinsics.checkNotNullParameter(getInfo, "getInfo");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(localPreferencesEvents, "localPreferencesEvents");
        Intrinsics.checkNotNullParameter(questionImagesRepository, "questionImagesRepository");
        this.view = view;
        this.presenterMain = presenterMain;
        this.createGame = createGame;
        this.getInfo = getInfo;
        this.logger = logger;
        this.analytics = analytics;
        this.localPreferencesEvents = localPreferencesEvents;
        this.questionImagesRepository = questionImagesRepository;
        this.subscriptions = new CompositeDisposable();
    }
}
