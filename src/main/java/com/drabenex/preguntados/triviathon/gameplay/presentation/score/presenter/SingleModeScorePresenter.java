/*
 * Drives the score screen shown after a single-mode game. On creation it renders the finished game
 * and tracks the end view, and it shows or disposes the ad space as the view starts and stops.
 * Close and try-again both grant the game's first reward. Try-again also creates a new game in the
 * background, downloads images for questions with media, and then hands the game to the main
 * presenter. useContext supplies the Glide builder and URL generator that the download uses. All
 * Rx work lives in one CompositeDisposable, which is cleared on close and on view destruction.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.score.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.gameplay.core.action.CreateGame;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.Placement;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImagesListener;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.score.SingleModeScoreContract;
import com.drabenex.preguntados.triviathon.utils.cache.InstanceCache;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.triviathon.utils.media.MediaUrlGenerator;
import com.drabenex.preguntados.triviathon.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleModeScorePresenter implements SingleModeScoreContract.Presenter, DownloadQuestionImagesListener {
    private final CreateGame createGameAction;
    /**
     * Set only by useContext and passed as-is to DownloadQuestionImages.
     */
    private RequestBuilder<Bitmap> fromGlide;
    private final IncreaseCoins increaseCoins;
    private final TriviathonAnalytics imageTracker;
    private final ExceptionLogger exceptionLogger;
    /**
     * Also set only by useContext, for the image download.
     */
    private MediaUrlGenerator preguntadosUrlGenerator;
    private final InMemoryQuestionImages questionImagesRepository;
    private final SingleModeWithImagesMainContract.Presenter presenterMain;
    private final CompositeDisposable subscriptions;
    private final AdSpace adSpace;
    private final SingleModeAnalyticsTracker analytics;
    private final SingleModeScoreContract.View view;
    /**
     * Starts as the finished game; onGameCreated replaces it, and after that the reward and
     * download callbacks read the new game.
     */
    private Game game;

    public SingleModeScorePresenter(SingleModeWithImagesMainContract.Presenter presenterMain, SingleModeScoreContract.View view, Game game, ExceptionLogger exceptionLogger, CreateGame createGameAction, SingleModeAnalyticsTracker analytics, IncreaseCoins increaseCoins, AdSpace adSpace, TriviathonAnalytics imageTracker) {
        this.presenterMain = presenterMain;
        this.view = view;
        this.game = game;
        this.exceptionLogger = exceptionLogger;
        this.createGameAction = createGameAction;
        this.analytics = analytics;
        this.increaseCoins = increaseCoins;
        this.adSpace = adSpace;
        this.imageTracker = imageTracker;
        // Takes the shared image repository from the instance cache; construction throws
        // IllegalArgumentException if none is registered.
        Object cachedInstance = InstanceCache.INSTANCE.get(InMemoryQuestionImages.class);
        if (cachedInstance == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.questionImagesRepository = (InMemoryQuestionImages) cachedInstance;
        this.subscriptions = new CompositeDisposable();
    }

    private final void startNewGame() {
        // Uses the shared single-scheduler transformer. The loading state is shown at subscribe
        // time, success goes to onGameCreated and failure goes to onCreateGameError.
        Disposable disposable = this.createGameAction.invoke().compose(RxUtils.INSTANCE.applySingleSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                SingleModeScorePresenter.this.view.showLoading();
            }
        }).subscribe(new Consumer<Game>() {
            @Override
            public final void accept(Game it) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                singleModeScorePresenter.onGameCreated(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                singleModeScorePresenter.onCreateGameError(it);
            }
        });
        // Tracked so that clearing on close or on view destruction disposes the pending creation
        // and its callbacks.
        this.subscriptions.add(disposable);
    }

    // Runs the action only while the view is active
    private final void runOnView(Function1<? super SingleModeScoreContract.View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    private final void giveFirstReward() {
        // Grants the current game's first-reward amount as coins.
        this.increaseCoins.execute(this.game.getFirstReward().getAmount());
    }

    private final void onNewGameReady(Game game) {
        runOnView(it -> {
            view.hideLoading();
            return Unit.INSTANCE;
        });
        // This call runs even when the view is inactive, so the main presenter still receives the
        // new game.
        this.presenterMain.onNewGame(game);
    }

    private final void onCreateGameError(Throwable throwable) {
        // The error is logged before the view is touched, so it is recorded even when the view is
        // inactive.
        this.exceptionLogger.log(throwable);
        runOnView(it -> {
            view.hideLoading();
            return Unit.INSTANCE;
        });
        runOnView(it -> {
            view.showUnknownError();
            return Unit.INSTANCE;
        });
    }

    private final void playPrizeSoundIfScored() {
        if (this.game.playerHasScored()) {
            runOnView(it -> {
                view.playCollectPrizeSound();
                return Unit.INSTANCE;
            });
        }
    }

    private final void downloadQuestionImages(List<Question> list) {
        // This presenter is the listener, so completion arrives in downloadFinished.
        new DownloadQuestionImages(list, this.fromGlide, this.preguntadosUrlGenerator, this, this.questionImagesRepository, this.imageTracker).start();
    }

    private final void showHighScoreBonus() {
        if (this.game.isANewHighScore()) {
            this.view.showBonusByHighScore(this.game.getHighScoreMultiplier());
        }
    }

    private final void trackEndView() {
        // Tracks the last score together with the first reward, plus a separate event when the
        // game reports a new high score.
        this.analytics.trackShowGameEndView(this.game.getLastScore(), this.game.getFirstReward());
        if (this.game.isANewHighScore()) {
            this.analytics.trackNewHighScore();
        }
    }

    private final void onGameCreated(Game game) {
        // Replaced before the download starts, so downloadFinished hands this new game onward.
        this.game = game;
        Iterable<Question> questions = game.getQuestions();
        ArrayList arrayList = new ArrayList();
        // Keeps only questions with media; for example, if 3 of 10 questions have media, only
        // those 3 are downloaded.
        for (Question question : questions) {
            if (question.getMedia() != null) {
                arrayList.add(question);
            }
        }
        // With no media the game is ready at once; otherwise readiness waits for downloadFinished.
        if (!arrayList.isEmpty()) {
            downloadQuestionImages(arrayList);
        } else {
            onNewGameReady(this.game);
        }
    }

    @Override
    public void onCloseButtonClicked() {
        // The reward is granted before closing, and clear then cancels any game creation still
        // running.
        giveFirstReward();
        this.view.close();
        this.subscriptions.clear();
    }

    @Override
    public void onTryAgainButtonClicked() {
        // The reward and the prize sound use the finished game, because this.game changes only
        // after creation succeeds in onGameCreated.
        this.analytics.trackGameStart(Placement.RETRY);
        playPrizeSoundIfScored();
        giveFirstReward();
        startNewGame();
    }

    @Override
    public void onViewCreated() {
        // showHighScoreBonus calls the view directly, but because it runs inside this block it is
        // also skipped when the view is inactive.
        runOnView(it -> {
            view.showScore(game);
            view.showMission();
            showHighScoreBonus();
            return Unit.INSTANCE;
        });
        // Tracking runs even when the view is inactive.
        trackEndView();
    }

    @Override
    public void onViewDestroyed() {
        this.subscriptions.clear();
    }

    @Override
    public void onViewStarted() {
        AdSpace adSpace = this.adSpace;
        // A null adSpace means no ad is shown.
        if (adSpace != null) {
            adSpace.show();
        }
    }

    @Override
    public void onViewStopped() {
        AdSpace adSpace = this.adSpace;
        // With a null adSpace there is nothing to dispose.
        if (adSpace != null) {
            adSpace.dispose();
        }
    }

    @Override
    public void useContext(Context context) {
        // Builds the bitmap request builder and the media URL generator that
        // downloadQuestionImages passes to the download.
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();
        this.fromGlide = asBitmap;
        this.preguntadosUrlGenerator = new MediaUrlGenerator(context);
    }

    @Override
    public void downloadFinished() {
        // Listener callback from DownloadQuestionImages; this.game already holds the game set in
        // onGameCreated.
        onNewGameReady(this.game);
    }
}
