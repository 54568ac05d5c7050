/*
 * Drives the single-mode info screen: it loads the player's summary, shows it along with a bonus
 * timer and welcome message, and creates new games. Info loading and game creation run as Rx
 * Singles whose disposables are kept in subscriptions. Loading is shown on subscribe and hidden by
 * finally or dispose callbacks, by error handling, or on the new-game path. Many view updates go
 * through runIfActive, which drops them while the view is inactive. When a created game has
 * questions with media, their images are downloaded first using the objects set by useContext, and
 * downloadFinished then hands the stored game to the main presenter.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.gameplay.core.action.CreateGame;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetInfo;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.Placement;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.SingleModeSharedPreferencesEvents;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImagesListener;
import com.drabenex.preguntados.triviathon.gameplay.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.triviathon.utils.media.MediaUrlGenerator;
import com.drabenex.preguntados.triviathon.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.LocalDateTime;

public final class SingleModeInfoPresenter implements SingleModeInfoContract.Presenter, DownloadQuestionImagesListener {
    private final SingleModeWithImagesMainContract.Presenter presenterMain;
    private final CreateGame createGame;
    private final GetInfo getInfo;
    private final ExceptionLogger logger;
    private final SingleModeAnalyticsTracker analytics;
    private final SingleModeSharedPreferencesEvents localPreferencesEvents;
    /**
     * Holds the disposables of the info load and the new-game request; onRulesClicked clears it to
     * cancel whichever are still running.
     */
    private final CompositeDisposable subscriptions;
    private final InMemoryQuestionImages questionImagesRepository;
    /**
     * Package-visible so the loading callback classes can reach it as presenter.view.
     */
    final SingleModeInfoContract.View view;
    /**
     * Set by onGameCreated and read by downloadFinished, which throws
     * UninitializedPropertyAccessException if it is still null.
     */
    private Game game;
    /**
     * This field and the next two are set only in useContext. downloadQuestionImages throws if any
     * of them is null, so useContext must run before a game with media questions arrives.
     */
    private RequestBuilder<Bitmap> fromGlide;
    private MediaUrlGenerator preguntadosUrlGenerator;
    private TriviathonAnalytics imageAnalytics;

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

    /**
     * Loading is shown on subscribe, but doOnDispose hides it only when the subscription is
     * disposed. On success, showNewGame hides it, either right away or after the image download
     * through downloadFinished. On failure, handleError hides it.
     */
    private final void requestNewGame() {
        Disposable disposable = createGame.invoke()
                .compose(RxUtils.INSTANCE.applySingleSchedulers())
                .doOnSubscribe(new ShowLoadingOnSubscribe<>(this))
                .doOnDispose(new HideLoadingOnFinally(this))
                .subscribe(gameCreated -> {
                    Intrinsics.checkNotNullExpressionValue(gameCreated, "it");
                    onGameCreated(gameCreated);
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        handleError(it);
                    }
                });
        // Tracked so that onRulesClicked can dispose it.
        subscriptions.add(disposable);
    }

    /**
     * Gate for view updates: when isActive is false the action is dropped, not queued, so nothing
     * replays it once the view is active again.
     */
    final void runIfActive(Function1<? super SingleModeInfoContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    /**
     * doFinally hides loading after success, error or disposal alike. On error, handleError also
     * requests hiding, so hideLoading may be called twice.
     */
    private final void loadInfo() {
        Disposable disposable = getInfo.build()
                .compose(RxUtils.INSTANCE.applySingleSchedulers())
                .doOnSubscribe(new InfoLoadingOnSubscribe<>(this))
                .doFinally(new HideLoadingOnFinally(this))
                .subscribe(info -> {
                    Intrinsics.checkNotNullExpressionValue(info, "it");
                    showInfo(info);
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        handleError(it);
                    }
                });
        subscriptions.add(disposable);
    }


    /**
     * Hiding loading depends on the view being active, but presenterMain.onNewGame is called in
     * every case, so the game reaches the main presenter even when this screen is inactive.
     */
    private final void showNewGame(Game game) {
        final class NewGameHideLoadingAction extends Lambda implements Function1 {
            NewGameHideLoadingAction() {
                super(1);
            }

            public final void hideLoading(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                view.hideLoading();
            }

            public Object invoke(Object view) {
                hideLoading((SingleModeInfoContract.View) view);
                return Unit.INSTANCE;
            }
        }
        runIfActive(new NewGameHideLoadingAction());
        presenterMain.onNewGame(game);
    }

    /**
     * The whole update sits behind one activity check. If the view is active, it shows the info,
     * then starts or hides the bonus timer, then shows the welcome message for a zero high score;
     * if not, none of these run.
     */
    private final void showInfo(Info info) {
        final class GameInfoAction extends Lambda implements Function1 {
            final Info gameInfo;


            GameInfoAction(Info gameInfo) {
                super(1);
                this.gameInfo = gameInfo;
            }

            public final void showGameInfoAndTimers(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                view.showGameInfo(gameInfo);
                startBonusTimer(gameInfo);
                showWelcomeIfNew(gameInfo);
            }

            public Object invoke(Object view) {
                showGameInfoAndTimers((SingleModeInfoContract.View) view);
                return Unit.INSTANCE;
            }
        }
        runIfActive(new GameInfoAction(info));
    }

    /**
     * The throwable is logged even when the view is inactive. Hiding loading and showing the error
     * are two separate runIfActive calls, each checking isActive again.
     */
    private final void handleError(Throwable throwable) {
        logger.log(throwable);
        final class ErrorHideLoadingAction extends Lambda implements Function1 {
            ErrorHideLoadingAction() {
                super(1);
            }

            public final void hideLoading(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                view.hideLoading();
            }

            public Object invoke(Object view) {
                hideLoading((SingleModeInfoContract.View) view);
                return Unit.INSTANCE;
            }
        }
        runIfActive(new ErrorHideLoadingAction());
        final class ErrorUnknownAction extends Lambda implements Function1 {
            ErrorUnknownAction() {
                super(1);
            }

            public final void showUnknownError(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                view.showUnknownError();
            }

            public Object invoke(Object view) {
                showUnknownError((SingleModeInfoContract.View) view);
                return Unit.INSTANCE;
            }
        }
        runIfActive(new ErrorUnknownAction());
    }

    /**
     * Reads fromGlide, preguntadosUrlGenerator and imageAnalytics, in that order, and throws
     * UninitializedPropertyAccessException naming the first one still null. The presenter passes
     * itself as the DownloadQuestionImagesListener, and its downloadFinished continues to
     * showNewGame.
     */
    private final void downloadQuestionImages(List<Question> questions) {
        RequestBuilder<Bitmap> fromGlide = this.fromGlide;
        if (fromGlide == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromGlide");
            throw null;
        }
        MediaUrlGenerator preguntadosUrlGenerator = this.preguntadosUrlGenerator;
        if (preguntadosUrlGenerator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preguntadosUrlGenerator");
            throw null;
        }
        InMemoryQuestionImages questionImagesRepository = this.questionImagesRepository;

        TriviathonAnalytics imageLoadingTracker = this.imageAnalytics;
        if (imageLoadingTracker != null) {
            DownloadQuestionImages downloadQuestionImages= new DownloadQuestionImages(questions, fromGlide, preguntadosUrlGenerator, this, questionImagesRepository, imageLoadingTracker);
            downloadQuestionImages.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageAnalytics");
            throw null;
        }
    }

    /**
     * A high score of 0 counts as a new player. This runs only inside the gated GameInfoAction.
     */
    private final void showWelcomeIfNew(Info info) {
        if (info.getHighScore() == 0) {
            view.showWelcomeMessage();
        }
    }

    private final void startBonusTimer(Info info) {
        // One timestamp serves both the active check and the remaining-time query, so the two
        // agree; when the bonus is not active, the timer is hidden instead.
        LocalDateTime localDateTime = new LocalDateTime();
        if (info.isBonusActive(localDateTime)) {
            view.startTimer(info.bonusTimeRemaining(localDateTime).getSeconds());
        } else {
            view.hideTimer();
        }
    }

    /**
     * The game is stored first so downloadFinished can find it. Example: a game of 10 questions, 3
     * of them with media, downloads images for those 3 and waits for downloadFinished, while a
     * game with no media goes straight to showNewGame.
     */
    private final void onGameCreated(Game game) {
        this.game = game;

        // Only questions with media need their images downloaded before the game starts
        List<Question> questionsWithImages = new ArrayList<>();
        for (Question question : game.getQuestions()) {
            if (question.getMedia() != null) {
                questionsWithImages.add(question);
            }
        }
        if (!questionsWithImages.isEmpty()) {
            this.downloadQuestionImages(questionsWithImages);
        } else {
            this.showNewGame(game);
        }
    }

    @Override
    public void downloadFinished() {
        Game game = this.game;
        if (game != null) {
            showNewGame(game);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            throw null;
        }
    }
    /**
     * Reloading the info runs startBonusTimer again, which either starts a new countdown or hides
     * the timer.
     */
    @Override
    public void onBonusTimeEnded() {
        loadInfo();
    }

    @Override
    public void onCloseClicked() {
        view.close();
    }

    /**
     * The start is tracked with the NEW_GAME placement before the request is made, so it is
     * counted even if game creation fails.
     */
    @Override
    public void onNewGameClicked() {
        analytics.trackGameStart(Placement.NEW_GAME);
        requestNewGame();
    }

    @Override
    public void onRulesClicked() {
        // clear disposes in-flight requests but keeps the composite usable for later ones. A
        // disposed info load still hides loading through doFinally, and a disposed new-game
        // request through doOnDispose.
        subscriptions.clear();
        final class RulesAction extends Lambda implements Function1 {
            RulesAction() {
                super(1);
            }

            public final void showRules(SingleModeInfoContract.View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                view.showRules();
            }

            public Object invoke(Object view) {
                showRules((SingleModeInfoContract.View) view);
                return Unit.INSTANCE;
            }
        }
        // The rules are shown only if the view is still active.
        runIfActive(new RulesAction());
    }

    /**
     * The first-time flag is saved before the rules are shown, so later calls skip them. The view
     * calls here bypass runIfActive, and the info load starts last.
     */
    @Override
    public void onViewCreated() {
        analytics.trackShowWelcome();
        if (localPreferencesEvents.isFirstTimeInTheFeature()) {
            localPreferencesEvents.saveFirstTimeInTheFeature();
            view.showRules();
        }
        view.showMissions();
        loadInfo();
    }

    /**
     * Builds the Glide bitmap request builder, the media URL generator and the image analytics
     * from the context; these are the three fields downloadQuestionImages requires.
     */
    @Override
    public void useContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();
        Intrinsics.checkNotNullExpressionValue(asBitmap, "Glide.with(context).asBitmap()");
        this.fromGlide = asBitmap;
        preguntadosUrlGenerator = new MediaUrlGenerator(context);
        imageAnalytics = AnalyticsProvider.INSTANCE.provideImageAnalytics(context);
    }

}
