/*
 * Runs the shared flow of a duel question screen: it reads the game, coins and extra shots from
 * the launching intent, builds its collaborators and ad spaces, and answers callbacks from the
 * question, extra-time and rating fragments and from the send-answer task. Answers are recorded in
 * the game persistence manager, then sendAnswersWithShiftTurn starts a SendAnswerAsyncTask whose
 * onPostExecute submits ratings, clears local game state, tracks the game or turn ending, awards
 * gem points and hands the result to the current fragment. The rating fragment later calls
 * onVoteButtonAnimationEnded, which picks the next screen (gacha room, category wheel, bonus
 * roulette, interstitial) and finishes. Server errors other than "game not found" go to
 * reloadGame, which compares status versions to decide whether the local state is stale.
 */
package com.drabenex.preguntados.ui.game.question;

import android.app.Activity;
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
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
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
import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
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
import com.drabenex.preguntados.ui.game.question.rate.DuelQuestionRateFragment;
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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Subclasses supply the concrete question screens; this class holds the game, the ad spaces and
 * the end-of-turn routing they share.
 */
public abstract class BaseDuelQuestionActivity extends BaseFragmentActivity
        implements QuestionFragment.Callbacks, GetMoreTimeFragment.Callbacks, DuelQuestionRateFragment.Callbacks,
        SendAnswerListener {

    /**
     * A PreguntadosException with this code is handled in onException by closing the screen
     * instead of reloading the game.
     */
    private final static int GAME_NOT_FOUND_ERROR_CODE = 305;
    private static final String GEM_POINT_TRANSACTION_REFERRAL = "gem_points";
    /**
     * Intent extra keys read by readIntentExtras; a launcher must use the same keys for the values
     * to arrive.
     */
    public static final String KEY_EXTRA_GAME = "mGameDTO";
    public static final String KEY_EXTRA_COINS = "mCoins";
    public static final String KEY_EXTRA_EXTRA_SHOTS = "mExtraShots";
    public static final String KEY_EXTRA_HAS_FREE_POWER_UP = "hasFreePowerUp";
    public static final int TIME_UP_ANSWER = -1;
    protected static final String sActualQuestionFragmentTag = "actual_question_fragment_tag";
    protected static final String sExtraTimeFragmentTag = "extra_time_fragment_tag";
    protected static final String sQuestionVoteFragmentTag = "question_vote_fragment_tag";

    /**
     * Looked up in initBannerAd and only made visible while the rating view is active.
     */
    private ViewGroup bannerContainer;
    /**
     * The three ad spaces stay empty until initAds fills them, so every use goes through
     * executeIfPresent or ifPresentOrElse and does nothing if a space was not created.
     */
    private Optional<AdSpace> bannerSpace = Optional.empty();
    private Optional<AdSpace> videoSpace = Optional.empty();
    private Optional<AdSpace> interstitialSpace = Optional.empty();
    /**
     * Request code matched in onActivityResult to tell the rating fragment that a report went
     * through.
     */
    private static final int ACTIVITY_REPORT_QUESTION = 123;
    protected WithoutCoinsHelper mWithoutCoinsHelper;
    protected long mCoins;
    protected int mExtraShots;
    protected VibratorPlayer mVibratorPlayer;

    protected GamePersistenceManager mGamePersistenceManager;
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected GameDTO mGameDTO;
    protected CategoryMapper mCategoryMapper;
    protected AnalyticsLogger mAnalyticsLogger;
    protected boolean hasFreePowerUp;
    /**
     * Set by onGemPointsWon and consumed by awardGemPoints after the answers are sent; zero means
     * nothing is awarded.
     */
    private int mGemPointsWon = 0;

    protected CredentialsManager mCredentialsManager;
    protected DtoPersistenceManager dtoPersistenceManager;
    protected DuelQuestionRateFragmentFactory duelQuestionRateFragmentFactory;
    protected ShopService shopService;
    private IncreaseGems increaseGems;
    private AlertDialogBuilder alertDialogBuilder;
    private DiskAppConfigRepository configRepository;
    private Disposable disposable;
    /**
     * Holds the app-config subscription for the shift-turn dialog and is disposed in onDestroy.
     */
    private final CompositeDisposable subcriptions = new CompositeDisposable();
    private ClassicModeTracker classicModeTracker;
    private ClassicTurnMetricsRepository classicTurnMetricsRepository;

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_question_layout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three conditions must hold: matching request code, RESULT_OK, and the rating
        // fragment on screen; any other result is ignored.
        if (requestCode == ACTIVITY_REPORT_QUESTION) {
            if (resultCode == Activity.RESULT_OK) {
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof DuelQuestionRateFragment) {
                    ((DuelQuestionRateFragment) fragment).onReportSuccessfull();
                }
            }
        }
    }

    @Override
    public void onAnsweredQuestion(Integer answer, ArrayList<PowerUp> powerUps) {
        // Stores the chosen answer and drops the saved question time, so a restored screen does
        // not resume the timer for an already answered question.
        if (mGamePersistenceManager != null) {
            mGamePersistenceManager.setAnswer(answer);
            mGamePersistenceManager.clearQuestionTime();
        }
    }

    @Override
    public void onAskForExtraTime() {
        // The extra-time offer is added on top of the question, tagged so removeExtraTimeFragment
        // can find it later.
        addFragment(GetMoreTimeFragment.getInstance(), sExtraTimeFragmentTag, false);
    }

    @Override
    public void onCorrectAnswer() {
        // DO NOTHING
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent extras and dependencies are set before super.onCreate, so these fields are
        // already assigned while the base class's onCreate runs.
        alertDialogBuilder = new AlertDialogBuilder(this);
        readIntentExtras();
        initDependencies();
        StatusBarUtils.makeStatusBarTransparent(this);
        duelQuestionRateFragmentFactory = new DuelQuestionRateFragmentFactory();
        // initAds runs after this call; initBannerAd looks up the banner container by id, so the
        // layout must be in place by then.
        super.onCreate(savedInstanceState);
        configRepository = DiskAppConfigRepositoryProvider.provide();
        // Starts as an empty disposable so the onPause dispose has something to call.
        disposable = Disposable.empty();
        initAds();
    }

    @CallSuper
    public void initAds() {
        // All three ad spaces are created and preloaded here; subclasses overriding this must call
        // super so the spaces are not left empty.
        loadInterstitial();
        initRewardedVideoAd();
        initBannerAd();
    }

    @Override
    public void onDestroy() {
        subcriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void onDontGiveExtraTime() {
        // Passing true keeps removeExtraTimeFragment from notifying the question fragment; the
        // notification is sent just below instead, so it happens once.
        removeExtraTimeFragment(true);
        QuestionFragment questionFragment = findQuestionFragment();
        if (questionFragment != null) {
            questionFragment.onDontGetExtraTime();
        }
    }

    @Override
    public void onException(FragmentActivity activity, Exception exception, ErrorManagedAsyncTask task) {
        // The loading dialog opened in onPreExecute is closed first, whatever branch follows.
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);

        if (exception instanceof PreguntadosException) {
            // For code 305 the task's own error display is turned off, a toast explains the
            // opponent removed the game, the local state is wiped and the screen closes.
            if (isGameNotFoundError((PreguntadosException) exception)) {
                task.setShowError(false);
                Toast.makeText(activity, getString(R.string.opponent_removed_game), Toast.LENGTH_LONG).show();
                clearGameState();
                finish();
            } else {
                // Any other server error triggers a fresh fetch of the game to check whether the
                // local state is out of date.
                reloadGame(mGameDTO.getId(), exception);
            }
        } else {
            // Non-server errors only reach the rating fragment, which can let the user retry;
            // other fragments get no notice.
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof DuelQuestionRateFragment) {
                ((DuelQuestionRateFragment) fragment).onSentAnswerError();
            }
        }
    }
    @Override
    public void onGemPointsWon(int gemPointsWon) {
        mGemPointsWon = gemPointsWon;
    }

    @Override
    public void onGiveExtraTime() {
        removeExtraTimeFragment(true);

        QuestionFragment questionFragment = findQuestionFragment();
        if (questionFragment != null) {
            // The opponent type passed on is RANDOM for random games and FRIEND otherwise.
            questionFragment.onGetExtraTime(mGameDTO.isRandomGame() ? OpponentType.RANDOM : OpponentType.FRIEND);
        }
    }

    @Override
    public void onIncorrectAnswer() {
        // Vibrates the device for 200 through the shared vibrator helper as feedback for a wrong
        // answer.
        mVibratorPlayer.vibrate(this, 200);
    }

    @Override
    public void onPause() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onPostExecute(FragmentActivity activity, GameDTO gameDTO, boolean shiftTurn, AnswerListDTO answerListDTO) {
        // Ratings are submitted before anything else, so they go out even when the shift-turn
        // error below returns early.
        submitRatings(gameDTO, answerListDTO);
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);
        clearGameState();
        // Only a game that ended with reason NORMAL is tracked as ended.
        if (isNormallyEnded(gameDTO)) {
            trackGameEnded(gameDTO);
        }
        if (isOpponentTurn(gameDTO)) {
            // The end reason is saved before tracking, because trackClassicTurnFinished deletes
            // the stored metrics for this game when turn metrics are enabled.
            saveTurnEndReason(gameDTO.getId());
            trackClassicTurnFinished(activity, gameDTO);
            // A shift-turn request that did not exceed the first-turn crown limit stops here with
            // an error dialog, skipping the gem award and the answer animation.
            if (shiftTurn && !gameDTO.hasExceededFirstTurnCrownsLimit()) {
                showShiftTurnError();
                return;
            }
        }
        // Gem points are converted only after the turn is accepted, then the current fragment is
        // told to play its sent-answer animation.
        awardGemPoints();
        notifySentAnswerAnimation(gameDTO);
    }

    @Override
    public void onPreExecute(FragmentActivity activity) {
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), true);
    }

    @Override
    public void onPreviewQuestion(QuestionDTO question, int turnTime) {
        QuestionPreviewFragment questionPreviewFragment = QuestionPreviewFragment.newInstance(question, turnTime);
        questionPreviewFragment.show(getSupportFragmentManager(), "fragment_question_preview");
    }

    @Override
    public void onRateQuestionViewStarted() {
        // The banner is shown only while the rating view is active and disposed when it stops,
        // then preloaded again on the next onStart.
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
        // DO NOTHING
    }

    @Override
    public void onSecondChance() {
        // Only preloads the rewarded video; showing it is left to whoever offers the second
        // chance.
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    @Override
    public void onStart() {
        // The shop service registration is paired with unregister in onStop.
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
    public void onVoteButtonAnimationEnded(final GameDTO gameDTO, boolean winGems) {
        // Winning gems sends the user to the gacha room and skips all other routing before the
        // activity finishes.
        if (winGems) {
            startActivity(GachaMachineRoomActivity.getIntent(this, "WIN_GEMS_MODAL"));
        } else {
            // The category wheel is opened only when the game says so; the checks below still run
            // afterwards.
            if (gameDTO.shouldGoToWheel()) {
                startActivity(CategoryActivity.getIntent(this, gameDTO, mCoins, mExtraShots, false));
            }
            if (!gameDTO.isMyTurn()) {
                GameUserEventsFactory.getGameUserEvents().saveUserFinishedAClassicGameTurn();
            }
            // Only when the turn has passed to the opponent and the first-turn crown limit was not
            // exceeded is the ad and bonus-roulette flow used.
            if (isOpponentTurnBelowCrownLimit(gameDTO)) {
                // With the toggle on, finishing waits until the interstitial closes or fails to
                // show, so this branch returns instead of reaching finish below.
                if (AdSpaceExtensionsKt.isFullscreenAdCloseObservedEnabled(TogglesModule.getTogglesService())) {
                    showInterstitialThen(() -> finishTurnAfterInterstitial(gameDTO));
                    return;
                } else {
                    // With the toggle off, the roulette is opened and the interstitial shown at
                    // once, and the activity finishes without waiting for the ad.
                    openBonusRouletteIfAvailable(gameDTO);
                    showInterstitial();

                    // When the user has no lives left, a mini-shop is flagged to appear after the
                    // turn.
                    if (!hasLivesLeft()) markMiniShopPending();
                }
            }
        }

        finish();
    }

    private void markMiniShopPending() {
        PreguntadosDialogManager.setNeedsToShowMiniShopFromTurnFinished();
    }

    private void showShiftTurnError() {
        // Skipped entirely, with no dialog and no tracking, once the fragment manager has saved
        // its state.
        if (!getSupportFragmentManager().isStateSaved()) {
            subscribeToShiftTurnExpiration();
            ShiftTurnAnalytics.trackShiftTurnError(getBaseContext());
            ActionsFactory.createPopupTrackingService().trackPopupShown("shift-turn-duel");
        }
    }

    private void clearGameState() {
        // Both the stored question time and the rest of the saved game state are cleared, so a
        // reopened screen starts fresh.
        mGamePersistenceManager.clearQuestionTime();
        mGamePersistenceManager.clear();
    }

    public void removeExtraTimeFragment(boolean gaveExtraTime) {
        Fragment extraTimeFragment = getSupportFragmentManager().findFragmentByTag(sExtraTimeFragmentTag);
        // Does nothing if the extra-time fragment is not shown; the question fragment is told
        // about a refusal only when gaveExtraTime is false.
        if (extraTimeFragment != null) {
            removeFragment(extraTimeFragment);
            QuestionFragment questionFragment = findQuestionFragment();
            if (!gaveExtraTime && questionFragment != null) {
                questionFragment.onDontGetExtraTime();
            }
        }
    }

    @Override
    public void setWindowHeaderColor(int color) {
        Window window = getWindow();
        if (window != null) window.setStatusBarColor(color);
    }

    private int secondsToHours(Integer errorValue) {
        // Integer division truncates: 7200 gives 2, 5399 gives 1.
        return errorValue / 3600;
    }

    /**
     * The subscription is added to subcriptions, which onDestroy disposes. The dialog is built
     * from the expiration time in the loaded app config.
     */
    private void subscribeToShiftTurnExpiration() {
        subcriptions.add(configRepository.build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showShiftTurnExpiredDialog)
        );
    }

    private void initBannerAd() {
        bannerContainer = findViewById(R.id.banner_container_v2);
        // The banner space is bound to the container found above under the "banner_rater"
        // placement.
        bannerSpace = AdSpaceExtensionsKt.embeddedAdSpace("banner_rater", this, bannerContainer);
    }

    private Dialog buildShiftTurnErrorDialog(Integer errorValue) {
        return alertDialogBuilder.withTitle(getString(R.string.shift_turn_error_title))
                .withMessage(getShiftTurnErrorMessage(errorValue))
                .withPositiveButton(getString(R.string.accept))
                .create();
    }

    private boolean isGameNotFoundError(PreguntadosException exception) {
        return exception.getCode() == GAME_NOT_FOUND_ERROR_CODE;
    }

    private String getShiftTurnErrorMessage(Integer errorValue) {
        // Uses the hours-based message when the config has an expiration time, else the default
        // text without a number.
        if (hasErrorValue(errorValue)) {
            return getString(R.string.shift_turn_error_txt, secondsToHours(errorValue));
        }
        return getString(R.string.shift_turn_default_error_txt);
    }

    private boolean isBonusRouletteAvailable(GameDTO gameDTO) {
        return gameDTO.isBonusRouletteAvailable();
    }

    private boolean hasLivesLeft() {
        // Waits on the calling thread for the lives action result before reading whether lives
        // remain.
        return LivesInstanceProvider.provideGetLivesAction().execute().blockingGet().hasLivesToPlay();
    }

    private boolean isClassicBonusRouletteDisabled() {
        // The toggle defaults to false, so the roulette stays allowed when the toggle is missing.
        return TogglesModule.getTogglesService().find("is_classic_bonus_roulette_disabled", false).isEnabled();
    }

    private boolean canShowBonusRoulette(GameDTO gameDTO) {
        return isBonusRouletteAvailable(gameDTO);
    }

    private boolean isOpponentTurn(GameDTO gameDTO) {
        return !gameDTO.isMyTurn();
    }

    private boolean isOpponentTurnBelowCrownLimit(GameDTO gameDTO) {
        // True only when the turn has passed to the opponent and the first-turn crown limit was
        // not exceeded.
        return !gameDTO.isMyTurn() && !gameDTO.hasExceededFirstTurnCrownsLimit();
    }

    private boolean hasErrorValue(Integer errorValue) {
        return errorValue != null;
    }

    private void loadInterstitial() {
        // The interstitial is configured with the classic tracking properties and preloaded so it
        // is ready at the end of the turn.
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace("interstitial_v2", this, (FullscreenAdSpaceConfigurator interstitial) -> configureInterstitialTracking(interstitial));
        interstitialSpace.executeIfPresent(AdSpace::preload);
    }

    private boolean shouldOpenBonusRoulette(GameDTO gameDTO) {
        // All three must hold: the activity's game is not sponsored, the given game offers the
        // roulette, and the disabling toggle is off.
        return !mGameDTO.isSponsored() && canShowBonusRoulette(gameDTO) && !isClassicBonusRouletteDisabled();

    }

    private void showShiftTurnExpiredDialog(PreguntadosAppConfig appConfig) {
        // Built and shown on the main thread once the app config has loaded.
        buildShiftTurnErrorDialog(appConfig.getShiftTurnExpirationTime()).show();
    }

    private void awardGemPoints() {
        // Stored and newly won points are added, whole multiples of the configured maximum become
        // gems, and the remainder is stored back; for example stored 70 plus won 50 with a maximum
        // of 100 gives 120, so 1 gem is awarded and 20 points are kept. The maximum must be
        // non-zero because it is a divisor.
        if (mGemPointsWon > 0) {
            int totalGemPoints = mPreguntadosDataSource.getGemPoints() + mGemPointsWon;
            int gemsAmountToAward = totalGemPoints / mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints();
            int remainingGemPoints = totalGemPoints % mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints();
            // IncreaseGems runs only when at least one full gem was earned, but the remainder is
            // always written back.
            if (gemsAmountToAward > 0) increaseGems.execute(gemsAmountToAward, GEM_POINT_TRANSACTION_REFERRAL);
            mPreguntadosDataSource.setGemPoints(remainingGemPoints);
        }
    }

    private void notifySentAnswerAnimation(GameDTO gameDTO) {
        // The rating fragment animates and later calls onVoteButtonAnimationEnded itself; a
        // question fragment skips the animation and goes there directly with winGems false; other
        // fragments get nothing.
        if (getCurrentFragment() instanceof DuelQuestionRateFragment) {
            ((DuelQuestionRateFragment) getCurrentFragment()).onSentAnswerAnimation(gameDTO);
        } else if (getCurrentFragment() instanceof QuestionFragment) {
            onVoteButtonAnimationEnded(gameDTO, false);
        }
    }

    private void openBonusRoulette(long gameId, int roundNumber) {
        Intent intent = BonusRouletteSelectorActivity.newIntent(this, gameId, roundNumber);
        startActivity(intent);
    }

    private static void configureInterstitialTracking(FullscreenAdSpaceConfigurator fullscreen) {
        fullscreen.setCustomTrackingProperties(InterstitialTrackingProperties.classic());

    }

    public final void initRewardedVideoAd() {
        // The rewarded video is tagged with the second-chance placement and classic game mode,
        // then preloaded.
        videoSpace = AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", this, fullscreen -> configureSecondChanceAd(fullscreen));
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    private void showInterstitialThen(Runnable action) {
        // When no interstitial space exists the action runs at once, so the turn still finishes
        // without an ad.
        interstitialSpace.ifPresentOrElse(createAdSpace -> showAdAndRun(action, createAdSpace), action);
    }

    public static void showAdAndRun(Runnable action, AdSpace createAdSpace) {
        // The observer is added before show so the closing event is not missed.
        createAdSpace.addObserver(it -> runOnAdClosed(action, it));
        createAdSpace.show();
    }

    public static void configureSecondChanceAd(FullscreenAdSpaceConfigurator fullscreen) {
        fullscreen.setPlacement("second-chance");
        fullscreen.setGameMode("classic");
    }

    public static void runOnAdClosed(Runnable action, AdSpaceEvent adSpaceEvent) {
        // Only COMPLETED or FAILED_SHOW events run the action; any other ad event is ignored.
        boolean shouldDismiss = adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW);
        if (shouldDismiss) {
            action.run();
        }
    }

    public static void onRateQuestionError(Throwable throwable) throws Throwable {
        // Rating errors are ignored
    }

    public static void onRateQuestionSuccess() throws Throwable {
        // Nothing to do once the ratings are sent
    }

    public static boolean hasVote(AnswerDTO answerDTO) {
        // Answers without a vote are filtered out before building rates, since createQuestionRate
        // reads the vote's name.
        return answerDTO.getVote() != null;
    }

    /**
     * Delegates to the private member so the anonymous task in reloadGame can reach it through the
     * activity instance.
     */
    public static void clearGameStateOf(BaseDuelQuestionActivity activity) {
        activity.clearGameState();
    }

    public static void notifySentAnswerAnimationOf(BaseDuelQuestionActivity activity, GameDTO gameDTO) {
        activity.notifySentAnswerAnimation(gameDTO);
    }

    public static Fragment currentFragmentOf(BaseDuelQuestionActivity activity) {
        return activity.getCurrentFragment();
    }

    public static Fragment currentFragmentSnapshot(BaseDuelQuestionActivity activity) {
        return activity.getCurrentFragment();
    }


    public final void trackUserEndedGame(Integer turnsPlayed, long timeElapsedInHours) {
        UserEndedGameEvent event = new UserEndedGameEvent();

        event.setReason("completed");
        event.setTurnsPlayed(turnsPlayed);
        event.setTimeElapsed(timeElapsedInHours);
        mAnalyticsLogger.tagEvent(event);
    }

    public final void trackGameEnded(GameDTO gameDTO) {
        // Millisecond difference divided by 3600000 gives whole hours, truncated; 5,400,000 ms
        // becomes 1.
        long timeElapsed = (gameDTO.getEndedDate().getTime() - gameDTO.getCreated().getTime()) / 3600000;
        trackUserEndedGame(gameDTO.getRoundNumber(), timeElapsed);
    }

    public final void trackClassicTurnFinished(FragmentActivity activity, GameDTO gameDTO) {
        String opponentType = getOpponentTypeName(gameDTO);
        Long opponentId = getOpponentId(gameDTO);

        // With turn metrics enabled, the classic tracker gets the referral ("" when none) and
        // opponent id, and the stored metrics for this game are deleted; otherwise only the
        // general analytics event is sent.
        if (isClassicTurnMetricsEnabled()) {
            String referral = gameDTO.getOriginalReferral() != null ? gameDTO.getOriginalReferral() : "";
            classicModeTracker.trackTurnFinished(gameDTO.hasExceededFirstTurnCrownsLimit(), gameDTO.getId(), opponentType, referral, opponentId);
            classicTurnMetricsRepository.delete(gameDTO.getId());
        } else {
            PreguntadosAnalytics.trackTurnFinished(activity, gameDTO.hasExceededFirstTurnCrownsLimit(), gameDTO.getId(), opponentType);
        }
    }

    @NonNull
    public final String getOpponentTypeName(GameDTO gameDTO) {
        return gameDTO.isRandomGame() ? "random" : "friend";
    }

    @NonNull
    public final Long getOpponentId(GameDTO gameDTO) {
        return gameDTO.getOpponent().getId();
    }

    public final boolean isClassicTurnMetricsEnabled() {
        return TogglesModule.getTogglesService().find("is_classic_mode_turn_finish_metrics_enabled", false).isEnabled();
    }

    public final void saveTurnEndReason(Long gameId) {
        // Stored under the game id so the turn-finish metrics record why the turn ended.
        classicTurnMetricsRepository.save(gameId, ClassicTurnMetrics.ATTRIBUTE_END_REASON.getKey(), "crown_duel");
    }

    public final boolean isNormallyEnded(GameDTO gameDTO) {
        return gameDTO.isEnded() && gameDTO.getEndedReason() == EndedReason.NORMAL;
    }

    public final void reloadGame(final long gameId, final Exception exception) {
        new GameRequestAsyncTask() {

            @Override
            public GameDTO doInBackground() {
                // Runs in the task's background step and waits for the server copy of the game.
                return mPreguntadosDataSource.getGame(gameId).blockingGet();
            }

            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), true);
            }

            @Override
            public void onPostExecute(FragmentActivity activity, GameDTO result) {
                super.onPostExecute(activity, result);
                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);
                // if server's last status is different from currentStatus, then it means
                // that we are in a corrupt state and clearing the local state is necessary
                if (result != null && result.getStatusVersion() != mGameDTO.getStatusVersion()) {
                    clearGameStateOf(BaseDuelQuestionActivity.this);
                    Logger.i("BaseQuestionActivity", "Estado corrupto, borrando...");
                    notifySentAnswerAnimationOf(BaseDuelQuestionActivity.this, result);
                } else {
                    // Resolves to this task's two-argument onException, not the activity's
                    // three-argument one, so the original error is reported to the rating
                    // fragment.
                    onException(activity, exception);
                }
            }

            @Override
            public void onException(FragmentActivity activity, Exception exception) {
                super.onException(activity, exception);
                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);
                Fragment fragment = currentFragmentOf(BaseDuelQuestionActivity.this);
                if (fragment instanceof DuelQuestionRateFragment) {
                    ((DuelQuestionRateFragment) currentFragmentSnapshot(BaseDuelQuestionActivity.this)).onSentAnswerError();
                }
            }
        }.execute(this);
    }

    public final void finishTurnAndExit(GameDTO gameDTO) {
        // Runs after the interstitial closes: opens the roulette when allowed, flags the mini-shop
        // when out of lives, then finishes.
        openBonusRouletteIfAvailable(gameDTO);
        if (!hasLivesLeft()) markMiniShopPending();
        finish();
    }

    private void openBonusRouletteIfAvailable(GameDTO gameDTO) {
        if (shouldOpenBonusRoulette(gameDTO)) {
            openBonusRoulette(gameDTO.getId(), gameDTO.getRoundNumber());
        }
    }

    public final ApiClassicGameService createClassicGameService() {
        // A new client with the default exception mapper is built on each call.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this, ApiClassicGameService.class);
    }

    public final QuestionRate createQuestionRate(final GameDTO gameDTO, AnswerDTO answerDTO) {
        // The vote must be non-null; callers pass only answers that passed hasVote.
        return new QuestionRate(answerDTO.getId(), gameDTO.getLanguageCode().name(), answerDTO.getVote().name());
    }

    public final void rateQuestions(GameDTO gameDTO, AnswerListDTO answerListDTO) {
        // Builds one rate per voted answer; answers without a vote produce nothing, and an empty
        // list is still sent.
        List<QuestionRate> questionRates = Stream.of(answerListDTO.getAnswers())
                .filter(BaseDuelQuestionActivity::hasVote)
                .map((answer) -> createQuestionRateFor(gameDTO, answer))
                .toList();

        // The rating call runs on the io scheduler; both success and failure handlers do nothing,
        // so a failed rating never reaches the user.
        Completable.fromPublisher(ActionsFactory.createRateQuestion()
                .invoke(gameDTO.getId(), questionRates).toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onRateQuestionSuccess(), (throwable) -> onRateQuestionError(throwable));
    }

    public final void submitRatings(GameDTO gameDTO, AnswerListDTO answerListDTO) {
        rateQuestions(gameDTO, answerListDTO);
    }

    public final QuestionRate createQuestionRateFor(final GameDTO gameDTO, AnswerDTO answerDTO) {
        return createQuestionRate(gameDTO, answerDTO);
    }

    @Nullable
    public SpinDTO getSpinBySpinType(GameDTO gameDTO, SpinType spinType) {
        SpinsDataDTO spinsData = gameDTO.getSpinsData();

        if (spinsData != null) {
            // Returns the first spin whose type matches, or null when there is no spins data or no
            // match.
            for (SpinDTO spin : spinsData.getSpins()) {
                if (spin.getType() == spinType) {
                    return spin;
                }
            }
        }

        return null;
    }

    public final void initDependencies() {
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        dtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
        shopService = ShopProvider.provide();
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        mVibratorPlayer = VibratorPlayerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        increaseGems = GemsInstanceProvider.provideIncreaseGems();
        classicModeTracker = ClassicModeTrackerFactory.create();
        classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
    }


    public final QuestionFragment findQuestionFragment() {
        // Looks for the "main_tag" fragment first and falls back to the actual-question tag; a
        // fragment under either tag must be a QuestionFragment or the cast fails.
        QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag("main_tag");

        if (fragment == null) {
            fragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag(sActualQuestionFragmentTag);
        }

        return fragment;
    }

    public final void readIntentExtras() {
        // A missing game extra leaves mGameDTO null; coins and extra shots default to 0 and the
        // free power-up flag to false.
        mGameDTO = (GameDTO) getIntent().getSerializableExtra(KEY_EXTRA_GAME);
        mCoins = getIntent().getLongExtra(KEY_EXTRA_COINS, 0);
        mExtraShots = getIntent().getIntExtra(KEY_EXTRA_EXTRA_SHOTS, 0);
        hasFreePowerUp = getIntent().getBooleanExtra(KEY_EXTRA_HAS_FREE_POWER_UP, false);
    }

    public int getPowerUpCost(PowerUp powerUp) {
        // Returns the cost of the first configured power-up with that name, or 0 when none is
        // configured.
        for (PowerUpDTO powerUpItem : mPreguntadosDataSource.getAppConfig().getPowerUps()) {
            if (powerUpItem.getName() == powerUp) {
                return powerUpItem.getCost();
            }
        }

        return 0;
    }

    public final void finishTurnAfterInterstitial(GameDTO gameDTO) {
        finishTurnAndExit(gameDTO);
    }

    public boolean sendAnswers(AnswerListDTO answerListDTO) {
        // A plain send is a send without the shift-turn request.
        return sendAnswersWithShiftTurn(answerListDTO, false);
    }

    public boolean sendAnswersWithShiftTurn(AnswerListDTO answerListDTO, boolean shiftTurn) {
        // Starts the send task with this activity as listener, so onPreExecute, onPostExecute and
        // onException here receive its progress; the return value is what the task's execute
        // reports.
        return new SendAnswerAsyncTask(createClassicGameService(), answerListDTO, mGameDTO, this, shiftTurn,
                CredentialsManager.getInstance(), mPreguntadosDataSource).execute(this);
    }

    public final void showInterstitial() {
        // Shows the interstitial without waiting for it to close; does nothing if the space was
        // not created.
        interstitialSpace.executeIfPresent(AdSpace::show);
    }
}
