/*
 * Runs the score screen shown after a single-mode game. When the view is created, it shows the
 * finished game's score, mission and any high-score bonus, and records analytics. Close and retry
 * both pay the first reward through a once-only flag. Retry also builds a new game, downloads
 * images for its questions that have media through a listener callback, and then hands the game to
 * the main presenter. Asynchronous view updates go through whenViewActive. useContext has to run
 * before a retry reaches the download, because it is the only place the Glide builder and URL
 * generator are set.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.mediadownloader.PreguntadosUrlGenerator;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.CreateGame;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.Placement;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.DownloadQuestionImages;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.DownloadQuestionImagesListener;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.SingleModeScoreContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleModeScorePresenter implements SingleModeScoreContract.Presenter, DownloadQuestionImagesListener {

    private final SingleModeScoreContract.View view;
    private final SingleModeAnalyticsTracker analytics;
    /**
     * Null until useContext runs. Together with the URL generator it is handed to each image
     * download.
     */
    private RequestBuilder<Bitmap> fromGlide;
    private PreguntadosUrlGenerator preguntadosUrlGenerator;
    private final InMemoryQuestionImages questionImagesRepository;
    /**
     * Starts as the finished game. onGameLoaded replaces it with the newly created game after a
     * retry.
     */
    private Game game;
    private final CreateGame createGameAction;
    private final ExceptionLogger exceptionLogger;
    private final IncreaseCoins increaseCoins;
    private final SingleModeWithImagesMainContract.Presenter presenterMain;
    /**
     * Holds the createGame subscription. Clearing it on close or destroy disposes it, so a late
     * result never reaches onGameLoaded or onRequestError.
     */
    private final CompositeDisposable subscriptions;
    private final AdSpace adSpace;
    /**
     * Makes the first reward pay out at most once per presenter, so a retry followed by close does
     * not pay twice.
     */
    private boolean firstRewardGiven;

    public SingleModeScorePresenter(SingleModeWithImagesMainContract.Presenter presenterMain, SingleModeScoreContract.View view, Game game, ExceptionLogger exceptionLogger, CreateGame createGameAction, SingleModeAnalyticsTracker analytics, IncreaseCoins increaseCoins, AdSpace adSpace) {
        this.presenterMain = presenterMain;
        this.view = view;
        this.game = game;
        this.exceptionLogger = exceptionLogger;
        this.createGameAction = createGameAction;
        this.analytics = analytics;
        this.increaseCoins = increaseCoins;
        this.adSpace = adSpace;
        questionImagesRepository = InstanceCache.get(InMemoryQuestionImages.class);
        subscriptions = new CompositeDisposable();
    }

    /**
     * Schedulers come from RXUtils. Loading is shown at subscribe time, success continues in
     * onGameLoaded and failure in onRequestError.
     */
    private final void createGame() {
        CompositeDisposable compositeDisposable = subscriptions;
        Disposable disposable = createGameAction.build()
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        // This call is not wrapped in whenViewActive, unlike the hide and error
                        // calls that follow it.
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<Game>() {
                    @Override
                    public final void accept(Game it) {
                        SingleModeScorePresenter presenter = SingleModeScorePresenter.this;
                        presenter.onGameLoaded(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        SingleModeScorePresenter presenter = SingleModeScorePresenter.this;
                        presenter.onRequestError(it);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Runs the action only while the view reports active, so a result that arrives after the
     * screen has gone leaves the view untouched.
     */
    private final void whenViewActive(Function1<? super SingleModeScoreContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    /**
     * On retry this runs before createGame, so the amount comes from the finished game and not
     * from the new one.
     */
    private final void giveFirstRewardCoins() {
        if (firstRewardGiven) {
            return;
        }
        firstRewardGiven = true;
        increaseCoins.execute(game.getFirstReward().getAmount(), "single_player");
    }

    /**
     * Loading is hidden only when the view is active, but the main presenter always receives the
     * new game.
     */
    private final void onGameReady(Game game) {
        class HideLoadingAction extends Lambda implements Function1 {
            HideLoadingAction() {
                super(1);
            }

            public void perform(SingleModeScoreContract.View it) {
                view.hideLoading();
            }

            @Override
            public Object invoke(Object o) {
                perform((SingleModeScoreContract.View) o);
                return Unit.INSTANCE;
            }
        }
        whenViewActive(new HideLoadingAction());
        presenterMain.onNewGame(game);
    }

    /**
     * The error is logged in every case. Hiding the loading indicator and showing the error
     * message each happen only while the view is active.
     */
    private final void onRequestError(Throwable error) {
        exceptionLogger.log(error);
        class HideLoadingOnError extends Lambda implements Function1 {
            HideLoadingOnError() {
                super(1);
            }

            public void perform(SingleModeScoreContract.View it) {
                view.hideLoading();
            }

            @Override
            public Object invoke(Object o) {
                perform((SingleModeScoreContract.View) o);
                return Unit.INSTANCE;
            }
        }
        whenViewActive(new HideLoadingOnError());
        class ShowUnknownErrorAction extends Lambda implements Function1 {
            ShowUnknownErrorAction() {
                super(1);
            }

            public void perform(SingleModeScoreContract.View it) {
                view.showUnknownError();
            }

            @Override
            public Object invoke(Object o) {
                perform((SingleModeScoreContract.View) o);
                return Unit.INSTANCE;
            }
        }
        whenViewActive(new ShowUnknownErrorAction());
    }

    /**
     * The prize sound plays only when the finished game scored, and only while the view is active.
     */
    private final void playPrizeSoundIfScored() {
        if (game.playerHasScored()) {
            class PlayCollectPrizeSoundAction extends Lambda implements Function1 {
                PlayCollectPrizeSoundAction() {
                    super(1);
                }

                public void perform(SingleModeScoreContract.View it) {
                    view.playCollectPrizeSound();
                }

                @Override
                public Object invoke(Object o) {
                    perform((SingleModeScoreContract.View) o);
                    return Unit.INSTANCE;
                }
            }
            whenViewActive(new PlayCollectPrizeSoundAction());
        }
    }

    /**
     * Starts the download with this presenter as its listener, and downloadFinished continues the
     * flow. Downloaded images go to the in-memory repository taken from InstanceCache.
     */
    private final void downloadQuestionImages(List<Question> questions) {
        RequestBuilder<Bitmap> requestBuilder = this.fromGlide;
        PreguntadosUrlGenerator preguntadosUrlGenerator = this.preguntadosUrlGenerator;
        (new DownloadQuestionImages(questions, requestBuilder, preguntadosUrlGenerator, this, this.questionImagesRepository)).start();
    }

    /**
     * The multiplier is shown only when the finished game set a new high score.
     */
    private final void showHighScoreBonus() {
        if (game.isANewHighScore()) {
            view.showBonusByHighScore(game.getHighScoreMultiplier());
        }
    }

    /**
     * Every game end is tracked with its last score and first reward. A new-high-score event is
     * added only when one was set.
     */
    private final void trackGameEnd() {
        analytics.trackShowGameEndView(game.getLastScore(), game.getFirstReward());
        if (game.isANewHighScore()) {
            analytics.trackNewHighScore();
        }
    }

    /**
     * The game field is replaced first, so the rest of the flow reads the new game. With 10
     * questions of which 3 have media, only those 3 are downloaded and readiness waits for
     * downloadFinished. With no media at all, the game is ready at once.
     */
    private final void onGameLoaded(Game game) {
        this.game = game;
        List<Question> questions = game.getQuestions();
        Collection filteredQuestions = new ArrayList();
        for (Object element : questions) {
            Question questionWithImage = (Question) element;
            boolean condition = questionWithImage.getMedia() != null;
            if (condition) {
                filteredQuestions.add(element);
            }
        }
        List<Question> questionsWithImage = (List<Question>) filteredQuestions;
        if (!((Collection<?>) questionsWithImage).isEmpty()) {
            downloadQuestionImages(questionsWithImage);
        } else {
            onGameReady(this.game);
        }
    }

    /**
     * Reads the game field, which onGameLoaded set before the download started.
     */
    @Override
    public void downloadFinished() {
        onGameReady(game);
    }

    /**
     * The reward is paid before the view closes. The pending game creation is then cancelled.
     */
    @Override
    public void onCloseButtonClicked() {
        giveFirstRewardCoins();
        view.close();
        subscriptions.clear();
    }

    /**
     * Order matters: the retry is tracked, then the sound and reward use the finished game, and
     * only then does createGame start loading a replacement.
     */
    @Override
    public void onTryAgainButtonClicked() {
        analytics.trackGameStart(Placement.RETRY);
        playPrizeSoundIfScored();
        giveFirstRewardCoins();
        createGame();
    }

    /**
     * The view content is shown only if the view is active, but the game-end analytics are always
     * recorded.
     */
    @Override
    public void onViewCreated() {
        class ShowScoreAndMissionAction extends Lambda implements Function1 {
            ShowScoreAndMissionAction() {
                super(1);
            }

            public void perform(SingleModeScoreContract.View it) {
                view.showScore(game);
                view.showMission();
                showHighScoreBonus();
            }

            @Override
            public Object invoke(Object o) {
                perform((SingleModeScoreContract.View) o);
                return Unit.INSTANCE;
            }
        }
        whenViewActive(new ShowScoreAndMissionAction());
        trackGameEnd();
    }

    @Override
    public void onViewDestroyed() {
        subscriptions.clear();
    }

    /**
     * The ad space is optional. When present, it is shown on start and disposed on stop.
     */
    @Override
    public void onViewStarted() {
        if (adSpace != null) {
            adSpace.show();
        }
    }

    @Override
    public void onViewStopped() {
        if (adSpace != null) {
            adSpace.dispose();
        }
    }

    /**
     * Builds a Glide bitmap request and a URL generator bound to the given context. Both are
     * reused by every later image download.
     */
    @Override
    public void useContext(Context context) {
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();
        fromGlide = asBitmap;
        preguntadosUrlGenerator = new PreguntadosUrlGenerator(context);
    }
}
