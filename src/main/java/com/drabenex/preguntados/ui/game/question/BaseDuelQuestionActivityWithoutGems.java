/*
 * Runs one classic-mode duel question turn as an abstract activity base: question fragments report
 * answers and extra-time choices here, and subclasses submit the turn through sendAnswerAsync,
 * whose task calls back into onPreExecute, onPostExecute and onException. A successful send rates
 * the voted answers, clears the saved question state and records turn metrics. It then either
 * shows a shift-turn error dialog or animates the sent answer, and the end of that animation
 * decides between the category wheel, an interstitial ad, the bonus roulette and closing the
 * screen. A send failure either closes the screen, when the game no longer exists, or reloads the
 * game and compares status versions to tell whether the server already took the answer. Ad spaces
 * are created in onCreate, and the banner is shown only while the rate-question view is running.
 */
package com.drabenex.preguntados.ui.game.question;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.UserEndedGameEvent;
import com.drabenex.preguntados.analytics.amplitude.ClassicModeTracker;
import com.drabenex.preguntados.analytics.amplitude.ClassicModeTrackerFactory;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository;
import com.drabenex.preguntados.analytics.amplitude.shift.turn.ShiftTurnAnalytics;
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.single.domain.model.QuestionRate;
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory;
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.AnswerDTO;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.PowerUpDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.SpinDTO;
import com.drabenex.preguntados.datasource.dto.SpinsDataDTO;
import com.drabenex.preguntados.datasource.dto.enums.EndedReason;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.core.task.SendAnswerAsyncTask;
import com.drabenex.preguntados.ui.game.question.core.task.SendAnswerListener;
import com.drabenex.preguntados.ui.game.question.preview.QuestionPreviewFragment;
import com.drabenex.preguntados.ui.game.question.rate.DuelQuestionRateFragmentWithoutGems;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelper;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelperFactory;
import com.drabenex.preguntados.user.events.GameUserEventsFactory;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;
import com.drabenex.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Abstract base for duel question screens that acts as the callback target for the question,
 * extra-time and rate fragments and for the answer-sending task.
 */
public abstract class BaseDuelQuestionActivityWithoutGems extends BaseFragmentActivity
                                                          implements QuestionFragment.Callbacks,
                                                                           GetMoreTimeFragment.Callbacks,
                                                                           DuelQuestionRateFragmentWithoutGems.Callbacks,
                                                                           SendAnswerListener {

    public static final int TIME_UP_ANSWER = -1;
    /**
     * Intent extra keys read by readIntentExtras; a caller must put the game under KEY_EXTRA_GAME
     * as a Serializable GameDTO, while the numeric and boolean extras fall back to 0 or false when
     * absent.
     */
    public static final String KEY_EXTRA_GAME = "mGameDTO";
    public static final String KEY_EXTRA_COINS = "mCoins";
    public static final String KEY_EXTRA_EXTRA_SHOTS = "mExtraShots";
    public static final String KEY_EXTRA_HAS_FREE_POWER_UP = "hasFreePowerUp";
    /**
     * Server error code that onException treats as the opponent having removed the game.
     */
    private static final int GAME_NOT_FOUND_ERROR_CODE = 305;
    /**
     * Request code that onActivityResult matches to forward a successful report to the rate
     * fragment.
     */
    private static final int ACTIVITY_REPORT_QUESTION = 123;
    /**
     * Fragment tags used to look fragments up again after they are added: the question itself, the
     * extra-time offer and the vote screen.
     */
    protected static final String sActualQuestionFragmentTag = "actual_question_fragment_tag";
    protected static final String sExtraTimeFragmentTag = "extra_time_fragment_tag";
    protected static final String sQuestionVoteFragmentTag = "question_vote_fragment_tag";
    protected WithoutCoinsHelper mWithoutCoinsHelper;
    protected GamePersistenceManager mGamePersistenceManager;
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected AnalyticsLogger mAnalyticsLogger;
    protected CredentialsManager mCredentialsManager;
    protected VibratorPlayer mVibratorPlayer;
    /**
     * Game state passed in by the intent; its status version is the baseline that
     * reloadGameAfterError compares a freshly fetched game against.
     */
    protected GameDTO mGameDTO;
    protected CategoryMapper mCategoryMapper;
    /**
     * Coin count and extra shots from the intent, passed on unchanged when
     * onVoteButtonAnimationEnded opens the category wheel.
     */
    protected long mCoins;
    protected int mExtraShots;
    protected boolean hasFreePowerUp;
    protected ShopService shopService;
    protected DtoPersistenceManager dtoPersistenceManager;
    private ClassicModeTracker classicModeTracker;
    private DiskAppConfigRepository configRepository;
    private ViewGroup bannerContainer;
    /**
     * Ad spaces start empty and are filled by initAdSpaces, so every use goes through
     * executeIfPresent or ifPresentOrElse and does nothing when no space was configured.
     */
    private Optional<AdSpace> bannerSpace = Optional.empty();
    private Optional<AdSpace> videoSpace = Optional.empty();
    private Optional<AdSpace> interstitialSpace = Optional.empty();
    private AlertDialogBuilder alertDialogBuilder;
    /**
     * Holds the config subscriptions made for the shift-turn error dialog, so they are dropped in
     * onDestroy rather than delivering a dialog to a destroyed activity.
     */
    private final CompositeDisposable subcriptions = new CompositeDisposable();
    private Disposable disposable;
    private ClassicTurnMetricsRepository classicTurnMetricsRepository;
    protected DuelQuestionRateFragmentFactory duelQuestionRateFragmentFactory;

    private void finishTurnFlow(GameDTO gameDTO) {
        finishTurn(gameDTO);
    }

    /**
     * Sets a static flag in the dialog manager so a later screen offers the mini shop; callers set
     * it only when the player has no lives left.
     */
    private void markMiniShopNeeded() {
        PreguntadosDialogManager.setNeedsToShowMiniShopFromTurnFinished();
    }

    /**
     * Skipped entirely once the fragment manager has saved its state, so no dialog is built after
     * onSaveInstanceState; otherwise it starts the config load that ends in showShiftTurnError and
     * tracks the error and the popup.
     */
    private void onShiftTurnError() {
        if (!getSupportFragmentManager().isStateSaved()) {
            subscribeToConfig();
            ShiftTurnAnalytics.trackShiftTurnError(getBaseContext());
            ActionsFactory.createPopupTrackingService().trackPopupShown("shift-turn-duel");
        }
    }

    /**
     * Tags a completed-game event with the round count and the elapsed value computed by
     * trackEndedGameDuration.
     */
    private void sendGameEndedEvent(Integer numberOfTurns, long time) {
        UserEndedGameEvent event = new UserEndedGameEvent();
        event.setReason("completed");
        event.setTurnsPlayed(numberOfTurns);
        event.setTimeElapsed(time);
        mAnalyticsLogger.tagEvent(event);
    }

    /**
     * Integer division by 3600 turns seconds into whole hours, truncating: 7200 gives 2 and 5400
     * gives 1.
     */
    private int toHours(Integer shiftTurnExpirationTime) {
        return shiftTurnExpirationTime / 3600;
    }

    /**
     * Clears both the stored answer timer and the rest of the saved turn, so a reopened game does
     * not resume a question already sent.
     */
    private void clearGamePersistence() {
        mGamePersistenceManager.clearQuestionTime();
        mGamePersistenceManager.clear();
    }

    /**
     * Elapsed time is the difference between the end and creation dates in milliseconds, divided
     * by 3,600,000 and truncated to whole hours; a game created 90 minutes before it ended reports
     * 1.
     */
    private void trackEndedGameDuration(GameDTO gameEnded) {
        long hours = (gameEnded.getEndedDate().getTime() - gameEnded.getCreated().getTime()) / (60 * 60 * 1000);
        sendGameEndedEvent(gameEnded.getRoundNumber(), hours);
    }

    /**
     * The config is built on an io thread and observed on the main thread, because
     * showShiftTurnError builds and shows a dialog.
     */
    private void subscribeToConfig() {
        subcriptions.add(configRepository.build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> showShiftTurnError(config)));
    }

    /**
     * A toggle picks the tracker: when the turn-metrics toggle is on, the classic tracker also
     * receives the referral and the opponent id; otherwise the older analytics call gets only the
     * crown flag, game id and opponent type.
     */
    private void trackTurnFinished(FragmentActivity activity, GameDTO gameDTO) {
        String opponentTypeName = opponentTypeName(gameDTO);
        Long opponentId = opponentIdOf(gameDTO);
        if (isClassicTurnMetricsEnabled()) {
            // A missing referral is sent as an empty string rather than null.
            String originalReferral = gameDTO.getOriginalReferral() != null ? gameDTO.getOriginalReferral() : "";
            classicModeTracker.trackTurnFinished(gameDTO.hasExceededFirstTurnCrownsLimit(),
                    gameDTO.getId(), opponentTypeName, originalReferral, opponentId);
            // Drops the metrics stored for this game once they are tracked; with the toggle off,
            // the entries written by saveTurnEndMetrics stay in the repository.
            classicTurnMetricsRepository.delete(gameDTO.getId());
        } else {
            PreguntadosAnalytics.trackTurnFinished(activity, gameDTO.hasExceededFirstTurnCrownsLimit(),
                    gameDTO.getId(), opponentTypeName);
        }
    }

    /**
     * The banner is embedded in banner_container_v2, and the same view is kept in bannerContainer;
     * if the layout lacks that id, the later visibility calls in onRateQuestionViewStarted and
     * onRateQuestionViewStopped would dereference null.
     */
    private void initBannerSpace() {
        bannerSpace = AdSpaceExtensionsKt.embeddedAdSpace("banner_rater", this,
                bannerContainer = findViewById(R.id.banner_container_v2));
    }

    private ApiClassicGameService createClassicGameService() {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(this, ApiClassicGameService.class);
    }

    /**
     * Builds a rating from the answer id plus the enum names of the game's language code and of
     * the answer's vote; answers reach here only after hasVote has filtered out those without a
     * vote.
     */
    private QuestionRate createQuestionRate(GameDTO gameDTO, AnswerDTO answerDTO) {
        return new QuestionRate(answerDTO.getId(),
                gameDTO.getLanguageCode().name(),
                answerDTO.getVote().name());
    }

    /**
     * Builds, but does not show, a dialog with a title, a message chosen by
     * getShiftTurnErrorMessage and a single accept button.
     */
    private Dialog onShiftTurnError2(Integer shiftTurnExpirationTime) {
        return alertDialogBuilder.withTitle(getString(R.string.shift_turn_error_title))
                .withMessage(getShiftTurnErrorMessage(shiftTurnExpirationTime))
                .withPositiveButton(getString(R.string.accept))
                .create();
    }

    /**
     * Used after a server error while sending, to decide from the server's copy of the game
     * whether the answer was actually recorded.
     */
    private void reloadGameAfterError(final long gameId, final Exception exception) {
        // The anonymous task reaches the activity's private members through the static accessors
        // defined below.
        new GameRequestAsyncTask() {

            @Override
            public void onException(FragmentActivity activity, Exception exception) {
                super.onException(activity, exception);

                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);

                Fragment currentFragment = currentFragmentFor(BaseDuelQuestionActivityWithoutGems.this);
                if (currentFragment instanceof DuelQuestionRateFragmentWithoutGems) {
                    ((DuelQuestionRateFragmentWithoutGems) currentFragment).onSentAnswerError();
                }
            }

            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);

                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), true);
            }

            @Override
            public GameDTO doInBackground() {
                // Runs on the task's background thread, so blocking on the data source does not
                // stall the UI.
                return mPreguntadosDataSource.getGame(gameId).blockingGet();
            }

            @Override
            public void onPostExecute(FragmentActivity activity, GameDTO gameDTO) {
                super.onPostExecute(activity, gameDTO);

                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);

                // A status version that differs from the one this screen started with means the
                // server already advanced the game, so the turn is treated as sent: local state is
                // cleared and the sent-answer animation runs. A null game or an unchanged version
                // falls through to the failure path.
                if (gameDTO != null && gameDTO.getStatusVersion() != mGameDTO.getStatusVersion()) {
                    clearGamePersistenceOf(BaseDuelQuestionActivityWithoutGems.this);
                    Logger.i("BaseQuestionActivity", "Estado corrupto, borrando...");
                    animateSentAnswerOf(BaseDuelQuestionActivityWithoutGems.this, gameDTO);
                } else {
                    // Re-enters this task's own onException with the original send error, which
                    // hides the loader and tells the rate fragment that sending failed.
                    onException(activity, exception);
                }

            }
        }.execute(this);
    }

    /**
     * Used when the interstitial closes: opens the roulette if allowed, flags the mini shop when
     * no lives remain, then closes the screen.
     */
    private void finishTurn(GameDTO gameDTO) {
        openBonusRouletteIfNeeded(gameDTO);

        // The lives check blocks the calling thread until the lives action emits.
        if (!hasLivesToPlay2()) {
            markMiniShopNeeded();
        }
        finish();
    }

    private boolean isGameNotFoundError(PreguntadosException preguntadosException) {
        return preguntadosException.getCode() == GAME_NOT_FOUND_ERROR_CODE;
    }

    @NonNull
    private Long opponentIdOf(GameDTO gameDTO) {
        return gameDTO.getOpponent().getId();
    }

    @NonNull
    private String opponentTypeName(GameDTO gameDTO) {
        return gameDTO.isRandomGame() ? "random" : "friend";
    }

    /**
     * The question fragment may be registered under either of two tags, so "main_tag" is tried
     * first and the actual-question tag second; the result is null if neither is present.
     */
    private QuestionFragment findQuestionFragment() {
        QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager()
                .findFragmentByTag("main_tag");

        if (fragment == null)
            fragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag(
                    sActualQuestionFragmentTag);

        return fragment;
    }

    /**
     * A known expiration is shown in whole hours (86400 seconds reads as 24); a null expiration
     * uses the generic error text instead.
     */
    private String getShiftTurnErrorMessage(Integer shiftTurnExpirationTime) {
        String message;
        if (isNotNull(shiftTurnExpirationTime)) {
            message = getString(R.string.shift_turn_error_txt, toHours(shiftTurnExpirationTime));
        } else {
            message = getString(R.string.shift_turn_default_error_txt);
        }
        return message;
    }

    /**
     * Decided only by the server's roulette-availability flag, not by the ended state or reason.
     */
    private boolean isEndedNormally(GameDTO gameEnded) {
        return gameEnded.isBonusRouletteAvailable();
    }

    /**
     * Blocks the calling thread until the lives action emits, then reads whether any life can be
     * used.
     */
    private boolean hasLivesToPlay2() {
        return LivesInstanceProvider.provideGetLivesAction().execute().blockingGet().hasLivesToPlay();
    }

    /**
     * Fetches shared instances from their providers; onCreate calls this before super.onCreate, so
     * the fields are set before the superclass's creation code runs.
     */
    private void initDependencies() {
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        dtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
        shopService = ShopProvider.provide();
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        mVibratorPlayer = VibratorPlayerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        classicModeTracker = ClassicModeTrackerFactory.create();
        classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
    }

    /**
     * Missing extras leave mGameDTO null, coins and extra shots at 0 and the free power-up flag
     * false.
     */
    private void readIntentExtras() {
        mGameDTO = (GameDTO) getIntent().getSerializableExtra(KEY_EXTRA_GAME);
        mCoins = getIntent().getLongExtra(KEY_EXTRA_COINS, 0);
        mExtraShots = getIntent().getIntExtra(KEY_EXTRA_EXTRA_SHOTS, 0);
        hasFreePowerUp = getIntent().getBooleanExtra(KEY_EXTRA_HAS_FREE_POWER_UP, false);
    }

    private boolean isClassicBonusRouletteDisabled() {
        return TogglesModule.getTogglesService()
                .find("is_classic_bonus_roulette_disabled", false)
                .isEnabled();
    }

    private boolean isClassicTurnMetricsEnabled() {
        return TogglesModule.getTogglesService()
                .find("is_classic_mode_turn_finish_metrics_enabled", false)
                .isEnabled();
    }

    /**
     * Requires only the server's roulette flag; shouldStartBonusRoulette adds the sponsored and
     * toggle conditions.
     */
    private boolean canShowBonusRoulette(GameDTO gameEnded) {
        return isEndedNormally(gameEnded);
    }

    /**
     * Used for duration tracking: true only when the game is over and ended for the normal reason.
     */
    private boolean isEndedNormally2(GameDTO gameEnded) {
        return gameEnded.isEnded() && gameEnded.getEndedReason() == EndedReason.NORMAL;
    }

    private boolean isOpponentTurn(GameDTO gameEnded) {
        return !gameEnded.isMyTurn();
    }

    /**
     * True when the turn passed to the opponent and the first-turn crown limit was not exceeded;
     * only then does the end-of-vote flow show an interstitial and consider the roulette.
     */
    private boolean isOpponentTurnBelowCrownLimit(GameDTO gameEnded) {
        return !gameEnded.isMyTurn() && !gameEnded.hasExceededFirstTurnCrownsLimit();
    }

    private boolean isNotNull(Integer shiftTurnExpirationTime) {
        return shiftTurnExpirationTime != null;
    }

    private static void setInterstitialTracking(FullscreenAdSpaceConfigurator it) {
        it.setCustomTrackingProperties(InterstitialTrackingProperties.classic());
    }

    private static void setSecondChancePlacement(FullscreenAdSpaceConfigurator it) {
        it.setPlacement("second-chance");
        it.setGameMode("classic");
    }

    private static boolean hasVote(AnswerDTO it) {
        return it.getVote() != null;
    }

    private QuestionRate toQuestionRate(GameDTO gameDTO, AnswerDTO answerDTO) {
        return createQuestionRate(gameDTO, answerDTO);
    }

    private static void onRateAnswersSuccess() throws Throwable {}

    private static void onRateAnswersError(Throwable error) throws Throwable {}

    /**
     * Closing is detected either by completion or by a failure to show, so the follow-up runs even
     * when the ad never appears.
     */
    private static void runOnAdClosed(Runnable onAdClosed, AdSpaceEvent it) {
        if (it.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW)) {
            onAdClosed.run();
        }
    }

    /**
     * The observer is added before show() so that events raised while showing are not missed.
     */
    private static void showAdThen(Runnable onAdClosed, AdSpace it) {
        it.addObserver(e -> runOnAdClosed(onAdClosed, e));
        it.show();
    }

    /**
     * Creates the interstitial space with classic-mode tracking properties and preloads it so it
     * can be shown later at the end of a turn.
     */
    private void loadInterstitial() {
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace("interstitial_v2", this,
                it -> setInterstitialTracking(it));
        interstitialSpace.executeIfPresent(AdSpace::preload);
    }

    /**
     * The rewarded space is tagged as the second-chance placement in classic mode and preloaded;
     * onSecondChance preloads it again.
     */
    private void loadVideoSpace() {
        videoSpace = AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", this,
                it -> setSecondChancePlacement(it));
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    /**
     * The sponsored check reads the game this screen started with, while the roulette flag comes
     * from the updated game; a disabled-roulette toggle vetoes the roulette in every case.
     */
    private boolean shouldStartBonusRoulette(GameDTO gameDTO) {
        return !mGameDTO.isSponsored() &&
                canShowBonusRoulette(gameDTO) &&
                !isClassicBonusRouletteDisabled();
    }

    private void showShiftTurnError(PreguntadosAppConfig it) {
        this.onShiftTurnError2(it.getShiftTurnExpirationTime()).show();
    }

    /**
     * The rate fragment plays its own sent-answer animation and is expected to call
     * onVoteButtonAnimationEnded afterwards; with the plain question fragment showing, the
     * end-of-animation flow runs at once, and with any other fragment nothing happens.
     */
    private void animateSentAnswer(GameDTO gameDTO) {
        if (getCurrentFragment() instanceof DuelQuestionRateFragmentWithoutGems) {
            ((DuelQuestionRateFragmentWithoutGems) getCurrentFragment()).onSentAnswerAnimation(gameDTO);
        } else if (getCurrentFragment() instanceof QuestionFragment) {
            onVoteButtonAnimationEnded(gameDTO);
        }
    }

    /**
     * Stores "crown_duel" as the end reason under the game id before trackTurnFinished runs for
     * the same turn.
     */
    private void saveTurnEndMetrics(Long gameId) {
        classicTurnMetricsRepository.save(gameId, ClassicTurnMetrics.ATTRIBUTE_END_REASON.getKey(), "crown_duel");
    }

    /**
     * Only voted answers are sent; for example, three answers of which one has a vote produce a
     * single rate.
     */
    private void rateAnswers(GameDTO gameDTO, AnswerListDTO answerListDTO) {
        List<QuestionRate> rates = Stream.of(answerListDTO.getAnswers())
                .filter(it -> hasVote(it))
                .map(it -> toQuestionRate(gameDTO, it))
                .toList();

        // The rate call runs on an io thread and its outcome is observed on the main thread.
        Completable.fromPublisher(ActionsFactory.createRateQuestion().invoke(gameDTO.getId(), rates).toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onRateAnswersSuccess(), error -> onRateAnswersError(error));
    }

    private void onAnswersReceived(GameDTO gameDTO, AnswerListDTO answerListDTO) {
        rateAnswers(gameDTO, answerListDTO);
    }

    private void startBonusRoulette(long gameId, int roundNumber) {
        startActivity(BonusRouletteSelectorActivity.newIntent(this, gameId, roundNumber));
    }

    private void openBonusRouletteIfNeeded(GameDTO gameDTO) {
        if (shouldStartBonusRoulette(gameDTO)) {
            startBonusRoulette(gameDTO.getId(), gameDTO.getRoundNumber());
        }
    }

    private void showInterstitial() {
        interstitialSpace.executeIfPresent(AdSpace::show);
    }

    /**
     * Without an interstitial space, the follow-up runs immediately so the turn still finishes.
     */
    private void showInterstitialThen(Runnable onAdClosed) {
        interstitialSpace.ifPresentOrElse(it -> showAdThen(onAdClosed, it), onAdClosed);
    }

    // Accessors used by the game reload task in reloadGameAfterError

    public static void clearGamePersistenceOf(BaseDuelQuestionActivityWithoutGems activity) {
        activity.clearGamePersistence();
    }

    public static void animateSentAnswerOf(BaseDuelQuestionActivityWithoutGems activity, GameDTO gameDTO) {
        activity.animateSentAnswer(gameDTO);
    }

    public static Fragment currentFragmentFor(BaseDuelQuestionActivityWithoutGems baseDuelQuestionActivityWithoutGems) {
        return baseDuelQuestionActivityWithoutGems.getCurrentFragment();
    }

    /**
     * Scans the configured power-ups by enum identity and returns the first matching cost, or 0
     * when the power-up is not listed.
     */
    public int getPowerUpCost(PowerUp powerUp) {
        for (PowerUpDTO powerUpDTO : mPreguntadosDataSource.getAppConfig().getPowerUps()) {
            if (powerUpDTO.getName() == powerUp) {
                return powerUpDTO.getCost();
            }
        }
        return 0;
    }

    @CallSuper
    public void initAdSpaces() {
        loadInterstitial();
        loadVideoSpace();
        initBannerSpace();
    }

    /**
     * Returns the first spin of the given type, or null when the game has no spin data or no spin
     * of that type.
     */
    @Nullable
    public SpinDTO getSpinBySpinType(GameDTO gameDTO, SpinType wildcard) {
        SpinsDataDTO data = gameDTO.getSpinsData();
        if (data != null) {
            for (SpinDTO spinDTO : data.getSpins()) {
                if (spinDTO.getType() == wildcard) {
                    return spinDTO;
                }
            }
        }
        return null;
    }

    //region overrides

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_question_layout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the report request reaches the rate fragment; other request
        // codes are left to the superclass.
        if (requestCode == ACTIVITY_REPORT_QUESTION) {
            if (resultCode == RESULT_OK) {
                Fragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof DuelQuestionRateFragmentWithoutGems) {
                    ((DuelQuestionRateFragmentWithoutGems) currentFragment).onReportSuccessfull();
                }
            }
        }
    }

    @Override
    public void onAnsweredQuestion(Integer answerId, ArrayList<PowerUp> powerUps) {
        // The null check allows an answer callback that arrives before initDependencies has set
        // the manager.
        if (mGamePersistenceManager != null) {
            mGamePersistenceManager.setAnswer(answerId);
            mGamePersistenceManager.clearQuestionTime();
        }
    }

    @Override
    public void onAskForExtraTime() {
        addFragment(GetMoreTimeFragment.getInstance(), sExtraTimeFragmentTag, false);
    }

    @Override
    public void onCorrectAnswer() {}

    /**
     * Dialog builder, intent extras and dependencies are prepared before super.onCreate; ad spaces
     * are created after it, since initBannerSpace looks up a view from the content layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        alertDialogBuilder = new AlertDialogBuilder(this);
        readIntentExtras();
        initDependencies();
        StatusBarUtils.makeStatusBarTransparent(this);
        duelQuestionRateFragmentFactory = new DuelQuestionRateFragmentFactory();
        super.onCreate(savedInstanceState);
        configRepository = DiskAppConfigRepositoryProvider.provide();
        disposable = Disposable.empty();
        initAdSpaces();
    }

    /**
     * Disposes the config subscriptions before the activity is torn down, so a late config result
     * cannot show the shift-turn dialog.
     */
    @Override
    public void onDestroy() {
        subcriptions.dispose();
        super.onDestroy();
    }

    /**
     * Declining extra time must reach the question fragment exactly once.
     */
    @Override
    public void onDontGiveExtraTime() {
        // Read before handleExtraTime removes the fragment; when the offer was showing,
        // handleExtraTime already sends the decline to the question fragment.
        boolean extraTimeShown = getSupportFragmentManager().findFragmentByTag(sExtraTimeFragmentTag) != null;
        handleExtraTime(false);

        QuestionFragment questionFragment = findQuestionFragment();

        // Without a visible offer, handleExtraTime does nothing, so the decline is sent here
        // instead.
        if (!extraTimeShown && questionFragment != null) {
            questionFragment.onDontGetExtraTime();
        }
    }

    /**
     * Receives send failures from the answer task after it has shown the loader, so the loader is
     * hidden first.
     */
    @Override
    public void onException(FragmentActivity activity, Exception exception, ErrorManagedAsyncTask task) {
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);

        // Server errors with code 305 close the screen: the default error display is turned off, a
        // toast explains that the opponent removed the game, and saved turn state is cleared.
        if (exception instanceof PreguntadosException) {
            if (isGameNotFoundError((PreguntadosException) exception)) {
                task.setShowError(false);
                Toast.makeText(activity,
                        getString(R.string.opponent_removed_game),
                        Toast.LENGTH_LONG).show();
                clearGamePersistence();
                finish();
            } else {
                // Any other server error may still have recorded the answer, so the game is
                // fetched again and its status version decides what happens next.
                reloadGameAfterError(mGameDTO.getId(), exception);
            }
        } else {
            // Errors that are not server errors skip the reload and only tell the rate fragment
            // that sending failed.
            if (getCurrentFragment() instanceof DuelQuestionRateFragmentWithoutGems) {
                ((DuelQuestionRateFragmentWithoutGems) getCurrentFragment()).onSentAnswerError();
            }
        }
    }

    /**
     * Accepting removes the offer and restarts the question's timer, with the opponent type
     * derived from whether the game is random.
     */
    @Override
    public void onGiveExtraTime() {
        handleExtraTime(true);
        QuestionFragment questionFragment = findQuestionFragment();

        if (questionFragment != null) {
            questionFragment.onGetExtraTime(
                    mGameDTO.isRandomGame() ? OpponentType.RANDOM : OpponentType.FRIEND);
        }
    }

    @Override
    public void onIncorrectAnswer() {
        // Incorrect answers trigger a vibration of length 200 on the player's device.
        mVibratorPlayer.vibrate(this, 200);
    }

    @Override
    public void onPause() {

        // Disposes the disposable field each time the activity pauses.
        if (disposable != null) {
            disposable.dispose();
        }

        super.onPause();
    }

    @Override
    public void onPostExecute(FragmentActivity activity, GameDTO gameDTO, boolean showShiftTurnError, AnswerListDTO answerListDTO) {
        // Voted answers are rated first, independently of the rest of the turn handling.
        onAnswersReceived(gameDTO, answerListDTO);
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);
        // The turn is stored on the server, so the local answer and timer state are no longer
        // needed.
        clearGamePersistence();

        if (isEndedNormally2(gameDTO)) {
            trackEndedGameDuration(gameDTO);
        }
        // Turn-end metrics are written and tracked only when the turn passed to the opponent.
        if (isOpponentTurn(gameDTO)) {
            saveTurnEndMetrics(gameDTO.getId());
            trackTurnFinished(activity, gameDTO);

            // A shift-turn error dialog replaces the sent-answer animation, so the screen stays
            // open and the end-of-turn flow does not run.
            if (showShiftTurnError && !gameDTO.hasExceededFirstTurnCrownsLimit()) {
                onShiftTurnError();

                return;
            }
        }

        // Every other result goes through the animation, which ends in onVoteButtonAnimationEnded.
        animateSentAnswer(gameDTO);
    }

    @Override
    public void onPreExecute(FragmentActivity activity) {
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), true);
    }

    @Override
    public void onPreviewQuestion(QuestionDTO question, int categoryImage) {
        // Shows the question preview as a dialog fragment under its own tag.
        QuestionPreviewFragment.newInstance(question, categoryImage)
                .show(getSupportFragmentManager(), "fragment_question_preview");
    }

    @Override
    public void onRateQuestionViewStarted() {
        // The banner is visible only while the rate-question view runs; it is preloaded in onStart
        // and disposed when the view stops.
        bannerContainer.setVisibility(View.VISIBLE);
        bannerSpace.executeIfPresent(AdSpace::show);
    }

    @Override
    public void onRateQuestionViewStopped() {
        bannerContainer.setVisibility(View.GONE);
        bannerSpace.executeIfPresent(AdSpace::dispose);
    }

    @Override
    public void onReportQuestion(QuestionDTO question) {

    }


    @Override
    public void onSecondChance() {
        // Preloads the rewarded space again so a fresh ad is ready for another second-chance
        // offer.
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    @Override
    public void onStart() {
        // The shop service is registered for the started period only and unregistered in onStop.
        shopService.register(this);
        bannerSpace.executeIfPresent(AdSpace::preload);
        super.onStart();
    }

    @Override
    public void onStop() {
        shopService.unregister(this);
        super.onStop();
    }

    @Override
    public void onVoteButtonAnimationEnded(GameDTO gameDTO) {
        // Opening the category wheel does not end this method, so the later checks still run and
        // the screen finishes afterwards.
        if (gameDTO.shouldGoToWheel()) {
            startActivity(CategoryActivity.getIntent(this, gameDTO, mCoins, mExtraShots, false));
        }

        // Any result where the turn is no longer the player's counts as a finished classic turn
        // for the user events.
        if (!gameDTO.isMyTurn()) {
            GameUserEventsFactory.getGameUserEvents().saveUserFinishedAClassicGameTurn();
        }

        // Only turns that pass to the opponent under the crown limit show an interstitial and
        // consider the bonus roulette.
        if (isOpponentTurnBelowCrownLimit(gameDTO)) {
            if (AdSpaceExtensionsKt.isFullscreenAdCloseObservedEnabled(TogglesModule.getTogglesService())) {
                // With the ad-close toggle on, finishing waits until the interstitial completes or
                // fails to show, and finishTurnFlow then handles the roulette, the mini-shop flag
                // and the close.
                showInterstitialThen(() -> finishTurnFlow(gameDTO));
                return;
            }

            // Without the toggle, the roulette, the interstitial and the mini-shop flag are
            // started together and the screen finishes at once below.
            openBonusRouletteIfNeeded(gameDTO);
            showInterstitial();

            if (!hasLivesToPlay2()) {
                markMiniShopNeeded();
            }
        }

        // Reached in every path except the deferred-ad path, so the screen closes even when the
        // player keeps the turn.
        finish();
    }
    //endregion

    public void handleExtraTime(boolean giveExtraTime) {
        // Does nothing unless the extra-time offer is currently added; otherwise it removes the
        // offer and, on a decline, tells the question fragment.
        Fragment uiFragment = getSupportFragmentManager().findFragmentByTag(sExtraTimeFragmentTag);

        if (uiFragment != null) {

            removeFragment(uiFragment);

            QuestionFragment questionFragment = findQuestionFragment();

            if (!giveExtraTime && questionFragment != null) {
                questionFragment.onDontGetExtraTime();
            }
        }
    }

    public boolean sendAnswer(AnswerListDTO answerListDTO) {
        // A plain send is never a second chance; the return value is whatever the answer task's
        // execute reports.
        return sendAnswerAsync(answerListDTO, false);
    }

    @Override
    public void setWindowHeaderColor(int windowHeaderColor) {
        Window window = getWindow();
        // The window can be null, for example before the activity is attached, so the color is
        // applied only when it exists.
        if (window != null) {
            window.setStatusBarColor(windowHeaderColor);
        }
    }

    /**
     * Builds the answer task with a retrofit client using the default exception mapper, the game
     * from the intent and the second-chance flag; the activity is passed both as the listener
     * argument and to execute, so results come back through onPreExecute, onPostExecute and
     * onException.
     */
    public boolean sendAnswerAsync(AnswerListDTO answerListDTO, boolean secondChance) {
        return new SendAnswerAsyncTask(createClassicGameService(),
                answerListDTO,
                mGameDTO,
                this,
                secondChance,
                CredentialsManager.getInstance(),
                mPreguntadosDataSource).execute(this);
    }

}
