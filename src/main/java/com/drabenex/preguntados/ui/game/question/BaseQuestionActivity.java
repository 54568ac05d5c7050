/*
 * Abstract base for the screen where a player answers a question during a turn; subclasses only
 * supply the question fragment. onCreate reads the game, coins and extra shots from the intent,
 * builds the shared helpers, then loads the ad spaces. Answers go out through a SendAnswerV2 task
 * that reports back to this activity. onPostExecute rates voted questions, clears the persisted
 * game state, logs analytics and converts gem points. It then animates the result or moves on to
 * the next screen and closes. onException closes the screen when the game no longer exists; for
 * other server errors it refetches the game and compares status versions.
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

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.UserEndedGameEvent;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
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
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.analytics.GachaWinGemsEvent;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.questionsfactory.dto.ReportQuestion;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.questionsfactory.ratequestion.report.ReportQuestionActivity;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.persistence.GameStatusManager;
import com.drabenex.preguntados.ui.game.question.core.task.SendAnswerListener;
import com.drabenex.preguntados.ui.game.question.core.task.SendAnswerV2;
import com.drabenex.preguntados.ui.game.question.preview.QuestionPreviewFragment;
import com.drabenex.preguntados.ui.game.question.rate.QuestionRateFragment;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelper;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelperFactory;
import com.drabenex.preguntados.user.events.GameUserEventsFactory;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;
import com.drabenex.utils.Logger;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Implements the question, extra-time and rate fragment callbacks and the answer task listener, so
 * every fragment and the send task report to this one activity.
 */
public abstract class BaseQuestionActivity extends BaseFragmentActivity implements QuestionFragment.Callbacks, GetMoreTimeFragment.Callbacks,
        QuestionRateFragment.Callbacks, SendAnswerListener {

    /**
     * Referral tag passed to addGems when accumulated gem points are turned into whole gems.
     */
    private static final String GEM_POINT_TRANSACTION_REFERRAL = "gem_points";
    /**
     * Server error code on a PreguntadosException that onException handles as "the game was
     * removed": no retry, a toast, then the screen closes.
     */
    private static final int GAME_NOT_FOUND_ERROR_CODE = 305;
    /**
     * Intent extra keys; readIntentExtras reads them with defaults of null game, 0 coins, 0 extra
     * shots and false.
     */
    public static final String KEY_EXTRA_COINS = "mCoins";
    public static final String KEY_EXTRA_EXTRA_SHOTS = "mExtraShots";
    public static final String KEY_EXTRA_GAME = "mGameDTO";
    public static final String KEY_EXTRA_HAS_FREE_POWER_UP = "hasFreePowerUp";
    public static final int TIME_UP_ANSWER = -1;

    /**
     * Tags used to find fragments later: findQuestionFragment falls back to the question tag, and
     * the extra-time fragment is added and removed under its own tag.
     */
    protected static final String sActualQuestionFragmentTag = "actual_question_fragment_tag";
    protected static final String sExtraTimeFragmentTag = "extra_time_fragment_tag";
    protected static final String sQuestionVoteFragmentTag = "question_vote_fragment_tag";
    protected CredentialsManager mCredentialsManager;
    /**
     * The ad spaces start empty, so every executeIfPresent call before initAdSpaces runs does
     * nothing.
     */
    private Optional<AdSpace> bannerSpace = Optional.empty();
    private Optional<AdSpace> videoSpace = Optional.empty();
    private Optional<AdSpace> interstitialSpace = Optional.empty();
    protected GamePersistenceManager mGamePersistenceManager;
    protected DtoPersistenceManager dtoPersistenceManager;
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected WithoutCoinsHelper mWithoutCoinsHelper;
    protected AnalyticsLogger mAnalyticsLogger;
    protected GameDTO mGameDTO;
    /**
     * Last value given by onGemPointsWon; awardGemPoints converts it only after the server has
     * accepted the answers.
     */
    private int mGemPointsWon = 0;
    protected long mCoins;
    protected int mExtraShots;
    protected boolean hasFreePowerUp;
    protected ShopService shopService;
    private DiskAppConfigRepository configRepository;
    /**
     * Set to an empty disposable in onCreate and disposed in onPause; nothing else here assigns
     * it.
     */
    private Disposable disposable;
    protected VibratorPlayer mVibratorPlayer;
    protected CategoryMapper mCategoryMapper;
    /**
     * Holds the app-config loads for the shift-turn error dialog; it is disposed in onDestroy so
     * the dialog cannot be shown for a destroyed activity.
     */
    private final CompositeDisposable subcriptions = new CompositeDisposable();
    private ViewGroup bannerContainer;
    private AlertDialogBuilder alertDialogBuilder;
    protected QuestionRateFragmentFactory questionRateFragmentFactory;
    protected GameStatusManager mGameStatusManager;

    /**
     * Scans the app config's power-ups for a matching enum value and returns the first match's
     * cost; a power-up missing from the config costs 0.
     */
    protected int getPowerUpCost(PowerUp powerUp) {
        List<PowerUpDTO> list = mPreguntadosDataSource.getAppConfig().getPowerUps();
        for (PowerUpDTO powerUpDTO : list) {
            if (powerUpDTO.getName() == powerUp) {
                return powerUpDTO.getCost();
            }
        }
        return 0;
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_question_layout);
    }

    /**
     * Plain answer send, with the shift-turn flag off.
     */
    protected boolean sendAnswer(AnswerListDTO answerListDTO) {
        return sendAnswerV2(answerListDTO, false);
    }

    protected boolean sendAnswerV2(AnswerListDTO answerListDTO, boolean shiftTurn) {
        // Each call builds a fresh Retrofit client and task; this activity is both the execution
        // context and the SendAnswerListener that gets onPreExecute, onPostExecute and
        // onException.
        return new SendAnswerV2(createClassicGameService(), answerListDTO, mGameDTO, this, shiftTurn, CredentialManagerFactory.provide(), mPreguntadosDataSource).execute(this);
    }

    /**
     * Returns the first spin of the requested type, or null when the game has no spins data or
     * none of that type.
     */
    @Nullable
    public SpinDTO getSpinBySpinType(GameDTO game, SpinType spinType) {
        SpinsDataDTO spinsDataDTO = game.getSpinsData();
        SpinDTO spinToReturn = null;
        if (spinsDataDTO != null) {
            for (SpinDTO spin : spinsDataDTO.getSpins()) {
                if (spin.getType() == spinType) {
                    spinToReturn = spin;
                    break;
                }
            }
        }
        return spinToReturn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code onReportQuestion uses; only a successful report is forwarded,
        // and only if the rate fragment is on screen.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof QuestionRateFragment) {
                ((QuestionRateFragment) currentFragment).onReportSuccessfull();
            }
        }
    }

    @Override
    public void onAnsweredQuestion(Integer answerId, ArrayList<PowerUp> powerUpList) {
        // Records the chosen answer and then drops the saved question state; nothing is stored
        // when no persistence manager was provided.
        if (mGamePersistenceManager != null) {
            mGamePersistenceManager.persistAnswer(answerId);
            mGamePersistenceManager.clearQuestionState();
        }
    }

    @Override
    public void onAskForExtraTime() {
        Fragment fragment = GetMoreTimeFragment.getInstance();
        // Added under the extra-time tag, which removeExtraTimeFragment later looks up to remove
        // it.
        addFragment(fragment, sExtraTimeFragmentTag, false);
    }

    @Override
    public void onCorrectAnswer() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // readIntentExtras must run before initDependencies, because GameStatusManager is built
        // with mGameDTO. initAdSpaces runs after super.onCreate, because loadBannerSpace looks up
        // the banner container with findViewById, which needs the content view in place.
        alertDialogBuilder = new AlertDialogBuilder(this);
        readIntentExtras();
        initDependencies();
        StatusBarUtils.makeStatusBarTransparent(this);
        questionRateFragmentFactory = new QuestionRateFragmentFactory();
        super.onCreate(savedInstanceState);
        configRepository = DiskAppConfigRepositoryProvider.provide();
        disposable = Disposables.empty();
        initAdSpaces();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending config load so showShiftTurnError cannot run after the activity is
        // gone.
        subcriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void onDontGiveExtraTime() {
        // Passing true stops removeExtraTimeFragment from calling onDontGetExtraTime itself, so
        // the question fragment is told exactly once, just below.
        removeExtraTimeFragment(true);
        QuestionFragment mainFragment = findQuestionFragment();
        if (mainFragment != null) {
            mainFragment.onDontGetExtraTime();
        }
    }

    @Override
    public void onException(FragmentActivity activity, Exception ex, ErrorManagedAsyncTask task) {
        // The loading dialog shown in onPreExecute is hidden first on every error path.
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);
        if (ex instanceof PreguntadosException) {
            // The game no longer exists: the task's generic error is suppressed, the user is told
            // the opponent removed the game, and the local state is wiped before closing.
            if (isGameNotFoundError((PreguntadosException) ex)) {
                task.setShowError(false);
                Toast.makeText(activity, getString(R.string.opponent_removed_game), Toast.LENGTH_LONG).show();
                clearGameState();
                finish();
            } else {
                // Any other server error: refetch the game and let retryGameRequest compare status
                // versions before treating it as a failure.
                retryGameRequest(mGameDTO.getId(), ex);
            }
        } else {
            // Errors that are not server exceptions only reach the rate fragment's error handler;
            // with any other fragment on screen nothing else happens.
            if (getCurrentFragment() instanceof QuestionRateFragment) {
                ((QuestionRateFragment) getCurrentFragment()).onSentAnswerError();
            }
        }
    }

    @Override
    public void onGemPointsWon(int value) {
        // Replaces, rather than adds to, any earlier value for this turn.
        this.mGemPointsWon = value;
    }

    @Override
    public void onGiveExtraTime() {
        removeExtraTimeFragment(true);
        QuestionFragment fragment = findQuestionFragment();
        if (fragment != null) {
            // The opponent type is taken from the intent's game: RANDOM for random games, FRIEND
            // otherwise.
            fragment.onGetExtraTime(mGameDTO.isRandomGame() ? OpponentType.RANDOM : OpponentType.FRIEND);
        }
    }

    @Override
    public void onIncorrectAnswer() {
        mVibratorPlayer.vibrate(this, 200);
    }

    @Override
    protected void onPause() {
        // Released on pause; onCreate always sets it, so the null check only matters if onPause
        // runs before onCreate assigned it.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onPostExecute(FragmentActivity activity, GameDTO result, boolean isShiftTurn, AnswerListDTO answers) {
        rateAnswers(result, answers);
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);
        clearGameState();
        if (isNormallyEnded(result)) {
            trackGameEnded(result);
        }
        if (isOpponentTurn(result)) {
            trackTurnFinished(activity, result);
            if (isShiftTurn && !result.hasExceededFirstTurnCrownsLimit()) {
                handleShiftTurnError();
                return;
            }
        }
        awardGemPoints();
        animateSentAnswer(result);
    }

    /**
     * Total points are split into whole gems and a remainder. Example: 40 stored plus 150 won with
     * a maximum of 100 gives 190, so 1 gem is added and 90 points are kept. When nothing was won,
     * the stored points stay untouched.
     */
    private void awardGemPoints() {
        if (mGemPointsWon > 0) {
            int totalGemPointsWon = mPreguntadosDataSource.getGemPoints() + mGemPointsWon;
            int boughtGems = totalGemPointsWon / mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints();
            int storedGemPoints = totalGemPointsWon % mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints();
            if (boughtGems > 0) {
                mPreguntadosDataSource.addGems(boughtGems, GEM_POINT_TRANSACTION_REFERRAL);
                mAnalyticsLogger.tagEvent(new GachaWinGemsEvent(boughtGems));
            }
            mPreguntadosDataSource.setGemPoints(storedGemPoints);
        }
    }

    /**
     * The rate fragment plays its own animation with the result; from the question fragment it
     * goes straight on with finished set to false; with any other fragment nothing happens and the
     * screen stays open.
     */
    private void animateSentAnswer(GameDTO result) {
        if (getCurrentFragment() instanceof QuestionRateFragment) {
            ((QuestionRateFragment) getCurrentFragment()).onSentAnswerAnimation(result);
        } else if (getCurrentFragment() instanceof QuestionFragment) {
            onVoteButtonAnimationEnded(result, false);
        }
    }

    @Override
    public void onPreExecute(FragmentActivity activity) {
        FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), true);
    }

    @Override
    public void onPreviewQuestion(QuestionDTO question, int categoryIndex) {
        QuestionPreviewFragment fragment = QuestionPreviewFragment.newInstance(question, categoryIndex);
        fragment.show(getSupportFragmentManager(), "fragment_question_preview");
    }

    @Override
    public void onRateQuestionViewStarted() {
        // The banner is visible and shown only while the rate view is on screen, and disposed when
        // that view stops.
        bannerContainer.setVisibility(View.VISIBLE);
        bannerSpace.executeIfPresent(AdSpace::show);
    }

    @Override
    public void onRateQuestionViewStopped() {
        bannerContainer.setVisibility(View.GONE);
        bannerSpace.executeIfPresent(AdSpace::dispose);
    }

    private void rateAnswers(GameDTO game, AnswerListDTO answers) {
        rateQuestions(game, answers);
    }

    private void rateQuestions(GameDTO game, AnswerListDTO answers) {
        // Only answers the player voted on become QuestionRate entries.
        List<QuestionRate> questionRates = Stream.of(answers.getAnswers())
                .filter(answer -> answer.getVote() != null)
                .map(answer -> toQuestionRate(game, answer))
                .toList();
        // Sent in the background and never awaited; both success and failure are ignored, so a
        // failed rating does not affect the turn flow.
        ActionsFactory.createRateQuestion().invoke(game.getId(), questionRates)
                .compose(RXUtils.applyCompletableSchedulers())
                .subscribe(() -> { }, throwable -> { });
    }

    private QuestionRate toQuestionRate(GameDTO game, AnswerDTO answer) {
        // Language code and vote are sent as their enum names.
        return new QuestionRate(answer.getId(), game.getLanguageCode().name(), answer.getVote().name());
    }

    @Override
    public void onReportQuestion(QuestionDTO question) {
        final Intent intent = ReportQuestionActivity
                .getIntent(this, new ReportQuestion(question.getId(), question.getQuestionType().name()),
                        Language.get(mGameDTO.getLanguageCode().toString()));
        // Request code 123 is matched in onActivityResult to tell the rate fragment the report
        // went through.
        startActivityForResult(intent, 123);
    }

    @Override
    public void onSecondChance() {
        // Only preloads the rewarded video; nothing here shows it.
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    @Override
    protected void onStart() {
        // The shop registration and analytics start here are undone in onStop; the banner is only
        // preloaded here and shown later in onRateQuestionViewStarted.
        shopService.register(this);
        mAnalyticsLogger.onStart(this);
        bannerSpace.executeIfPresent(AdSpace::preload);
        super.onStart();
    }

    @Override
    protected void onStop() {
        shopService.unregister(this);
        mAnalyticsLogger.onStop(this);
        super.onStop();
    }

    @Override
    public void onVoteButtonAnimationEnded(GameDTO game, boolean finished) {
        if (finished) {
            startActivity(GachaMachineRoomActivity.getIntent(BaseQuestionActivity.this, "WIN_GEMS_MODAL"));
        } else {
            if (game.shouldGoToWheel()) {
                startActivity(CategoryActivity.getIntent(BaseQuestionActivity.this, game, mCoins, mExtraShots, false));
            }
            if (!game.isMyTurn()) {
                GameUserEventsFactory.getGameUserEvents().saveUserFinishedAClassicGameTurn();
            }
            if (isOpponentTurnWithinCrownsLimit(game)) {
                maybeStartBonusRoulette(game);
                showInterstitial();

                // Blocks the calling thread until the lives action returns.
                if (!hasLivesToPlay2()) {
                    flagMiniShopFromTurnFinished();
                }
            }
        }
        finish();
    }

    private boolean isNormallyEnded(GameDTO game) {
        // Only a normal ending counts for the ended-game event; other ending reasons are not
        // tracked.
        return game.isEnded() && game.getEndedReason() == EndedReason.NORMAL;
    }

    private boolean isOpponentTurn(GameDTO game) {
        return !game.isMyTurn();
    }

    private boolean isOpponentTurnWithinCrownsLimit(GameDTO game) {
        return !game.isMyTurn() && !game.hasExceededFirstTurnCrownsLimit();
    }

    private void maybeStartBonusRoulette(GameDTO game) {
        if (canShowBonusRoulette(game)) {
            startBonusRoulette(game.getId(), game.getRoundNumber());
        }
    }

    private boolean canShowBonusRoulette(GameDTO game) {
        // The sponsored check reads the intent's game, while roulette availability reads the game
        // returned by the server.
        return !mGameDTO.isSponsored() && isBonusRouletteEnabled(game);
    }

    private boolean hasLivesToPlay2() {
        return LivesInstanceProvider.provideGetLivesAction().execute().blockingGet().hasLivesToPlay();
    }

    private void startBonusRoulette(long gameId, int roundNumber) {
        startActivity(BonusRouletteSelectorActivity.newIntent(this, gameId, roundNumber));
    }

    private boolean isBonusRouletteEnabled(GameDTO game) {
        return isFlexibleBonusRouletteEnabled() && hasBonusRouletteAvailable(game);
    }

    private boolean hasBonusRouletteAvailable(GameDTO game) {
        return game.isBonusRouletteAvailable();
    }

    private boolean isFlexibleBonusRouletteEnabled() {
        // Looks up the flexible bonus roulette toggle, passing true as the second argument.
        return TogglesModule.getTogglesService().find("is_flexible_bonus_roulette_enabled", true).isEnabled();
    }

    private void flagMiniShopFromTurnFinished() {
        PreguntadosDialogManager.setNeedsToShowMiniShopFromTurnFinished();
    }

    private void showInterstitial() {
        interstitialSpace.executeIfPresent(AdSpace::show);
    }

    @Override
    public void setWindowHeaderColor(int color) {
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    private void handleShiftTurnError() {
        // Skipped once the fragment manager has saved its state, so neither the dialog nor the
        // analytics event fires while the activity is stopping.
        if (!getSupportFragmentManager().isStateSaved()) {
            scheduleShiftTurnCheck();

            ShiftTurnAnalytics.trackShiftTurnError(getBaseContext());
        }
    }

    // Converts a duration in seconds to whole hours.
    private int toHours(Integer seconds) {
        // Integer division truncates: 5400 seconds gives 1 hour, and 3599 gives 0.
        return seconds / 60 / 60;
    }

    private void trackGameEnded(GameDTO game) {
        // 3600000 is milliseconds per hour, truncated: a game lasting 5400000 ms logs 1 hour.
        long gameLengthInHours = (game.getEndedDate().getTime() - game.getCreated().getTime()) / 3600000;
        logUserEndedGame(game.getRoundNumber(), gameLengthInHours);
    }

    private void trackTurnFinished(FragmentActivity activity, GameDTO game) {
        String gameModeName = getGameModeName(game);
        PreguntadosAnalytics.trackTurnFinished(activity, game.hasExceededFirstTurnCrownsLimit(), game.getId(), gameModeName);
    }

    private void logUserEndedGame(Integer turnPlayed, long gameLengthInHours) {
        final UserEndedGameEvent userEndedGameEvent = new UserEndedGameEvent();
        userEndedGameEvent.setReason("completed");
        userEndedGameEvent.setTurnsPlayed(turnPlayed);
        userEndedGameEvent.setTimeElapsed(gameLengthInHours);
        mAnalyticsLogger.tagEvent(userEndedGameEvent);
    }

    private void clearGameState() {
        // Drops the saved question state and then the rest of the persisted game.
        mGamePersistenceManager.clearQuestionState();
        mGamePersistenceManager.clear();
    }

    private void scheduleShiftTurnCheck() {
        // The config is read on the io scheduler and the dialog is built on the main thread; the
        // subscription is kept so onDestroy can cancel it.
        subcriptions.add(configRepository.build().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showShiftTurnError));
    }

    private void showShiftTurnError(PreguntadosAppConfig preguntadosAppConfig) {
        // The expiration time is read as seconds and shown in whole hours by
        // getShiftTurnErrorMessage.
        final Dialog errorDialog = createShiftTurnErrorDialog(preguntadosAppConfig.getShiftTurnExpirationTime());
        errorDialog.show();
    }

    private void loadVideoSpace() {
        // The rewarded space is loaded with the second-chance placement and preloaded straight
        // away; onSecondChance preloads it again.
        videoSpace = AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", this, adSpaceConfigurator -> adSpaceConfigurator.setPlacement("second-chance"));
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    private void loadInterstitial() {
        // The interstitial carries the classic tracking properties and is preloaded here;
        // showInterstitial displays it after a turn ends.
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace("interstitial_v2", this, adSpaceConfigurator -> adSpaceConfigurator.setCustomTrackingProperties(InterstitialTrackingProperties.classic()));
        interstitialSpace.executeIfPresent(AdSpace::preload);
    }

    private void loadBannerSpace() {
        // The container must be in activity_question_layout; it is hidden and shown by the rate
        // view callbacks.
        bannerContainer = findViewById(R.id.banner_container_v2);
        bannerSpace = AdSpaceExtensionsKt.embeddedAdSpace("banner_rater", this, bannerContainer);
    }

    @NonNull
    private String getGameModeName(GameDTO game) {
        return game.isRandomGame() ? "random" : "friend";
    }

    private Dialog createShiftTurnErrorDialog(Integer delay) {
        return alertDialogBuilder
                .withTitle(getString(R.string.shift_turn_error_title))
                .withMessage(getShiftTurnErrorMessage(delay))
                .withPositiveButton(getString(R.string.accept))
                .create();
    }

    private String getShiftTurnErrorMessage(Integer delay) {
        if (hasValue(delay)) {
            // With a known expiration, the hour count is formatted into the message; a null value
            // falls back to the default text.
            return getString(R.string.shift_turn_error_txt, toHours(delay));
        } else {
            return getString(R.string.shift_turn_default_error_txt);
        }
    }

    private boolean hasValue(Integer seconds) {
        return seconds != null;
    }

    private ApiClassicGameService createClassicGameService() {
        // A new Retrofit client whose server errors are mapped to PreguntadosException, which
        // onException and isGameNotFoundError depend on.
        return PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.create())
                .createClient(this, ApiClassicGameService.class);
    }

    private boolean isGameNotFoundError(PreguntadosException ex) {
        return ex.getCode() == GAME_NOT_FOUND_ERROR_CODE;
    }

    /**
     * Refetches the game in the background and compares its status version with the intent's game.
     * A different version means the server moved on: local state is cleared and the flow continues
     * with the fetched game as if the send had worked. An equal version, or a null game, sends the
     * original exception to the task's own onException.
     */
    private void retryGameRequest(final long gameId, final Exception originalException) {
        new GameRequestAsyncTask() {
            @Override
            public GameDTO doInBackground() {
                return mPreguntadosDataSource.getGame(gameId).blockingGet();
            }

            @Override
            protected void onPreExecute(final FragmentActivity activity) {
                super.onPreExecute(activity);
                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), true);
            }

            @Override
            protected void onPostExecute(FragmentActivity activity, GameDTO game) {
                super.onPostExecute(activity, game);

                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);

                if (game != null && game.getStatusVersion() != mGameDTO.getStatusVersion()) {
                    clearGameState();
                    Logger.i("BaseQuestionActivity", "Estado corrupto, borrando...");
                    animateSentAnswer(game);
                } else {
                    // This resolves to the task's two-argument onException below, which hides the
                    // loading dialog and notifies the rate fragment.
                    onException(activity, originalException);
                }
            }

            @Override
            protected void onException(FragmentActivity activity, Exception ex) {
                super.onException(activity, ex);
                FragmentUtils.showLoadingDialog(activity.getSupportFragmentManager(), false);
                if (getCurrentFragment() instanceof QuestionRateFragment) {
                    ((QuestionRateFragment) getCurrentFragment()).onSentAnswerError();
                }
            }
        }.execute(this);
    }

    private QuestionFragment findQuestionFragment() {
        // Looks under "main_tag" first and falls back to the question tag; null when neither is
        // present.
        QuestionFragment mainFragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag("main_tag");
        if (mainFragment == null) {
            mainFragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag(sActualQuestionFragmentTag);
        }
        return mainFragment;
    }

    /**
     * Does nothing when no extra-time fragment is present; with getMoreTime false it also tells
     * the question fragment that no extra time was given.
     */
    protected void removeExtraTimeFragment(boolean getMoreTime) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(sExtraTimeFragmentTag);
        if (fragment != null) {
            removeFragment(fragment);
            QuestionFragment mainFragment = findQuestionFragment();
            if (!getMoreTime && mainFragment != null) {
                mainFragment.onDontGetExtraTime();
            }
        }
    }

    private void readIntentExtras() {
        // The game comes from a serialized extra and is null when the extra is missing.
        mGameDTO = (GameDTO) getIntent().getSerializableExtra(KEY_EXTRA_GAME);
        mCoins = getIntent().getLongExtra(KEY_EXTRA_COINS, 0);
        mExtraShots = getIntent().getIntExtra(KEY_EXTRA_EXTRA_SHOTS, 0);
        hasFreePowerUp = getIntent().getBooleanExtra(KEY_EXTRA_HAS_FREE_POWER_UP, false);
    }

    /**
     * Every helper comes from its factory or provider; GameStatusManager is built last because it
     * needs the persistence managers and mGameDTO.
     */
    private void initDependencies() {
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
        mCredentialsManager = CredentialManagerFactory.provide();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        dtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
        shopService = ShopProvider.provide();
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        mVibratorPlayer = VibratorPlayerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        mGameStatusManager = new GameStatusManager(dtoPersistenceManager, mGamePersistenceManager, mGameDTO);
    }

    /**
     * Overrides must call super so the interstitial, video and banner spaces still load.
     */
    @CallSuper
    protected void initAdSpaces() {
        loadInterstitial();
        loadVideoSpace();
        loadBannerSpace();
    }

    /**
     * The screen's first fragment: the question (or its vote screen) that the game is at.
     */
    @Override
    public Fragment createMainFragment() {
        return createQuestionFragment();
    }

    /**
     * Supplied by each concrete screen; createMainFragment returns it as the first fragment.
     */
    protected abstract Fragment createQuestionFragment();

    /**
     * Sends the turn's answers; the answer task's listener (this screen) goes on from the result.
     */
    protected void finishGame(AnswerListDTO answerListDTO) {
        sendAnswer(answerListDTO);
    }

    /**
     * A question answered, without the question screen's layout heights (which only the classic
     * vote screen reuses).
     */
    public void onAnswer(QuestionDTO question, Integer answer, ArrayList<PowerUp> usedPowerUps, PowerUp usedFreePowerUp,
                         boolean isSecondChance) {
    }

    /**
     * Drops the three layout heights and forwards to the five-argument onAnswer, which is empty
     * here and meant for subclasses to override.
     */
    @Override
    public void onAnswer(QuestionDTO question, Integer answer, ArrayList<PowerUp> usedPowerUps, PowerUp usedFreePowerUp,
                         boolean isSecondChance, Optional<Integer> questionHeight, Optional<Integer> answersHeight,
                         Optional<Integer> powerUpsHeight) {
        onAnswer(question, answer, usedPowerUps, usedFreePowerUp, isSecondChance);
    }

    /**
     * The question's image has loaded; the duel screens track nothing of it.
     */
    @Override
    public void onImageLoaded(Long downloadDuration, Integer originalSize) {
    }

    /**
     * A second chance taken on the given answer.
     */
    public void onSecondChance(AnswerDTO answer) {
    }
}
