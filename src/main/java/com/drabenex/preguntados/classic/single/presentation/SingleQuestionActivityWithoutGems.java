/*
 * Runs one classic-mode question turn, from showing the question to leaving the turn. Fragment and
 * presenter callbacks move the turn from the question fragment to the rate fragment, with overlays
 * for extra time, the wrong-answer tutorial and second chance along the way. The chosen answer and
 * used power-ups are kept in the game persistence manager, so a relaunched activity can rebuild
 * the rate screen from them. The answer request is a cached Single held in a field, so the vote
 * flow can reuse its result instead of sending the answer twice. When the turn ends, the activity
 * may open the category wheel, an interstitial, the bonus roulette or a mini-shop flag before it
 * finishes.
 */
package com.drabenex.preguntados.classic.single.presentation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Optional;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.analytics.amplitude.ClassicModeTracker;
import com.drabenex.preguntados.analytics.amplitude.ClassicModeTrackerFactory;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository;
import com.drabenex.preguntados.analytics.amplitude.shift.turn.ShiftTurnAnalytics;
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.category.mapper.IQuestionCategoryMapper;
import com.drabenex.preguntados.classic.single.domain.action.RateQuestionAction;
import com.drabenex.preguntados.classic.single.domain.action.SendAnswerAction;
import com.drabenex.preguntados.classic.single.domain.action.ShouldShowClassicReduced;
import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory;
import com.drabenex.preguntados.classic.single.infrastructure.ImageQuestionFeedbackFactory;
import com.drabenex.preguntados.classic.single.infrastructure.SingleQuestionActivityFactory;
import com.drabenex.preguntados.classic.single.infrastructure.SingleQuestionGameRequestAsyncTaskWithoutGems;
import com.drabenex.preguntados.classic.single.presentation.question.QuestionFragmentV1;
import com.drabenex.preguntados.classic.single.presentation.question.SingleQuestionActivityPresenter;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRateContractV1;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRateFragmentFactoryV1;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRatePresenterFactoryV1;
import com.drabenex.preguntados.classic.single.presentation.rate.withoutGems.QuestionRateFragmentWithoutGems;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.question.GameTurn;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.core.infrastructure.question.GameTurnMapper;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.AnswerDTO;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.PowerUpDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.SpinDTO;
import com.drabenex.preguntados.datasource.dto.SpinQuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder;
import com.drabenex.preguntados.styleguide.loading.LoadingExtensionsKt;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.GetMoreTimeFragment;
import com.drabenex.preguntados.ui.game.question.preview.QuestionPreviewFragment;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.tutorial.TutorialWrongAnswerFragment;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelper;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelperFactory;
import com.drabenex.preguntados.user.events.GameUserEventsFactory;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;
import com.drabenex.utils.Logger;


import java.util.ArrayList;
import java.util.List;


import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Hosts the turn and acts as the callback target for the question, extra-time, rate and tutorial
 * fragments, and as the view of the rate presenter. Most turn state lives in the fields below and
 * is changed from these callbacks on the main thread.
 */
public class SingleQuestionActivityWithoutGems extends AppCompatActivity implements QuestionFragmentV1.Callbacks, GetMoreTimeFragment.Callbacks, QuestionRateFragmentWithoutGems.Callbacks, TutorialWrongAnswerFragment.Callbacks, QuestionRateContractV1.View {

    /**
     * Name of the shared preferences file passed to LocalPreferencesImpl, whose values help the
     * activity presenter choose the current question.
     */
    public static final String COM_DRABENEX_PREGUNTADOS_PREFERENCES = "com.drabenex.preguntados.preferences";
    /**
     * Sentinel answer meaning the time ran out. It is saved as the pending answer before the
     * player answers and is sent when the player resigns, so an interrupted or abandoned turn is
     * treated as a time-up.
     */
    public static final int TIME_UP_ANSWER = -1;
    /**
     * The three tags below name fragments in the single container, so lookups by tag and the
     * back-press logic can tell them apart.
     */
    private static final String sActualQuestionFragmentTag = "actual_question_fragment_tag";
    private static final String sExtraTimeFragmentTag = "extra_time_fragment_tag";
    private static final String sQuestionVoteFragmentTag = "question_vote_fragment_tag";
    /**
     * Extra key under which getIntent stores the Serializable game wrapper and
     * readGameWrapperFromIntent reads it back.
     */
    private static final String KEY_EXTRA_GAME_WRAPPER = "classicGameWrapper";
    /**
     * Request code matched in onActivityResult; only a RESULT_OK result for it is forwarded to the
     * rate fragment.
     */
    private static final int ACTIVITY_REPORT_QUESTION = 123;
    /**
     * Server error code that handleSendError treats as the game no longer existing, leading to the
     * opponent-removed toast instead of a reload.
     */
    private static final int GAME_NOT_FOUND_ERROR_CODE = 305;
    private ClassicGameWrapper classicGameWrapper;
    /**
     * The question being played. It is set at startup, then can be replaced by a swapped, backup,
     * extra-chance or resign question, and answer DTOs and correctness checks always read the
     * latest value.
     */
    private QuestionDTO currentQuestion;
    private CategoryMapper mCategoryMapper;
    private VibratorPlayer mVibratorPlayer;
    private PreguntadosDataSource mPreguntadosDataSource;
    private GamePersistenceManager gamePersistenceManager;
    private TutorialManager mTutorialManager;
    /**
     * Holds the latest answer request. It starts as an error Single so that a vote sent before any
     * request falls back to sending its own request. Once replaced by a cached request, a later
     * vote reuses that result.
     */
    private Single<GameDTO> answerObservable;
    /**
     * Image load time and size are null until onImageLoaded runs, and are passed as they are to
     * the answer tracking.
     */
    private Long imageLoadTime;
    private Integer imageSize;
    private QuestionRateFragmentFactoryV1 questionRateFragmentFactory;
    private ViewGroup bannerContainer;
    private AlertDialogBuilder dialogBuilder;
    private ClassicModeTracker classicModeTracker;
    private ExtraChanceService extraChanceService;
    private Dialog loading;
    private ShopService shopService;
    private QuestionRateContractV1.Presenter questionRatePresenter;
    private DiskAppConfigRepository configRepository;
    private WithoutCoinsHelper withoutCoinsHelper;
    private SecondChanceRewardTracker extraChanceRewardTracker;
    private GameTurn gameTurn;
    /**
     * The ad spaces start empty so that calls made before initAds, or for placements that yield no
     * space, do nothing.
     */
    private Optional<AdSpace> videoSpace = Optional.empty();
    private Optional<AdSpace> bannerSpace = Optional.empty();
    private Optional<AdSpace> interstitialSpace = Optional.empty();
    /**
     * Coins spent on power-ups in this turn, added up by buildAnswerList and subtracted from the
     * wrapper's coins when the category wheel is opened.
     */
    private long spentCoins;

    private SingleQuestionViewModelWithoutGems viewModel;
    private ClassicTurnMetricsRepository classicTurnMetricsRepository;
    private SendAnswerAction sendAnswerAction;
    private RateQuestionAction rateQuestionAction;
    private ShouldShowClassicReduced shouldShowClassicReduced;

    /**
     * Collects subscriptions owned by this activity; all of them are disposed in onDestroy.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Negative-button action of the resign dialog; it does nothing, so the dialog just closes and
     * the question keeps running.
     */
    private static Unit onResignCancelled() {
        return null;
    }

    /**
     * These static handlers take the results of the rate and answer requests and of the feedback
     * dialog, and do nothing with them, so those results end here.
     */
    private static void onRateSucceeded() throws Throwable {
    }

    private static void onRateFailed(Throwable throwable) throws Throwable {
    }

    private static void onSingleAnswerSucceeded(GameDTO gameDTO) throws Throwable {
    }

    private static void onSingleAnswerFailed(Throwable throwable) throws Throwable {
    }

    private static void onAnswersSucceeded(GameDTO gameDTO) throws Throwable {
    }

    private static void onAnswersFailed(Throwable throwable) throws Throwable {
    }

    private static void onImageFeedbackDismissed(DialogInterface dialogInterface) {
    }

    /**
     * Acts only on COMPLETED or FAILED_SHOW, so the follow-up runs whether the ad played to the
     * end or could not be shown, and other ad events are ignored.
     */
    private static void runOnAdFinished(Runnable runnable, AdSpaceEvent event) {
        if (event.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW)) {
            runnable.run();
        }
    }

    /**
     * False once the fragment manager has saved its state, when committing a transaction or
     * showing a dialog fragment would throw.
     */
    private boolean canCommitFragments() {
        return !getSupportFragmentManager().isStateSaved();
    }

    /**
     * The observer is attached before show() so that any event fired while showing reaches it.
     */
    private static void showAdThen(Runnable runnable, AdSpace adSpace) {
        adSpace.addObserver(event -> runOnAdFinished(runnable, event));
        adSpace.show();
    }

    /**
     * Marks the interstitial with the classic-mode tracking properties.
     */
    private static void configureInterstitial(FullscreenAdSpaceConfigurator config) {
        config.setCustomTrackingProperties(InterstitialTrackingProperties.classic());
    }

    /**
     * Tags the rewarded ad with the second-chance placement and the classic game mode.
     */
    private static void configureRewarded(FullscreenAdSpaceConfigurator config) {
        String placement = "second-chance";
        String mode = "classic";
        config.setPlacement(placement);
        config.setGameMode(mode);
    }

    /**
     * Only supported way to build the launch intent, since onCreate expects the wrapper under
     * KEY_EXTRA_GAME_WRAPPER.
     */
    public static Intent getIntent(Context context, @NonNull ClassicGameWrapper classicGameWrapper) {
        return new Intent(context, SingleQuestionActivityWithoutGems.class)
                .putExtra(
                        KEY_EXTRA_GAME_WRAPPER,
                        classicGameWrapper
                );

    }

    /**
     * The order here matters: the wrapper must be read before initDependencies, which builds the
     * game turn and picks the question from it. The banner container must be found before initAds
     * creates the banner space in it. The rate presenter is told about the second-chance question
     * only after it exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_question);
        findBannerContainer();
        readGameWrapperFromIntent();
        initDependencies();
        // After a recreation the fragment manager restores the previous fragment, so the initial
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            replaceContent(createInitialFragment(), sActualQuestionFragmentTag);
        }
        initAds();
        // The loading dialog is created here, so showLoading and hideLoading must not be called
        // before onCreate has reached this point.
        loading = LoadingExtensionsKt.createLoadingAlert(this);
        questionRatePresenter.onCreated(getSecondChanceQuestion(), classicGameWrapper.getSpin().getExtraChanceInfo());
        dialogBuilder = new AlertDialogBuilder(this);
    }

    @Override
    public void onDestroy() {
        subscriptions.dispose();
        super.onDestroy();
    }

    /**
     * With no extras the wrapper field stays as it was, which is null on first creation.
     */
    private void readGameWrapperFromIntent() {
        Bundle params = getIntent().getExtras();
        if (null != params) {
            classicGameWrapper = (ClassicGameWrapper) params.getSerializable(KEY_EXTRA_GAME_WRAPPER);
        }
    }

    /**
     * Builds every collaborator from the wrapper. gameTurn supplies the ad placements used by
     * initAds, and currentQuestion is chosen from the wrapper and local preferences.
     */
    private void initDependencies() {
        LocalPreferencesImpl prefs = new LocalPreferencesImpl(getApplicationContext(), COM_DRABENEX_PREGUNTADOS_PREFERENCES);
        SingleQuestionActivityPresenter activityPresenter = new SingleQuestionActivityPresenter(classicGameWrapper, prefs);
        this.sendAnswerAction = ActionsFactory.createSendAnswer();
        this.rateQuestionAction = ActionsFactory.createRateQuestion();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        gamePersistenceManager = GamePersistenceManagerFactory.provide();
        mVibratorPlayer = VibratorPlayerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        mTutorialManager = TutorialManagerFactory.getManager();
        questionRateFragmentFactory = new QuestionRateFragmentFactoryV1();
        configRepository = DiskAppConfigRepositoryProvider.provide();
        // The placeholder error never reaches the player, because sendQuestionVote replaces any
        // error from this Single with a fresh answer request.
        answerObservable = Single.error(new IllegalStateException("Not called!"));
        withoutCoinsHelper = WithoutCoinsHelperFactory.create();
        extraChanceRewardTracker = SecondChanceRewardTrackerFactory.create(getApplicationContext());
        gameTurn = new GameTurnMapper().from(classicGameWrapper.getSpin());
        questionRatePresenter = QuestionRatePresenterFactoryV1.create(this, ImageQuestionFeedbackFactory.evaluateQuestionsAnsweredForFeedback(getApplicationContext()));
        currentQuestion = activityPresenter.selectCurrentQuestion();
        classicModeTracker = ClassicModeTrackerFactory.create();
        extraChanceService = ClassicModeViewFactory.INSTANCE.getExtraChanceService();
        shopService = ShopProvider.provide();
        // ViewModelProvider returns the same view model across configuration changes, so its state
        // outlives a recreated activity.
        this.viewModel = new ViewModelProvider(this, SingleQuestionActivityFactory.createViewModelWithoutGems()).get(SingleQuestionViewModelWithoutGems.class);
        this.classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
        this.shouldShowClassicReduced = ActionsFactory.provideShouldShowClassicReduced();
    }

    /**
     * When a pending game is stored, the player already left this turn, so the rate screen is
     * rebuilt from the saved answer. Otherwise the pending state is saved before the question is
     * shown, with no power-ups used yet. Example: the app is killed during the question; on
     * relaunch the saved answer is TIME_UP_ANSWER, so the rate screen opens as a time-up.
     */
    public Fragment createInitialFragment() {
        Fragment fragment;
        QuestionCategory category = currentQuestion.getCategory();
        if (gamePersistenceManager.isPendingGame()) {
            fragment = restoreRateFragment();
        } else {
            savePendingGameState();
            fragment = QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType(), getString(mCategoryMapper.getByCategory(category).getNameResource())
                    , mCategoryMapper.getByCategory(category).getHeaderColorResource(), currentQuestion
                    , new ArrayList<>(), classicGameWrapper.getHasFreePowerUp(), classicGameWrapper.getGameDTO().getOpponentType());
        }
        return fragment;
    }

    /**
     * Stores the game id, status version, spin type and a time-up answer before the question is
     * shown, so a restore always has something to rebuild. The requested crown is saved only for a
     * crown question that has a selected category.
     */
    private void savePendingGameState() {
        if (classicGameWrapper.isCrownQuestion() && classicGameWrapper.getSelectedCategory() != null) {
            gamePersistenceManager.setRequestedCrown(classicGameWrapper.getSelectedCategory());
        }
        gamePersistenceManager.setPendingGameId(classicGameWrapper.getGameDTO().getId());
        gamePersistenceManager.setStatusVersion(classicGameWrapper.getGameDTO().getStatusVersion());
        gamePersistenceManager.setSpinType(classicGameWrapper.getSpinType());
        gamePersistenceManager.setAnswer(TIME_UP_ANSWER);
    }

    private void initAds() {
        initVideoSpace();
        setupInterstitial();
        initBannerSpace();
    }

    /**
     * The answer time is read from the persistence manager, which tracks the question timer.
     */
    private AnswerDTO createAnswerDto(Integer answer) {
        AnswerDTO bean = new AnswerDTO(currentQuestion.getId(), currentQuestion.getCategory(), answer, gamePersistenceManager.getAnswerTime());
        bean.setCategory(currentQuestion.getCategory());
        bean.setId(currentQuestion.getId());
        bean.setAnswer(answer);
        return bean;
    }

    /**
     * On subscription to the vote pipeline, shows the loading dialog and disables the rate buttons
     * so the player can't vote twice.
     */
    private void onVoteStarted(Disposable disposable) throws Throwable {
        showLoadingAndDisableButtons();
    }

    /**
     * Sends the rating only after the answer request succeeded; rateQuestion skips it when there
     * is no vote.
     */
    private void onVoteSucceeded(Vote vote, GameDTO gameDTO) throws Throwable {
        rateQuestion(currentQuestion.getId(), vote);
    }

    /**
     * Turns the rate buttons back on so the player can try again after a failed send.
     */
    private void onVoteError(Throwable throwable) throws Throwable {
        enableRateButtons();
    }

    /**
     * The boxed answer is unboxed to compare with the correct answer index. The result then drives
     * the image preload and the answer animation.
     */
    private void onAnswerReceived(Integer answer, GameDTO value) throws Throwable {
        final boolean isCorrect = answer == currentQuestion.getCorrectAnswer();
        onAnswerResult(value, isCorrect);
    }

    /**
     * Success hook of every answer request: once the server has the answer, the pending-game state
     * is dropped so a relaunch won't restore it.
     */
    private void onSavedAnswerCleared(GameDTO value) throws Throwable {
        clearSavedGame();
    }

    /**
     * The tutorial overlay is found by its tag and removed only if it is still attached.
     */
    @Override
    public void onRemoveWrongAnswerTutorial() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("TUTORIAL_WRONG_ANSWER");
        if (null != fragment) {
            removeFragment(fragment);
        }
    }

    /**
     * The tutorial is added on top of the question and put on the back stack under its tag.
     */
    @Override
    public void onShowWrongAnswerTutorial() {
        addFragment(TutorialWrongAnswerFragment.getNewFragment(classicGameWrapper.getGameDTO()), "TUTORIAL_WRONG_ANSWER", true);
    }

    /**
     * Records that the player opened an answer preview.
     */
    private void trackViewAnswer2() {
        PreguntadosAnalytics analytics = new PreguntadosAnalytics(getApplicationContext());
        analytics.trackViewAnswer();
    }

    /**
     * The preview dialog is skipped when state is saved, since showing a dialog fragment then
     * would throw.
     */
    @Override
    public void onPreviewQuestion(int answerIndex) {
        trackViewAnswer2();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            QuestionPreviewFragment.newInstance(currentQuestion, answerIndex)
                    .show(fragmentManager, "fragment_question_preview");
        }
    }

    /**
     * The banner is preloaded on start and disposed on stop. The shop listener is registered and
     * unregistered in the same pair of callbacks so it never outlives the visible activity.
     */
    @Override
    public void onStart() {
        bannerSpace.executeIfPresent(AdSpace::preload);
        shopService.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        bannerSpace.executeIfPresent(AdSpace::dispose);
        shopService.unregister(this);
        super.onStop();
    }

    private void findBannerContainer() {
        bannerContainer = findViewById(R.id.banner_container_v2);
    }

    /**
     * Returns null when no question fragment is attached, for example while the rate screen is
     * shown, so callers must check for null.
     */
    private QuestionFragmentV1 getQuestionFragment() {
        QuestionFragmentV1 fragment = (QuestionFragmentV1) getSupportFragmentManager().findFragmentByTag(SingleQuestionActivityWithoutGems.sActualQuestionFragmentTag);
        if (null == fragment) {
            fragment = (QuestionFragmentV1) getSupportFragmentManager().findFragmentByTag(SingleQuestionActivityWithoutGems.sActualQuestionFragmentTag);
        }
        return fragment;
    }

    /**
     * Back never calls super, so it never closes the activity directly. On the tutorial it removes
     * that overlay, on the extra-time overlay it does nothing, and on any other fragment it asks
     * whether to resign. With no fragment at all nothing happens.
     */
    @Override
    public void onBackPressed() {
        final Fragment currentFragment = getCurrentFragment();
        if (null != currentFragment) {
            if ("TUTORIAL_WRONG_ANSWER".equals(currentFragment.getTag())) {
                removeFragment(currentFragment);
            } else if (!sExtraTimeFragmentTag.equals(currentFragment.getTag())) {
                showResignDialog();
            }
        }
    }

    /**
     * Accepting resigns through onResignAccepted; cancelling just dismisses the dialog.
     */
    private void showResignDialog() {
        dialogBuilder.withTitle(getString(R.string.attention))
                .withMessage(getString(R.string.resign_question))
                .withPositiveButton(getString(R.string.accept), this::onResignAccepted)
                .withNegativeButton(getString(R.string.cancel), SingleQuestionActivityWithoutGems::onResignCancelled)
                .create()
                .show();
    }

    /**
     * Returns null where the dialog builder expects a Kotlin Unit result.
     */
    private Unit onResignAccepted() {
        prepareNextQuestion();
        return null;
    }

    // Resigning sends a time-up answer for the question currently shown
    private void prepareNextQuestion() {
        final List<PowerUp> powerUps = getUsedPowerUps();
        gamePersistenceManager.setAnswer(TIME_UP_ANSWER);
        gamePersistenceManager.setSpinType(classicGameWrapper.getSpinType());
        gamePersistenceManager.clearQuestionTime();
        if (powerUps.contains(PowerUp.SWAP_QUESTION) || powerUps.contains(PowerUp.SECOND_CHANCE)) {
            currentQuestion = classicGameWrapper.getSpin().getClassicPowerUpQuestion();
        } else {
            currentQuestion = classicGameWrapper.getSpin().getClassicQuestion();
        }
        sendQuestionVote(TIME_UP_ANSWER, null);
    }

    /**
     * The persistence manager is the only source of used power-ups, so swaps and second chances
     * survive a recreation.
     */
    private List<PowerUp> getUsedPowerUps() {
        List<PowerUp> usedPowerUps = gamePersistenceManager.getUsedPowerUps();
        return usedPowerUps;
    }

    /**
     * Records tracking and turn metrics, vibrates for 200 ms on a wrong answer, and saves the
     * answer while stopping the timer. Then the rate presenter decides the next step from the
     * answer DTO, the used power-ups and correctness.
     */
    @Override
    public void onQuestionFinished(QuestionDTO question, Integer answer, long elapsedMillis) {
        boolean isCorrect = question.isAnswerCorrect(answer);
        classicModeTracker.trackQuestionAnswer(classicGameWrapper.getGameDTO().getId(), classicGameWrapper.isCrownQuestion(),
                currentQuestion, isCorrect, imageLoadTime, imageSize, answer, elapsedMillis);
        trackAnswerMetrics(classicGameWrapper.getGameDTO().getId(), isCorrect, elapsedMillis);
        if (!isCorrect) {
            mVibratorPlayer.vibrate(getApplicationContext(), 200);
        }
        gamePersistenceManager.setAnswer(answer);
        gamePersistenceManager.clearQuestionTime();
        questionRatePresenter.onQuestionFinished(createAnswerDto(answer), getUsedPowerUps(), currentQuestion.isAnswerCorrect(answer));
    }

    /**
     * Adds to per-game counters. Elapsed time is whole seconds by integer division, so 7850 ms
     * adds 7. Correct answers and crowns grow only on a correct answer, and crowns only on a crown
     * question.
     */
    private void trackAnswerMetrics(long gameId, boolean isCorrect, long elapsedMillis) {
        classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_TOTAL_ANSWERS.getKey(), 1);
        classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_QUESTION_TIME_SECONDS.getKey(), elapsedMillis / 1000);

        if (isCorrect) {
            classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_CORRECT_ANSWERS.getKey(), 1);

            if (classicGameWrapper.isCrownQuestion()) {
                classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_CROWNS_WON.getKey(), 1);
            }
        }
    }

    /**
     * Saves the final answer and spin type, then swaps the question for the rate screen. Second
     * chance is offered only when the player hasn't watched one yet and the spin provides one.
     */
    @Override
    public void onAnswerAnimEnded(Integer answer, boolean isWrongChanceWatched, Optional<Integer> removedQuestions, Optional<Integer> removedAnswersPowerUp, Optional<Integer> answerDoublePowerUp) {
        gamePersistenceManager.setAnswer(answer);
        gamePersistenceManager.setSpinType(classicGameWrapper.getSpinType());
        gamePersistenceManager.clearQuestionTime();
        mTutorialManager.questionAnswered(getApplicationContext());
        boolean shouldShowSecondChance = !isWrongChanceWatched && classicGameWrapper.getSpin().hasSecondChance();
        replaceContent(createRateFragment(answer, shouldShowSecondChance, removedQuestions, removedAnswersPowerUp, answerDoublePowerUp), sQuestionVoteFragmentTag);
    }

    /**
     * The second-chance price comes from the app config and is narrowed to int for the fragment.
     * The header name and color come from the current question's category.
     */
    private Fragment createRateFragment(Integer answer, boolean shouldShowSecondChance, Optional<Integer> removedQuestions, Optional<Integer> removedAnswersPowerUp, Optional<Integer> questionDoublePowerUp) {
        return questionRateFragmentFactory.getNewFragmentWithoutGems(classicGameWrapper.getGameDTO().getId(),
                getString(mCategoryMapper.getByCategory(currentQuestion.getCategory()).getNameResource()),
                mCategoryMapper.getByCategory(currentQuestion.getCategory()).getHeaderColorResource(),
                shouldShowSecondChance, currentQuestion, answer, classicGameWrapper.isCrownQuestion(),
                classicGameWrapper.getGameDTO().isRandomOpponent(), (int) mPreguntadosDataSource.getAppConfig().getSecondChancePrice(),
                removedQuestions, removedAnswersPowerUp, questionDoublePowerUp);
    }

    /**
     * Only a successful report result reaches the rate fragment, and only if it is the current
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REPORT_QUESTION && resultCode == RESULT_OK) {
            Fragment fragment = getCurrentFragment();
            if (null != fragment && fragment instanceof QuestionRateFragmentWithoutGems) {
                ((QuestionRateFragmentWithoutGems) fragment).onReportSuccessfull();
            }
        }
    }

    /**
     * Replaces the question with the wrapper's power-up question and passes the used power-ups on,
     * so the new fragment knows which ones are already spent.
     */
    @Override
    public void onPowerUpSwapQuestionUsed(ArrayList<PowerUp> usedPowerUps, long elapsedTime) {
        currentQuestion = classicGameWrapper.getPowerUpQuestion();
        QuestionCategory questionCategory = currentQuestion.getCategory();
        final IQuestionCategoryMapper mapper = mCategoryMapper.getByCategory(questionCategory);
        replaceContent(QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType(), getString(mapper.getNameResource())
                , mapper.getHeaderColorResource(), currentQuestion
                , usedPowerUps, classicGameWrapper.getHasFreePowerUp(), classicGameWrapper.getGameDTO().getOpponentType()), sActualQuestionFragmentTag);
    }

    /**
     * Creates and preloads a fresh rewarded space before the presenter shows the extra-chance
     * offer, so an ad is ready for it.
     */
    @Override
    public void onExtraChance(int extraShots) {
        initVideoSpace();
        questionRatePresenter.onExtraChanceReadyToBeShow();
    }

    /**
     * Switches to the second-chance question and counts its use. The opponent type is derived from
     * isRandomGame, and the free power-up flag is forced off for this question.
     */
    @Override
    public void loadExtraChance(QuestionDTO currentQuestion) {
        this.currentQuestion = currentQuestion;
        trackSecondChanceUsed();
        final IQuestionCategoryMapper mapper = mCategoryMapper.getByCategory(this.currentQuestion.getCategory());
        final OpponentType opponentType = classicGameWrapper.getGameDTO().isRandomGame() ? OpponentType.RANDOM : OpponentType.FRIEND;
        replaceContent(QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType()
                , getString(mapper.getNameResource())
                , mapper.getHeaderColorResource()
                , this.currentQuestion
                , new ArrayList<>()
                , false
                , opponentType), sActualQuestionFragmentTag);
    }

    /**
     * When second chance isn't offered, the answer is sent now and the end reason is saved.
     * Otherwise nothing is sent here and the second-chance flow takes over.
     */
    @Override
    public void verifyIsExtraChanceAvailable(int answer) {
        if (!shouldOfferSecondChance(answer)) {
            submitAnswer(answer);
            trackWrongAnswerEnd();
        }
    }

    /**
     * All four conditions must hold. Example: a wrong answer on a sponsored question returns
     * false, so verifyIsExtraChanceAvailable sends the answer at once.
     */
    private boolean shouldOfferSecondChance(int answer) {
        boolean fromTutorial = mTutorialManager.mustShowTutorial(getApplicationContext(), "first_wrong_answer");
        return classicGameWrapper.getSpin().hasSecondChance() && !currentQuestion.isAnswerCorrect(answer) && !fromTutorial && !currentQuestion.isSponsored();
    }

    private void trackWrongAnswerEnd() {
        this.classicTurnMetricsRepository.save(classicGameWrapper.getGameDTO().getId(), ClassicTurnMetrics.ATTRIBUTE_END_REASON.getKey(), "wrong_answer");
    }

    /**
     * The request is stored before being subscribed, so a vote made later reuses this cached
     * Single and gets the same result instead of sending again.
     */
    private void submitAnswer(int answer) {
        answerObservable = sendAnswerRequest(buildAnswerList(answer));
        answerObservable.subscribe(SingleQuestionActivityWithoutGems::onSingleAnswerSucceeded, throwable -> {
            onSingleAnswerFailed(throwable);
        });
    }

    /**
     * Keeps the media metrics until onQuestionFinished passes them to tracking.
     */
    @Override
    public void onImageLoaded(Long imageLoadTime, Integer imageSize) {
        this.imageLoadTime = imageLoadTime;
        this.imageSize = imageSize;
    }

    /**
     * When the question's media fails to load, the wrapper's backup question replaces it with a
     * new question fragment, and the fallback is tracked.
     */
    @Override
    public void onFailedLoadingMedia() {
        PreguntadosAnalytics.trackBackupQuestionUsed(getApplicationContext());
        currentQuestion = classicGameWrapper.getBackupQuestion();
        final IQuestionCategoryMapper mapper = mCategoryMapper.getByCategory(currentQuestion.getCategory());
        replaceContent(QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType()
                , getString(mapper.getNameResource())
                , mapper.getHeaderColorResource()
                , currentQuestion
                , new ArrayList<>()
                , classicGameWrapper.getHasFreePowerUp()
                , classicGameWrapper.getGameDTO().getOpponentType()), sActualQuestionFragmentTag);
    }

    /**
     * Counts the offer, then adds the extra-time overlay without a back stack entry; onBackPressed
     * ignores back while it is on top.
     */
    @Override
    public void onAskForExtraTime() {
        this.classicTurnMetricsRepository.increase(classicGameWrapper.getGameDTO().getId(), ClassicTurnMetrics.ATTRIBUTE_SHOWN_EXTRA_TIME.getKey(), 1);
        addFragment(GetMoreTimeFragment.getInstance(), sExtraTimeFragmentTag, false);
    }

    /**
     * The overlay is removed first, then the question fragment, if still attached, resumes without
     * extra time.
     */
    @Override
    public void onDontGiveExtraTime() {
        removeExtraTimeFragment();
        QuestionFragmentV1 questionFragment = getQuestionFragment();
        if (null != questionFragment) {
            questionFragment.onDontGetExtraTime();
        }
    }

    /**
     * Same path as declining, except the question fragment is told to add time.
     */
    @Override
    public void onGiveExtraTime() {
        removeExtraTimeFragment();
        QuestionFragmentV1 questionFragment = getQuestionFragment();
        if (null != questionFragment) {
            questionFragment.onGetExtraTime();
        }
    }

    @Override
    public void onReportQuestion() {
    }

    @Override
    public void onVote(Integer questionId, @Nullable Vote vote) {
        sendQuestionVote(questionId, vote);
    }

    /**
     * Subscribes to the latest answer request. If it fails, including the initial placeholder, a
     * new request is deferred and built from this answer, so buildAnswerList and its coin count
     * run only on that path. On success the vote is rated and the result animated. Loading is
     * hidden either way, and errors re-enable the buttons before handleSendError.
     */
    @Override
    public void sendQuestionVote(Integer answer, @Nullable Vote vote) {
        trackQuestionRate(answer, vote);
        // Waits for any pending answer request before sending this one
        subscriptions.add(answerObservable
                .doOnSubscribe(this::onVoteStarted)
                .onErrorResumeWith(Single.defer(() -> sendAnswerRequest(buildAnswerList(answer))))
                .doOnSuccess(gameDTO -> onVoteSucceeded(vote, gameDTO))
                .doFinally(this::hideLoading)
                .doOnError(this::onVoteError)
                .subscribe(gameDTO -> onAnswerReceived(answer, gameDTO), this::handleSendError));
    }

    /**
     * Correctness is checked against the current question, which may have changed since the answer
     * was given.
     */
    private void trackQuestionRate(int answer, Vote vote) {
        boolean isCorrect = currentQuestion.getCorrectAnswer() == answer;
        classicModeTracker.trackQuestionRate(classicGameWrapper.getGameDTO().getId(), isCorrect, vote,
                currentQuestion.getQuestionType(), classicGameWrapper.isCrownQuestion());
    }

    /**
     * Sends answers already built by the presenter, without adding power-up costs to spentCoins,
     * and stores the cached request for later votes.
     */
    @Override
    public void sendAnswers(List<AnswerDTO> answers) {
        this.answerObservable = sendAnswerRequest(createAnswerList(answers));
        answerObservable.subscribe(SingleQuestionActivityWithoutGems::onAnswersSucceeded, throwable -> {
            onAnswersFailed(throwable);
        });
    }

    /**
     * Counts one second-chance use in the turn metrics.
     */
    private void trackSecondChanceUsed() {
        this.classicTurnMetricsRepository.increase(classicGameWrapper.getGameDTO().getId(), ClassicTurnMetrics.ATTRIBUTE_USED_SECOND_CHANCE.getKey(), 1);
    }

    /**
     * Remote toggle that defaults to false, so the roulette stays allowed when the toggle is
     * unknown.
     */
    private boolean isBonusRouletteDisabled() {
        return TogglesModule.getTogglesService().find("is_classic_bonus_roulette_disabled", false).isEnabled();
    }

    /**
     * Clears the timer and pending state so a relaunch starts fresh, then lets the rate presenter
     * react.
     */
    private void clearSavedGame() {
        gamePersistenceManager.clearQuestionTime();
        gamePersistenceManager.clear();
        questionRatePresenter.onSavedGameCleared();
    }

    /**
     * The roulette needs a game that is not sponsored, a server flag allowing it, and the
     * disabling toggle off.
     */
    private boolean shouldShowBonusRoulette(GameDTO gameDTO) {
        return !classicGameWrapper.getGameDTO().isSponsored() && canShowBonusRoulette(gameDTO) && !isBonusRouletteDisabled();
    }

    private boolean canShowBonusRoulette(GameDTO gameDTO) {
        return isBonusRouletteEnabled(gameDTO);
    }

    /**
     * In reduced classic the roulette is skipped. With no lives left the mini shop is flagged for
     * later, and the activity finishes in every case.
     */
    private void finishTurnFlow(GameDTO gameDTO) {
        if (!this.shouldShowClassicReduced.invoke()) {
            openRouletteIfAvailable(gameDTO);
        }
        if (!hasLivesLeft()) {
            flagMiniShopFromTurnFinished();
        }
        finish();
    }

    /**
     * Follow-up run after the interstitial in onVoteButtonAnimationEnded.
     */
    private void onFinishedTurnFlow(GameDTO gameDTO) {
        finishTurnFlow(gameDTO);
    }

    private boolean isBonusRouletteEnabled(GameDTO gameDTO) {
        return gameDTO.isBonusRouletteAvailable();
    }

    /**
     * Opens the roulette for this game and round only when every condition in
     * shouldShowBonusRoulette holds.
     */
    private void openRouletteIfAvailable(GameDTO gameDTO) {
        if (shouldShowBonusRoulette(gameDTO)) {
            openBonusRoulette(gameDTO.getId(), gameDTO.getRoundNumber());
        }
    }

    private void openBonusRoulette(long gameId, int roundNumber) {
        startActivity(BonusRouletteSelectorActivity.newIntent(this, gameId, roundNumber));
    }

    // Runs the callback once the interstitial finishes, or right away when there is none
    private void showInterstitialThen(Runnable onClosed) {
        // When an interstitial exists, the callback waits for its finish event. Otherwise it runs
        // at once.
        interstitialSpace
                .executeIfPresent(adSpace -> showAdThen(onClosed, adSpace))
                .executeIfAbsent(onClosed);
    }

    /**
     * Uses the turn's interstitial placement when the game turn has one, and a default placement
     * otherwise.
     */
    private void setupInterstitial() {
        Optional.ofNullable(gameTurn.interstitial())
                .ifPresentOrElse(
                        this::loadInterstitial,
                        this::showDefaultInterstitial
                );
    }

    private void showDefaultInterstitial() {
        loadInterstitial("interstitial_v2");
    }

    /**
     * Preloads right away so the ad can be ready by the end of the turn.
     */
    private void loadInterstitial(String placement) {
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace(placement, this, SingleQuestionActivityWithoutGems::configureInterstitial);
        interstitialSpace.executeIfPresent(AdSpace::preload);

    }

    /**
     * Each call replaces the previous rewarded space with a new preloaded one.
     */
    private void initVideoSpace() {
        String placement = "rewarded_general";
        videoSpace = AdSpaceExtensionsKt.fullscreenAdSpace(placement, this, SingleQuestionActivityWithoutGems::configureRewarded);
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    /**
     * The banner is only created here; onStart, which runs after onCreate, preloads it, and the
     * rate view callbacks show it.
     */
    private void initBannerSpace() {
        bannerSpace = AdSpaceExtensionsKt.embeddedAdSpace(getBannerId(), this, bannerContainer);
    }

    /**
     * Falls back to a fixed placement when the game turn names no banner.
     */
    @NotNull
    private String getBannerId() {
        String banner = gameTurn.banner();
        return banner == null ? "banner_rater" : banner;
    }

    /**
     * Reports DISABLED when no rewarded space exists.
     */
    @Override
    public AdStatus getVideoRewardStatus() {
        return videoSpace.map(AdSpace::status).orElse(AdStatus.DISABLED);
    }

    /**
     * Paints the status bar with the header color of the current screen.
     */
    @Override
    public void setWindowHeaderColor(int headerColor) {
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(headerColor);
        }
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    /**
     * Gives the presenter the persistence manager so it can act on the saved state when the rate
     * view goes away.
     */
    @Override
    public void onRateQuestionViewDestroyed() {
        questionRatePresenter.onDestroyView(gamePersistenceManager);
    }

    /**
     * The banner is visible and shown only while the rate view is started, and hidden and disposed
     * when it stops.
     */
    @Override
    public void onRateQuestionViewStarted() {
        bannerContainer.setVisibility(View.VISIBLE);
        this.bannerSpace.executeIfPresent(AdSpace::show);
    }

    @Override
    public void onRateQuestionViewStopped() {
        bannerContainer.setVisibility(View.GONE);
        this.bannerSpace.executeIfPresent(AdSpace::dispose);
    }

    @Override
    public void onRateQuestionShown() {
        questionRatePresenter.onViewCreated();
    }

    /**
     * For example, 500 coins with 60 spent on power-ups opens the category wheel with 440. The
     * crown flag picks the wheel mode. When the turn has passed to the opponent, the finished turn
     * is recorded. If the first-turn crown limit is also not exceeded, the interstitial runs
     * before the end-of-turn flow; otherwise the activity just finishes.
     */
    @Override
    public void onVoteButtonAnimationEnded(GameDTO gameDTO) {
        if (gameDTO.shouldGoToWheel()) {
            if (classicGameWrapper.isCrownQuestion()) {
                startActivity(CategoryActivity.getIntent(this, gameDTO, classicGameWrapper.getCoins() - spentCoins, classicGameWrapper.getExtraShots(), true));
            } else {
                startActivity(CategoryActivity.getIntent(this, gameDTO, classicGameWrapper.getCoins() - spentCoins, classicGameWrapper.getExtraShots(), false));
            }
        }

        if (!gameDTO.isMyTurn()) {
            GameUserEventsFactory.getGameUserEvents().saveUserFinishedAClassicGameTurn();
        }

        if (shouldMoveToMiniShop(gameDTO)) {
            showInterstitialThen(() -> onFinishedTurnFlow(gameDTO));
        } else {
            finish();
        }
    }

    /**
     * True when the turn passed to the opponent and the first-turn crown limit was not exceeded.
     */
    private boolean shouldMoveToMiniShop(GameDTO gameDTO) {
        return !gameDTO.isMyTurn() && !gameDTO.hasExceededFirstTurnCrownsLimit();
    }

    @Override
    public void onMustShowExtraChance() {
        // Lets the rate presenter decide whether and when to offer the extra chance.
        questionRatePresenter.onMustShowExtraChance();
    }

    @Override
    public void showExtraChanceIfMust() {
        // Does nothing when the rate screen is not the current fragment.
        getRateFragmentOptional().ifPresent(QuestionRateFragmentWithoutGems::showExtraChanceIfMust);
    }

    @Override
    public void showRightAnswerMinishop() {
        // The dialog shows only when the module produced one. The returned disposable is kept so
        // the work stops in onDestroy.
        Disposable disposer = MinishopModule.createMinishop(this, "RIGHT_ANSWER", "classic_out_of_RA", "minishop", ((dialogFragment) -> {
            if (dialogFragment != null) {
                dialogFragment.show(getSupportFragmentManager(), "right-answer-minishop");
            }
            return Unit.INSTANCE;
        }));
        subscriptions.add(disposer);
    }

    @Override
    public void showExtraChance() {
        // Guarded by saved state and by the dialog tag, so the offer is not shown twice at once.
        // The offer is counted only when it is actually shown.
        if (canCommitFragments() && getSupportFragmentManager().findFragmentByTag("extra_chance_v2_dialog_fragment") == null) {
            GameDTO game = classicGameWrapper.getGameDTO();
            this.classicTurnMetricsRepository.increase(game.getId(), ClassicTurnMetrics.ATTRIBUTE_SHOWN_SECOND_CHANCE.getKey(), 1);
            extraChanceService.getExtraChanceFragment(game.getId(), classicGameWrapper.getQuestion(),
                    classicGameWrapper.isCrownQuestion(), game.isRandomOpponent())
                    .show(getSupportFragmentManager(), "extra_chance_v2_dialog_fragment");
        }
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void showCoinShopIfMust() {
        // Hands the no-coins screen to the helper, which may show it over this activity.
        withoutCoinsHelper.showWithoutCoinsFragment(this);
    }

    /**
     * Shows the image-feedback dialog and records that it was shown; dismissing it triggers no
     * further action.
     */
    @Override
    public void showImageQuestionFeedbackPopUp() {
        Dialog imageQuestionFeedbackDialog = ImageQuestionFeedbackFactory.createDialog(this);
        imageQuestionFeedbackDialog.setOnDismissListener(SingleQuestionActivityWithoutGems::onImageFeedbackDismissed);
        imageQuestionFeedbackDialog.show();
        ImageQuestionFeedbackFactory.createImageQuestionFeedbackTracker().trackShowPopUp();
    }

    @Override
    public void showExtraChanceQuestion() {
        getRateFragmentOptional().ifPresent(QuestionRateFragmentWithoutGems::showExtraChanceQuestion);
    }

    /**
     * Reports the tap on the second-chance ad button with the game id, crown flag and opponent
     * kind.
     */
    @Override
    public void trackExtraChanceAdButtonClicked() {
        extraChanceRewardTracker.clickedButton(ClickButtonEvent.classic(classicGameWrapper.getGameDTO().getId(), classicGameWrapper.isCrownQuestion(), classicGameWrapper.getGameDTO().isRandomOpponent()));
    }

    /**
     * Empty unless the container's top fragment is the rate screen, so every caller turns into a
     * no-op otherwise.
     */
    private Optional<QuestionRateFragmentWithoutGems> getRateFragmentOptional() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof QuestionRateFragmentWithoutGems) {
            return Optional.ofNullable((QuestionRateFragmentWithoutGems) currentFragment);
        } else {
            return Optional.empty();
        }
    }

    /**
     * With no vote, nothing is sent. The rating runs on the io scheduler, its outcome goes to the
     * empty handlers, and it is not added to subscriptions.
     */
    private void rateQuestion(long questionId, @Nullable Vote vote) {
        if (vote == null) {
            return;
        }
        Completable.fromPublisher(rateQuestionAction
                .invoke(classicGameWrapper.getGameDTO().getId(), questionId, classicGameWrapper.getGameDTO().getLanguageCode().toString(), vote.toString())
                .toFlowable())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        SingleQuestionActivityWithoutGems::onRateSucceeded,
                        SingleQuestionActivityWithoutGems::onRateFailed
                );
    }

    /**
     * Wraps presenter-built answers with the current spin type.
     */
    private AnswerListDTO createAnswerList(List<AnswerDTO> answers) {
        AnswerListDTO bean = new AnswerListDTO();
        bean.setType(classicGameWrapper.getSpinType());
        bean.setAnswers(answers);
        return bean;
    }

    /**
     * Loads the app config off the main thread and shows the dialog on it; a failed load is
     * ignored, so no dialog appears.
     */
    private void checkShiftTurnExpiration() {
        subscriptions.add(this.configRepository.build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showShiftTurnError, throwable -> { })
        );
    }

    /**
     * Shows the shift-turn dialog and reports the popup to the view model as coming from the
     * shift-turn flow.
     */
    private void showShiftTurnError(PreguntadosAppConfig config) {
        createShiftTurnDialog(config.getShiftTurnExpirationTime()).show();
        viewModel.onErrorPopupShownFrom("shift-turn");
    }

    /**
     * Builds a single-answer list for the current question. Each call adds the cost of every used
     * power-up to spentCoins, so two power-ups costing 30 and 50 add 80.
     */
    private AnswerListDTO buildAnswerList(int answer) {
        AnswerListDTO bean = new AnswerListDTO();
        List<AnswerDTO> answers = new ArrayList<>();
        AnswerDTO answerDTO = new AnswerDTO(currentQuestion.getId(), currentQuestion.getCategory(), answer, gamePersistenceManager.getAnswerTime());
        List<PowerUp> powerUps = getUsedPowerUps();
        if (powerUps != null && powerUps.size() != 0) {
            answerDTO.setPowerUps(powerUps);
            for (PowerUp powerUp : powerUps) {
                spentCoins += getPowerUpCost(powerUp);
            }
        }
        answers.add(answerDTO);
        bean.setType(classicGameWrapper.getSpinType());
        bean.setAnswers(answers);
        return bean;
    }

    /**
     * retry(2) allows up to three attempts. cache() makes the first subscriber start the request
     * and later ones reuse its result. The success hook sits after cache(), so it runs once per
     * subscriber.
     */
    private Single<GameDTO> sendAnswerRequest(AnswerListDTO answerListDTO) {
        return sendAnswerAction.invoke(classicGameWrapper.getGameDTO().getId(), answerListDTO)
                .retry(2L).cache()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::onSavedAnswerCleared);
    }

    /**
     * Not cancelable, so only the positive button closes it.
     */
    private Dialog createShiftTurnDialog(Integer expirationTime) {
        Dialog errorDialog = dialogBuilder.withTitle(getString(R.string.shift_turn_error_title))
                .withMessage(buildShiftTurnMessage(expirationTime)).withPositiveButton().create();
        errorDialog.setCancelable(false);
        return errorDialog;
    }

    /**
     * Includes the hours when the config gives an expiration, for example 86400 seconds shows 24,
     * and uses a generic message when it is null.
     */
    private String buildShiftTurnMessage(Integer expirationTime) {
        String message;
        if (isShiftTurnExpirationPresent(expirationTime)) {
            message = getString(R.string.shift_turn_error_txt, getHoursFromSeconds(expirationTime));
        } else {
            message = getString(R.string.shift_turn_default_error_txt);
        }
        return message;
    }

    private boolean isShiftTurnExpirationPresent(Integer time) {
        return time != null;
    }

    /**
     * Integer division drops partial hours, so 5400 seconds gives 1.
     */
    private int getHoursFromSeconds(Integer time) {
        return time / 3600;
    }

    /**
     * Returns the first spin question whose category matches. If none matches it falls back to the
     * first question in the list, and it returns null when the list is null.
     */
    @Nullable
    public SpinQuestionDTO findSpinQuestion(@NonNull SpinDTO spinDTO, @NonNull QuestionCategory category) {
        for (SpinQuestionDTO spinQuestionDTO : spinDTO.getQuestions()) {
            if (spinQuestionDTO.getQuestion() != null && spinQuestionDTO.getQuestion().getCategory() != null && spinQuestionDTO.getQuestion().getCategory().equals(category)) {
                return spinQuestionDTO;
            }
        }
        if (spinDTO.getQuestions() != null) {
            return spinDTO.getQuestions().get(0);
        }
        return null;

    }

    /**
     * Only PreguntadosException is handled further. A game-not-found code ends the turn, other
     * codes reload the game, and any other error stops after the buttons are re-enabled.
     */
    private void handleSendError(Throwable throwable) {
        if (throwable instanceof PreguntadosException) {
            if (isGameNotFoundError((PreguntadosException) throwable)) {
                showOpponentRemovedAndFinish();
            } else {
                reloadGame(classicGameWrapper.getGameDTO().getId());
            }
        }
    }

    private boolean isGameNotFoundError(PreguntadosException error) {
        return error.getCode() == GAME_NOT_FOUND_ERROR_CODE;
    }

    /**
     * Tells the player the game is gone, drops the pending state so it won't be restored, and
     * closes the activity.
     */
    private void showOpponentRemovedAndFinish() {
        Toast.makeText(this, getString(R.string.opponent_removed_game), Toast.LENGTH_LONG).show();
        clearSavedGame();
        this.finish();
    }

    private void onAnswerResult(GameDTO gameDTO, boolean isCorrect) {
        preloadAndAnimate(gameDTO, isCorrect);
    }

    /**
     * Preloads the game's images for the next screens. A shift-turn check runs only when the turn
     * moved to the opponent after a correct answer within the first-turn crown limit. The answer
     * animation starts in every case.
     */
    private void preloadAndAnimate(GameDTO gameDTO, boolean isCorrect) {
        GlideImagesDownloader downloader = new GlideImagesDownloader(this);
        GlideImagesImplementation.preload(gameDTO, this, downloader);
        if (isOpponentTurn(gameDTO) && isCorrect && !gameDTO.hasExceededFirstTurnCrownsLimit()) {
            trackShiftTurnErrorIfAllowed();
        }
        animateAnswerSent(gameDTO);
    }

    private boolean isOpponentTurn(GameDTO gameDTO) {
        return !gameDTO.isMyTurn();
    }

    /**
     * Skipped once state is saved, since the dialog could not be shown then.
     */
    private void trackShiftTurnErrorIfAllowed() {
        if (canCommitFragments()) {
            checkShiftTurnExpiration();
            ShiftTurnAnalytics.trackShiftTurnError(getBaseContext());
        }
    }

    /**
     * On the rate screen the fragment plays its send animation. If the question fragment is still
     * current, the animation is skipped and the turn ends at once. Any other fragment gets
     * nothing.
     */
    private void animateAnswerSent(final GameDTO gameDTO) {
        if (getCurrentFragment() instanceof QuestionRateFragmentWithoutGems) {
            ((QuestionRateFragmentWithoutGems) getCurrentFragment()).onSentAnswerAnimation(gameDTO);
        } else if (getCurrentFragment() instanceof QuestionFragmentV1) {
            onVoteButtonAnimationEnded(gameDTO);
        }
    }

    // Fetches the game again and, if its status version changed, drops the saved state and continues with it
    private void reloadGame(final long gameId) {
        // The anonymous task reaches the activity's private state only through the static
        // accessors below.
        new SingleQuestionGameRequestAsyncTaskWithoutGems() {

            @Override
            public GameDTO doInBackground() {
                // The data source call is driven with the RxJava 2 schedulers by full name,
                // because the imports are RxJava 3, and blockingGet waits for the game.
                return getDataSource(SingleQuestionActivityWithoutGems.this).getGame(gameId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).blockingGet();
            }

            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                SingleQuestionActivityWithoutGems.this.showLoading();
            }

            @Override
            public void onSuccess(SingleQuestionActivityWithoutGems activity, GameDTO game) {
                super.onSuccess(activity, game);
                SingleQuestionActivityWithoutGems.this.hideLoading();
                // Only a status version that differs from the local one counts as a newer state.
                // Example: local 7 and fetched 8 clears the saved game and animates the fetched
                // one; fetched 7, or no game, goes to onFailure.
                if (game != null && game.getStatusVersion() != getClassicGameWrapper(SingleQuestionActivityWithoutGems.this).getGameDTO().getStatusVersion()) {
                    clearSavedGameState(SingleQuestionActivityWithoutGems.this);
                    Logger.i("BaseQuestionActivity", "Estado corrupto, borrando...");
                    animateFetchedGame(SingleQuestionActivityWithoutGems.this, game);
                } else {
                    onFailure(activity, new Exception("Result is null"));
                }
            }

            @Override
            public void onFailure(SingleQuestionActivityWithoutGems activity, Exception e) {
                // A failure only hides the loading dialog; the player stays on the current screen.
                super.onFailure(activity, e);
                SingleQuestionActivityWithoutGems.this.hideLoading();
            }

        }.execute(this);
    }

    /**
     * Only the rate screen has vote buttons to turn back on.
     */
    private void enableRateButtons() {
        if (getCurrentFragment() instanceof QuestionRateFragmentWithoutGems) {
            ((QuestionRateFragmentWithoutGems) getCurrentFragment()).enableButtons();
        }
    }

    /**
     * The loading dialog is shown even when the rate screen isn't current; then only the buttons
     * are left untouched.
     */
    private void showLoadingAndDisableButtons() {
        showLoading();
        if (getCurrentFragment() instanceof QuestionRateFragmentWithoutGems) {
            ((QuestionRateFragmentWithoutGems) getCurrentFragment()).disableButtons();
        }
    }

    /**
     * The presenter first restores from the saved state. The rate screen then uses the saved
     * answer, with no second-chance offer and no power-up counts.
     */
    private Fragment restoreRateFragment() {
        questionRatePresenter.onRestoreGame(gamePersistenceManager);
        Optional<Integer> removedQuestions = Optional.empty();
        Optional<Integer> removedAnswers = Optional.empty();
        Optional<Integer> questionDouble = Optional.empty();
        return createRateFragment(gamePersistenceManager.getAnswer(), false, removedQuestions, removedAnswers, questionDouble);
    }

    /**
     * Sets a flag so the mini shop is shown after the turn, not from here.
     */
    private void flagMiniShopFromTurnFinished() {
        PreguntadosDialogManager.setNeedsToShowMiniShopFromTurnFinished();
    }

    /**
     * Blocks the calling thread until the lives action returns.
     */
    private boolean hasLivesLeft() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        return lives.hasLivesToPlay();
    }

    /**
     * commitAllowingStateLoss lets this run after state is saved without throwing, but such a
     * change can be lost on recreation.
     */
    public void replaceContent(Fragment fragment, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds an overlay in the same container. When addToBackStack is set, its tag doubles as the
     * back stack name.
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }

        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns the fragment most recently added to the container, so an overlay such as the
     * tutorial counts as current.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Removes the extra-time overlay if it is attached.
     */
    public void removeExtraTimeFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(sExtraTimeFragmentTag);
        if (null != fragment) {
            removeFragment(fragment);
        }
    }

    /**
     * This and the next three static accessors expose private state and actions to the reload
     * task.
     */
    public static PreguntadosDataSource getDataSource(SingleQuestionActivityWithoutGems activity) {
        return activity.mPreguntadosDataSource;
    }

    public static ClassicGameWrapper getClassicGameWrapper(SingleQuestionActivityWithoutGems activity) {
        return activity.classicGameWrapper;
    }

    public static void clearSavedGameState(SingleQuestionActivityWithoutGems activity) {
        activity.clearSavedGame();
    }

    public static void animateFetchedGame(SingleQuestionActivityWithoutGems activity, GameDTO gameDTO) {
        activity.animateAnswerSent(gameDTO);
    }

    /**
     * Scans the configured power-ups by enum identity and returns 0 for one that isn't configured.
     */
    public int getPowerUpCost(PowerUp powerUp) {
        for (PowerUpDTO powerUpDTO : mPreguntadosDataSource.getAppConfig().getPowerUps()) {
            if (powerUpDTO.getName() == powerUp) {
                return powerUpDTO.getCost();
            }
        }
        return 0;
    }

    /**
     * Returns null when no spin question is found, and otherwise that spin question's
     * second-chance question, which may itself be null.
     */
    private QuestionDTO getSecondChanceQuestion() {
        QuestionDTO secondChanceQuestion = null;
        SpinQuestionDTO spinQuestion = findSpinQuestion(classicGameWrapper.getSpin(), classicGameWrapper.getQuestion().getCategory());
        if (spinQuestion != null) {
            secondChanceQuestion = spinQuestion.getSecondChanceQuestion();
        }
        return secondChanceQuestion;
    }
}
