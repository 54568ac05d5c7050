/*
 * Runs one question of a classic-mode turn. It shows a question fragment, reacts to the answer,
 * swaps in a rating screen, sends the answer to the server, and then routes the player to the
 * category wheel, an interstitial ad, the bonus roulette or out of the screen. The intent carries
 * a serialized ClassicGameWrapper, and most dependencies and the current question are derived from
 * it. gamePersistenceManager stores the pending answer so that a recreated screen reopens on the
 * rating step. The answer request is held in answerObservable as a cached Single that
 * sendQuestionVote subscribes to again. Fragments share one container and are swapped with commits
 * that tolerate state loss.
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
import androidx.fragment.app.DialogFragment;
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
import com.drabenex.preguntados.classic.single.infrastructure.SingleQuestionGameRequestAsyncTask;
import com.drabenex.preguntados.classic.single.presentation.question.QuestionFragmentV1;
import com.drabenex.preguntados.classic.single.presentation.question.SingleQuestionActivityPresenter;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRateContractV1;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRateFragmentFactoryV1;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRateFragmentV1;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRatePresenterFactoryV1;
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
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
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
 * Hosts the question, rating, extra-time and wrong-answer tutorial fragments as their callback
 * target, and serves as the view of the rating presenter, which calls back into showExtraChance,
 * showLoading and the related methods.
 */
public class SingleQuestionActivity extends AppCompatActivity
        implements QuestionFragmentV1.Callbacks, GetMoreTimeFragment.Callbacks, QuestionRateFragmentV1.Callbacks,
        TutorialWrongAnswerFragment.Callbacks, QuestionRateContractV1.View {

    /**
     * Name of the preferences file handed to LocalPreferencesImpl, which the presenter uses to
     * pick the first question to show.
     */
    public static final String COM_DRABENEX_PREGUNTADOS_PREFERENCES = "com.drabenex.preguntados.preferences";
    /**
     * Answer number meaning no answer was chosen: savePendingGame stores it as the default before
     * the question is shown, and resignQuestion sends it when the player gives up.
     */
    public static final int TIME_UP_ANSWER = -1;

    /**
     * Intent extra key under which getIntent stores the serialized ClassicGameWrapper and
     * readIntentExtras reads it back.
     */
    private static final String KEY_EXTRA_GAME_WRAPPER = "classicGameWrapper";
    /**
     * Server error code compared in isGameNotFound; a match makes handleSendError close the game
     * as removed by the opponent instead of refreshing it.
     */
    private static final int GAME_NOT_FOUND_ERROR_CODE = 305;
    /**
     * Tag of the question fragment; replaceContent reuses it each time the question is swapped, so
     * getQuestionFragment finds only the latest one.
     */
    private static final String sActualQuestionFragmentTag = "actual_question_fragment_tag";
    /**
     * Tag given to the rating fragment when it replaces the question fragment.
     */
    private static final String sQuestionVoteFragmentTag = "question_vote_fragment_tag";
    /**
     * Tag of the extra-time overlay; onBackPressed checks it to ignore back presses while the
     * overlay is current.
     */
    private static final String sExtraTimeFragmentTag = "extra_time_fragment_tag";

    private PreguntadosDataSource mPreguntadosDataSource;
    private GamePersistenceManager gamePersistenceManager;
    private VibratorPlayer mVibratorPlayer;
    private CategoryMapper mCategoryMapper;
    private TutorialManager mTutorialManager;
    private ClassicGameWrapper classicGameWrapper;
    private QuestionRateFragmentFactoryV1 questionRateFragmentFactory;
    private DiskAppConfigRepository configRepository;
    /**
     * Holds the answer send; until sendAnswer or sendAnswers replaces it, it only errors, which
     * makes sendQuestionVote fall back to building and sending the answer itself.
     */
    private Single<GameDTO> answerObservable;
    /**
     * Running total of power-up costs added by buildAnswerList, subtracted from the wrapper's
     * coins when the category screen is opened.
     */
    private long spentCoins = 0;
    /**
     * Gem points reported by the rating fragment's vote; increaseGemsFromWin turns them into gems
     * once the answer is accepted.
     */
    private int gemPointsWon = 0;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Each ad space stays empty until setupAds, or when the factory yields none; executeIfPresent
     * calls on an empty one do nothing.
     */
    private Optional<AdSpace> videoSpace = Optional.empty();
    private Optional<AdSpace> bannerSpace = Optional.empty();
    private Optional<AdSpace> interstitialSpace = Optional.empty();
    private ViewGroup bannerContainer;
    private AlertDialogBuilder dialogBuilder;
    private Dialog loading;
    private WithoutCoinsHelper withoutCoinsHelper;
    private QuestionRateContractV1.Presenter questionRatePresenter;
    private GameTurn gameTurn;
    private SecondChanceRewardTracker extraChanceRewardTracker;
    private ClassicModeTracker classicModeTracker;
    private ExtraChanceService extraChanceService;
    /**
     * Image load metrics stored by onImageLoaded and passed to the answer tracker; both stay null
     * when no image was reported.
     */
    private Long imageLoadTime;
    private Integer imageSize;
    /**
     * Question currently on screen. It is replaced by the second-chance, swap power-up, backup or
     * resign question, and answers, votes and rating fragments are built from it.
     */
    private QuestionDTO currentQuestion;
    private ShopService shopService;
    private SingleQuestionViewModel viewModel;
    private RateQuestionAction rateQuestionAction;
    private SendAnswerAction sendAnswerAction;
    private ClassicTurnMetricsRepository classicTurnMetricsRepository;
    private ShouldShowClassicReduced shouldShowClassicReduced;

    /**
     * Request code checked in onActivityResult to forward a successful question report to the
     * rating fragment.
     */
    private static final int ACTIVITY_REPORT_QUESTION = 123;

    /**
     * Must run after readIntentExtras, because the presenter, gameTurn and currentQuestion are all
     * read from classicGameWrapper; with a null wrapper the getSpin call here throws a
     * NullPointerException.
     */
    private void initDependencies() {
        LocalPreferencesImpl localPreferences = new LocalPreferencesImpl(getApplicationContext(), COM_DRABENEX_PREGUNTADOS_PREFERENCES);
        SingleQuestionActivityPresenter presenter = new SingleQuestionActivityPresenter(classicGameWrapper, localPreferences);
        sendAnswerAction = ActionsFactory.createSendAnswer();
        rateQuestionAction = ActionsFactory.createRateQuestion();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        gamePersistenceManager = GamePersistenceManagerFactory.provide();
        mVibratorPlayer = VibratorPlayerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        mTutorialManager = TutorialManagerFactory.getManager();
        questionRateFragmentFactory = new QuestionRateFragmentFactoryV1();
        configRepository = DiskAppConfigRepositoryProvider.provide();
        // Placeholder error so that a vote arriving before any send still reaches the server,
        // through the fallback in sendQuestionVote.
        answerObservable = Single.error(new IllegalStateException("Not called!"));
        withoutCoinsHelper = WithoutCoinsHelperFactory.create();
        extraChanceRewardTracker = SecondChanceRewardTrackerFactory.create(getApplicationContext());
        // gameTurn supplies the banner and interstitial placements read by getBannerPlacement and
        // loadInterstitialIfAvailable.
        gameTurn = new GameTurnMapper().from(classicGameWrapper.getSpin());
        // The presenter is built with this screen as its view and with the feedback evaluation
        // used for image questions.
        questionRatePresenter = QuestionRatePresenterFactoryV1.create(this, ImageQuestionFeedbackFactory.evaluateQuestionsAnsweredForFeedback(getApplicationContext()));
        // The initial question is chosen by the presenter from the wrapper and the local
        // preferences, not taken directly from the spin.
        currentQuestion = presenter.selectCurrentQuestion();
        classicModeTracker = ClassicModeTrackerFactory.create();
        extraChanceService = ClassicModeViewFactory.INSTANCE.getExtraChanceService();
        shopService = ShopProvider.provide();
        // The ViewModel is scoped to this activity through ViewModelProvider, so it outlives
        // configuration changes; it is used to add gems and to report popups.
        viewModel = new ViewModelProvider(this, SingleQuestionActivityFactory.createViewModel()).get(SingleQuestionViewModel.class);
        classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
        shouldShowClassicReduced = ActionsFactory.provideShouldShowClassicReduced();
    }

    /**
     * commitAllowingStateLoss keeps the removal from throwing after onSaveInstanceState, at the
     * cost of losing the change if the saved state is restored.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets a flag read outside this screen so that the mini shop is shown after the turn ends;
     * onTurnFinished calls it when no lives remain.
     */
    public final void setNeedsMiniShop() {
        PreguntadosDialogManager.setNeedsToShowMiniShopFromTurnFinished();
    }

    /**
     * Removes the overlay only when it is present, so calling this repeatedly is harmless.
     */
    public void removeExtraTimeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(sExtraTimeFragmentTag);
        if (fragment != null) {
            removeFragment(fragment);
        }
    }

    /**
     * Looks up the spin entry for the wrapper's question category and returns its second-chance
     * question, or null when findSpinQuestion returns null.
     */
    public final QuestionDTO getSecondChanceQuestion() {
        SpinQuestionDTO spinQuestionDTO = findSpinQuestion(classicGameWrapper.getSpin(), classicGameWrapper.getQuestion().getCategory());
        return spinQuestionDTO != null ? spinQuestionDTO.getSecondChanceQuestion() : null;
    }

    /**
     * Builds the launch intent; the wrapper travels as a Serializable extra that readIntentExtras
     * casts back.
     */
    public static Intent getIntent(Context context, @NonNull ClassicGameWrapper classicGameWrapper) {
        Intent intent = new Intent(context, SingleQuestionActivity.class);
        intent.putExtra(KEY_EXTRA_GAME_WRAPPER, classicGameWrapper);
        return intent;
    }

    /**
     * Order matters here: the banner container is found before setupAds uses it, and the wrapper
     * is read before initDependencies needs it. A question or rating fragment is added only on the
     * first creation, because on recreation the fragment manager restores the one already shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_question);
        findBannerContainer();
        readIntentExtras();
        initDependencies();
        if (savedInstanceState == null) {
            replaceContent(createQuestionFragment(), sActualQuestionFragmentTag);
        }
        setupAds();
        // The loading dialog is created after setupAds, and it must exist before any answer is
        // sent, since showLoading and hideLoading use it directly.
        loading = LoadingExtensionsKt.createLoadingAlert(this);
        // Gives the presenter the second-chance question and the spin's extra-chance info, so it
        // can later decide whether to offer the extra chance.
        questionRatePresenter.onCreated(getSecondChanceQuestion(), classicGameWrapper.getSpin().getExtraChanceInfo());
        // Shared builder used by both the shift-turn dialog and the resign dialog.
        dialogBuilder = new AlertDialogBuilder(this);
    }

    /**
     * Empty success handler for sendAnswer's subscription, which exists only to start the cached
     * request; the result is handled by sendQuestionVote's own subscription.
     */
    public static void onSendAnswerSuccess(GameDTO game) throws Throwable {
    }

    /**
     * Empty error handler; supplying it keeps RxJava from routing the failure to its global error
     * handler, while sendQuestionVote deals with the error.
     */
    public static void onSendAnswerError(Throwable error) throws Throwable {
    }

    /**
     * Success counterpart for sendAnswers, doing nothing for the same reason as
     * onSendAnswerSuccess.
     */
    public static void onSendAnswersSuccess(GameDTO game) throws Throwable {
    }

    /**
     * Error counterpart for sendAnswers; it absorbs failures of the multi-answer send.
     */
    public static void onSendAnswersError(Throwable error) throws Throwable {
    }

    /**
     * Leaves classicGameWrapper null when the intent has no extras, and initDependencies then
     * fails on it.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classicGameWrapper = (ClassicGameWrapper) extras.getSerializable(KEY_EXTRA_GAME_WRAPPER);
        }
    }

    /**
     * Makes the second-chance question current, counts the use, and shows it in a fresh question
     * fragment with no used power-ups and no free power-up. The opponent type is taken from
     * isRandomGame.
     */
    @Override
    public void loadExtraChance(QuestionDTO secondChance) {
        currentQuestion = secondChance;
        trackSecondChanceUsed();
        replaceContent(QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType(),
                getString(mCategoryMapper.getByCategory(currentQuestion.getCategory()).getNameResource()),
                mCategoryMapper.getByCategory(currentQuestion.getCategory()).getHeaderColorResource(),
                currentQuestion,
                new ArrayList<>(),
                false,
                classicGameWrapper.getGameDTO().isRandomGame() ? OpponentType.RANDOM : OpponentType.FRIEND),
                sActualQuestionFragmentTag);
    }

    /**
     * Creates and preloads a new rewarded-video space before the presenter is told the extra
     * chance can be shown, so getVideoRewardStatus reflects the new space.
     */
    @Override
    public void onExtraChance(int extraChance) {
        loadRewardedVideo();
        questionRatePresenter.onExtraChanceReadyToBeShow();
    }

    /**
     * The dialog is not cancelable, so only its positive button closes it.
     */
    public final Dialog createShiftTurnDialog(Integer shiftTurnExpirationTime) {
        Dialog dialog = dialogBuilder.withTitle(getString(R.string.shift_turn_error_title))
                .withMessage(getShiftTurnMessage(shiftTurnExpirationTime))
                .withPositiveButton().create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Uses the hours-based message when an expiration time is present and the default text
     * otherwise.
     */
    public final String getShiftTurnMessage(Integer shiftTurnExpirationTime) {
        if (hasShiftTurnTime(shiftTurnExpirationTime)) {
            return getString(R.string.shift_turn_error_txt, getHoursFromSeconds(shiftTurnExpirationTime));
        }
        return getString(R.string.shift_turn_default_error_txt);
    }

    public final boolean hasShiftTurnTime(Integer shiftTurnExpirationTime) {
        return shiftTurnExpirationTime != null;
    }

    /**
     * Integer division truncates: 7199 seconds gives 1 hour, and 3599 seconds gives 0.
     */
    public final int getHoursFromSeconds(Integer shiftTurnExpirationTime) {
        return shiftTurnExpirationTime / 3600;
    }

    private void findBannerContainer() {
        this.bannerContainer = findViewById(R.id.banner_container_v2);
    }

    /**
     * Disposing here stops the config load, minishop and vote subscriptions from calling back into
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        subscriptions.dispose();
        super.onDestroy();
    }

    /**
     * The banner is preloaded on every start and disposed on every stop, and the shop registration
     * is paired the same way with onStop.
     */
    @Override
    public void onStart() {
        bannerSpace.executeIfPresent(AdSpace::preload);
        shopService.register(this);
        super.onStart();
    }

    /**
     * Builds the config on the io scheduler and shows the shift-turn dialog on the main thread;
     * errors are swallowed, so a failed load shows nothing.
     */
    public final void loadAppConfig() {
        subscriptions.add(configRepository.build().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showShiftTurnError, throwable -> { }));
    }

    @Override
    public void onStop() {
        // Mirrors onStart, releasing the banner space and shop registration while the screen is
        // not visible.
        bannerSpace.executeIfPresent(AdSpace::dispose);
        shopService.unregister(this);
        super.onStop();
    }

    /**
     * Forwards to the rating fragment only when it is the current fragment; otherwise nothing
     * happens.
     */
    @Override
    public void showExtraChanceIfMust() {
        getRateFragment().ifPresent(QuestionRateFragmentV1::showExtraChanceIfMust);
    }

    @Override
    public void showExtraChanceQuestion() {
        getRateFragment().ifPresent(QuestionRateFragmentV1::showExtraChanceQuestion);
    }

    /**
     * Returns the container's fragment only when it is a rating fragment, so callers can act on it
     * without casting.
     */
    public final Optional<QuestionRateFragmentV1> getRateFragment() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof QuestionRateFragmentV1) {
            return Optional.ofNullable((QuestionRateFragmentV1) currentFragment);
        }
        return Optional.empty();
    }

    /**
     * Builds the answer for the presenter from currentQuestion, using the answer time held by
     * gamePersistenceManager.
     */
    public final AnswerDTO buildAnswerDto(Integer answerNumber) {
        AnswerDTO answerDTO = new AnswerDTO(
                currentQuestion.getId(),
                currentQuestion.getCategory(),
                answerNumber,
                gamePersistenceManager.getAnswerTime());

        answerDTO.setCategory(currentQuestion.getCategory());
        answerDTO.setId(currentQuestion.getId());
        answerDTO.setAnswer(answerNumber);

        return answerDTO;
    }

    @Override
    public void showCoinShopIfMust() {
        // The helper decides on its own whether the out-of-coins fragment appears.
        withoutCoinsHelper.showWithoutCoinsFragment(this);
    }

    /**
     * Shows the dialog built from the config's expiration time and reports the popup to the
     * ViewModel with the source "shift-turn".
     */
    public final void showShiftTurnError(PreguntadosAppConfig appConfig) {
        createShiftTurnDialog(appConfig.getShiftTurnExpirationTime()).show();
        viewModel.onErrorPopupShownFrom("shift-turn");
    }

    /**
     * A null vote means nothing is sent. Otherwise the rating is sent on the io scheduler with the
     * game's id and language code, and completion and errors go to the empty handlers below.
     */
    public final void rateQuestion(long questionId, @Nullable Vote vote) {
        if (vote == null) return;
        Completable.fromPublisher(rateQuestionAction.invoke(
                classicGameWrapper.getGameDTO().getId(),
                questionId,
                classicGameWrapper.getGameDTO().getLanguageCode().toString(),
                vote.toString()).toFlowable())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        SingleQuestionActivity::onRateQuestionSuccess,
                        SingleQuestionActivity::onRateQuestionError);
    }

    /**
     * Absorbs rating failures, so a failed rating has no visible effect.
     */
    public static void onRateQuestionError(Throwable throwable) throws Throwable {

    }

    /**
     * Nothing to do after a successful rating.
     */
    public static void onRateQuestionSuccess() throws Throwable {

    }

    /**
     * Adds to the per-game turn metrics. Time is counted in whole seconds by integer division, so
     * 4500 ms adds 4. Crowns are counted only when a crown question is answered correctly.
     */
    public final void trackTurnMetrics(long gameId, boolean answerCorrect, long timeMs) {
        classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_TOTAL_ANSWERS.getKey(), 1);
        classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_QUESTION_TIME_SECONDS.getKey(), timeMs / 1000);
        if (answerCorrect) {
            classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_CORRECT_ANSWERS.getKey(), 1);
            if (classicGameWrapper.isCrownQuestion())
                classicTurnMetricsRepository.increase(gameId, ClassicTurnMetrics.ATTRIBUTE_CROWNS_WON.getKey(), 1);
        }
    }

    /**
     * Records a wrong answer as the reason the turn ended.
     */
    public final void trackWrongAnswerMetric() {
        classicTurnMetricsRepository.save(classicGameWrapper.getGameDTO().getId(),
                ClassicTurnMetrics.ATTRIBUTE_END_REASON.getKey(), "wrong_answer");
    }

    /**
     * Counts each time a second-chance question is loaded.
     */
    public final void trackSecondChanceUsed() {
        classicTurnMetricsRepository.increase(classicGameWrapper.getGameDTO().getId(),
                ClassicTurnMetrics.ATTRIBUTE_USED_SECOND_CHANCE.getKey(), 1);
    }

    /**
     * Re-enables the rating buttons after a failed send, only when the rating fragment is current.
     */
    private void enableRateButtons() {
        if (getCurrentFragment() instanceof QuestionRateFragmentV1) {
            ((QuestionRateFragmentV1) getCurrentFragment()).enableButtons();
        }
    }

    /**
     * Returns whatever fragment occupies the container, whatever its tag.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Finds the question fragment by tag; the result is null when a rating fragment has replaced
     * it, so callers check for null.
     */
    public final QuestionFragmentV1 getQuestionFragment() {
        QuestionFragmentV1 questionFragment = (QuestionFragmentV1) getSupportFragmentManager().findFragmentByTag(sActualQuestionFragmentTag);
        if (questionFragment == null) {
            questionFragment = (QuestionFragmentV1) getSupportFragmentManager().findFragmentByTag(sActualQuestionFragmentTag);
        }
        return questionFragment;
    }

    /**
     * Reports DISABLED when no rewarded-video space was created.
     */
    @Override
    public AdStatus getVideoRewardStatus() {
        return videoSpace.map(AdSpace::status).orElse(AdStatus.DISABLED);
    }

    /**
     * The send through sendQuestionVote delivers its result on the main thread after this method
     * returns, so gemPointsWon is set before finishAnswer reads it.
     */
    @Override
    public void onVote(Integer answerNumber, @Nullable Vote vote, int gemsWon) {
        sendQuestionVote(answerNumber, vote);
        gemPointsWon = gemsWon;
    }

    /**
     * When no extra chance applies, the answer is sent at once and the end reason is recorded;
     * when one applies, nothing is sent here and the extra-chance flow takes over.
     */
    @Override
    public void verifyIsExtraChanceAvailable(int correctAnswerNumber) {
        if (!shouldShowExtraChance(correctAnswerNumber)) {
            sendAnswer(correctAnswerNumber);
            trackWrongAnswerMetric();
        }
    }

    /**
     * Subscribing starts the cached request. sendQuestionVote later subscribes to the same Single
     * and receives the cached result without sending a second request.
     */
    public final void sendAnswer(int answerNumber) {
        answerObservable = sendAnswerList(buildAnswerList(answerNumber));
        answerObservable.subscribe(SingleQuestionActivity::onSendAnswerSuccess, SingleQuestionActivity::onSendAnswerError);
    }

    /**
     * Tracks the answer with the image metrics, updates turn metrics, vibrates for 200 ms on a
     * wrong answer, stores the answer, clears the question timer and passes the result to the
     * presenter.
     */
    @Override
    public void onQuestionFinished(QuestionDTO question, Integer answerNumber, long questionTimeMilliseconds) {
        boolean answerCorrect = question.isAnswerCorrect(answerNumber);
        classicModeTracker.trackQuestionAnswer(classicGameWrapper.getGameDTO().getId(), classicGameWrapper.isCrownQuestion(), currentQuestion, answerCorrect, imageLoadTime, imageSize, answerNumber, questionTimeMilliseconds);
        trackTurnMetrics(classicGameWrapper.getGameDTO().getId(), answerCorrect, questionTimeMilliseconds);

        if (!answerCorrect) mVibratorPlayer.vibrate(getApplicationContext(), 200);

        gamePersistenceManager.setAnswer(answerNumber);
        gamePersistenceManager.clearQuestionTime();
        questionRatePresenter.onQuestionFinished(buildAnswerDto(answerNumber), gamePersistenceManager.getUsedPowerUps(), currentQuestion.isAnswerCorrect(answerNumber));
    }

    /**
     * Stores the answer and spin type, then replaces the question with the rating fragment. The
     * second-chance flag is set only when the answer was wrong and the spin offers a second
     * chance.
     */
    @Override
    public void onAnswerAnimEnded(Integer answerNumber, boolean answerCorrect, Optional<Integer> firstOptional, Optional<Integer> secondOptional, Optional<Integer> thirdOptional) {
        gamePersistenceManager.setAnswer(answerNumber);
        gamePersistenceManager.setSpinType(classicGameWrapper.getSpinType());
        gamePersistenceManager.clearQuestionTime();

        mTutorialManager.questionAnswered(getApplicationContext());
        replaceContent(createRateFragment(answerNumber, !answerCorrect && classicGameWrapper.getSpin().hasSecondChance(),
                firstOptional, secondOptional, thirdOptional), sQuestionVoteFragmentTag);
    }

    /**
     * Builds the rating fragment from currentQuestion, the stored gem points and the gacha config;
     * the second-chance price is narrowed to int.
     */
    public final Fragment createRateFragment(Integer correctAnswerNumber,
                                             boolean hasSecondChance,
                                             Optional<Integer> secondChanceSeenAnswers,
                                             Optional<Integer> secondChanceDiscardedAnswers,
                                             Optional<Integer> answerWithWarningList) {
        return questionRateFragmentFactory.getNewFragment(
                classicGameWrapper.getGameDTO().getId(),
                getString(mCategoryMapper.getByCategory(currentQuestion.getCategory()).getNameResource()),
                mCategoryMapper.getByCategory(currentQuestion.getCategory()).getHeaderColorResource(),
                hasSecondChance,
                currentQuestion,
                correctAnswerNumber,
                classicGameWrapper.isCrownQuestion(),
                classicGameWrapper.getGameDTO().isRandomOpponent(),
                mPreguntadosDataSource.getGemPoints(),
                mPreguntadosDataSource.getAppConfig().getGachaConfig().getNormalAnswerGemPoints(),
                mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints(),
                (int) mPreguntadosDataSource.getAppConfig().getSecondChancePrice(),
                secondChanceSeenAnswers,
                secondChanceDiscardedAnswers,
                answerWithWarningList);
    }

    /**
     * Forwards a successful report only when the rating fragment is still current.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REPORT_QUESTION && resultCode == RESULT_OK) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof QuestionRateFragmentV1) {
                ((QuestionRateFragmentV1) fragment).onReportSuccessfull();
            }
        }
    }

    /**
     * Stores the time-up answer, resets currentQuestion and sends it with no vote, so no rating is
     * made. If SWAP_QUESTION or SECOND_CHANCE was used, the power-up question becomes current;
     * otherwise the classic question does.
     */
    public final void resignQuestion() {
        List<PowerUp> alreadyUsed = getUsedPowerUps();
        gamePersistenceManager.setAnswer(TIME_UP_ANSWER);
        gamePersistenceManager.setSpinType(classicGameWrapper.getSpinType());
        gamePersistenceManager.clearQuestionTime();
        if (alreadyUsed.contains(PowerUp.SWAP_QUESTION) || alreadyUsed.contains(PowerUp.SECOND_CHANCE)) {
            currentQuestion = classicGameWrapper.getSpin().getClassicPowerUpQuestion();
        } else {
            currentQuestion = classicGameWrapper.getSpin().getClassicQuestion();
        }
        sendQuestionVote(TIME_UP_ANSWER, null);
    }

    /**
     * Reporting needs no action from this screen.
     */
    @Override
    public void onReportQuestion() {
    }

    /**
     * A pending game restores the rating screen with its stored answer. Otherwise the game is
     * marked pending before the question is shown, so reopening after the process dies lands on
     * the rating screen with TIME_UP_ANSWER.
     */
    public Fragment createQuestionFragment() {
        QuestionCategory category = currentQuestion.getCategory();

        if (gamePersistenceManager.isPendingGame()) {
            return restoreRateFragment();
        } else {
            savePendingGame();
            return QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType(),
                    getString(mCategoryMapper.getByCategory(category).getNameResource()),
                    mCategoryMapper.getByCategory(category).getHeaderColorResource(),
                    currentQuestion,
                    new ArrayList<>(),
                    classicGameWrapper.getHasFreePowerUp(),
                    classicGameWrapper.getGameDTO().getOpponentType());
        }
    }

    /**
     * Lets the presenter reload its state, then builds the rating fragment for the stored answer
     * with no second chance and no answer hints.
     */
    public final Fragment restoreRateFragment() {
        questionRatePresenter.onRestoreGame(gamePersistenceManager);
        return createRateFragment(gamePersistenceManager.getAnswer(), false, Optional.empty(), Optional.empty(), Optional.empty());
    }

    /**
     * The requested crown is stored only for crown questions that have a selected category. The
     * answer defaults to TIME_UP_ANSWER until a real one replaces it.
     */
    public final void savePendingGame() {
        if (classicGameWrapper.isCrownQuestion() &&
                classicGameWrapper.getSelectedCategory() != null) {

            gamePersistenceManager.setRequestedCrown(classicGameWrapper.getSelectedCategory());
        }
        gamePersistenceManager.setPendingGameId(classicGameWrapper.getGameDTO().getId());
        gamePersistenceManager.setStatusVersion(classicGameWrapper.getGameDTO().getStatusVersion());
        gamePersistenceManager.setSpinType(classicGameWrapper.getSpinType());
        gamePersistenceManager.setAnswer(TIME_UP_ANSWER);
    }

    /**
     * Fetches the game again, blocking inside the task's background step, to compare status
     * versions after a failed send. Loading is shown before the fetch and hidden on both success
     * and failure.
     */
    public final void refreshGame(final long gameId) {
        new SingleQuestionGameRequestAsyncTask() {
            @Override
            public GameDTO doInBackground() {
                return getDataSource(SingleQuestionActivity.this).getGame(gameId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).blockingGet();
            }

            @Override
            public void onPreExecute(FragmentActivity activityContext) {
                super.onPreExecute(activityContext);
                SingleQuestionActivity.this.showLoading();
            }

            @Override
            public void onSuccess(SingleQuestionActivity context, @Nullable GameDTO gameDto) {
                super.onSuccess(context, gameDto);
                SingleQuestionActivity.this.hideLoading();
                // A fetched game whose status version differs from the wrapper's is taken as a
                // stale saved turn: the saved game is cleared and the result screen runs with the
                // fetched game. Any other outcome goes through onException.
                if (gameDto != null && gameDto.getStatusVersion() != getGameWrapper(SingleQuestionActivity.this).getGameDTO().getStatusVersion()) {
                    clearCorruptedGame(SingleQuestionActivity.this);
                    Logger.i("BaseQuestionActivity", "Estado corrupto, borrando...");
                    showGameAnswerSent(SingleQuestionActivity.this, gameDto);
                } else {
                    onException(context, new Exception("Result is null"));
                }
            }

            @Override
            public void onException(SingleQuestionActivity context, Exception e) {
                super.onException(context, e);
                SingleQuestionActivity.this.hideLoading();
            }
        }.execute(this);
    }

    /**
     * Shows the loading dialog and disables the rating buttons while the answer is in flight.
     */
    public final void showLoadingAndDisableButtons() {
        showLoading();
        if (getCurrentFragment() instanceof QuestionRateFragmentV1) {
            ((QuestionRateFragmentV1) getCurrentFragment()).disableButtons();
        }
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void showExtraChance() {
        // DialogFragment.show commits a transaction, which is unsafe after the state is saved. The
        // tag lookup keeps the dialog from stacking when this is called twice, and the shown
        // metric is counted only when it really appears.
        if (isStateNotSaved() && getSupportFragmentManager().findFragmentByTag("extra_chance_v2_dialog_fragment") == null) {
            GameDTO game = classicGameWrapper.getGameDTO();
            classicTurnMetricsRepository.increase(game.getId(), ClassicTurnMetrics.ATTRIBUTE_SHOWN_SECOND_CHANCE.getKey(), 1);
            extraChanceService.getExtraChanceFragment(game.getId(), classicGameWrapper.getQuestion(), classicGameWrapper.isCrownQuestion(), game.isRandomOpponent())
                    .show(getSupportFragmentManager(), "extra_chance_v2_dialog_fragment");
        }
    }

    public final boolean isStateNotSaved() {
        return !getSupportFragmentManager().isStateSaved();
    }

    @Override
    public void trackExtraChanceAdButtonClicked() {
        // Reports the extra-chance ad button click with the game id, the crown flag and whether
        // the opponent is random.
        extraChanceRewardTracker.clickedButton(ClickButtonEvent.classic(classicGameWrapper.getGameDTO().getId(), classicGameWrapper.isCrownQuestion(), classicGameWrapper.getGameDTO().isRandomOpponent()));
    }

    /**
     * Colours the status bar; the window may be null, in which case nothing happens.
     */
    @Override
    public void setWindowHeaderColor(int color) {
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * retry(2) resubscribes up to twice more, for up to three attempts. cache shares one result
     * among all subscribers and replays it. The request runs on io, and on success the saved game
     * is cleared on the main thread.
     */
    public final Single<GameDTO> sendAnswerList(AnswerListDTO answerListDTO) {
        return sendAnswerAction.invoke(classicGameWrapper.getGameDTO().getId(), answerListDTO)
                .retry(2)
                .cache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::clearAfterSend);
    }

    /**
     * Clearing persistence after an accepted send keeps a recreated screen from restoring the
     * rating step for an already sent answer.
     */
    public final void clearAfterSend(GameDTO gameDTO) throws Throwable {
        clearSavedGame();
    }

    /**
     * super is not called, so back never closes the screen directly. The tutorial overlay is
     * removed, the extra-time overlay ignores back, and anything else opens the resign dialog.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if ("TUTORIAL_WRONG_ANSWER".equals(fragment.getTag())) {
                removeFragment(fragment);
            } else if (!sExtraTimeFragmentTag.equals(fragment.getTag())) {
                showResignDialog();
            }
        }
    }

    /**
     * Adds on top of the current content instead of replacing it; the back stack entry is optional
     * and uses the same tag.
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces whatever occupies the container, dropping its state; the commit tolerates state
     * loss like the other transactions.
     */
    public void replaceContent(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each call creates a new rewarded space for the rewarded_general placement and preloads it,
     * replacing the previous reference.
     */
    public final void loadRewardedVideo() {
        videoSpace = AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", this, SingleQuestionActivity::configureRewardedVideo);
        videoSpace.executeIfPresent(AdSpace::preload);
    }

    /**
     * Uses the turn's interstitial placement when present and the default placement otherwise.
     */
    public final void loadInterstitialIfAvailable() {
        Optional.ofNullable(gameTurn.interstitial()).ifPresentOrElse(this::loadInterstitial, this::loadDefaultInterstitial);
    }

    /**
     * Falls back to "banner_rater" when the turn names no banner placement.
     */
    @NotNull
    public final String getBannerPlacement() {
        String banner = gameTurn.banner();
        return banner == null ? "banner_rater" : banner;
    }

    public final void loadDefaultInterstitial() {
        loadInterstitial("interstitial_v2");
    }

    /**
     * Creates the interstitial space with classic tracking properties and preloads it so it is
     * ready when the turn ends.
     */
    public final void loadInterstitial(String placement) {
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace(placement, this, SingleQuestionActivity::configureInterstitial);
        interstitialSpace.executeIfPresent(AdSpace::preload);
    }

    /**
     * The banner renders into bannerContainer, which findBannerContainer must have set first.
     */
    public final void loadBanner() {
        bannerSpace = AdSpaceExtensionsKt.embeddedAdSpace(getBannerPlacement(), this, bannerContainer);
    }

    public static void configureInterstitial(FullscreenAdSpaceConfigurator config) {
        config.setCustomTrackingProperties(InterstitialTrackingProperties.classic());
    }

    public static void configureRewardedVideo(FullscreenAdSpaceConfigurator config) {
        // Tags the rewarded video with the second-chance placement and the classic game mode.
        config.setPlacement("second-chance");
        config.setGameMode("classic");
    }

    /**
     * Prepares all three ad spaces at creation; the banner is shown only while the rating view is
     * started.
     */
    public final void setupAds() {
        loadRewardedVideo();
        loadInterstitialIfAvailable();
        loadBanner();
    }

    /**
     * Runs next only after the interstitial completes or fails to show; with no interstitial
     * space, next runs immediately.
     */
    public final void showInterstitialThen(Runnable next) {
        interstitialSpace
                .executeIfPresent(space -> showAdAndRun(next, space))
                .executeIfAbsent(next);
    }

    public static void showAdAndRun(Runnable runnable, AdSpace ad) {
        // The observer is attached before show so that no event raised by showing is missed.
        ad.addObserver(event -> runOnAdFinished(runnable, event));
        ad.show();
    }

    public static void runOnAdFinished(Runnable toRunAfterShow, AdSpaceEvent event) {
        // Ignores every other event type, so next runs on completion or on a failed show, once for
        // each such event.
        if (event.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW)) {
            toRunAfterShow.run();
        }
    }

    /**
     * Turn end after any interstitial: bonus roulette, mini-shop flag, then finish.
     */
    public final void finishTurn(final GameDTO gameDTO) {
        onTurnFinished(gameDTO);
    }

    /**
     * Preloads the game's images for the next screen. The shift-turn error check runs only when a
     * correct answer left the turn with the opponent and the first-turn crowns limit was not
     * exceeded. Gems are then credited before the answer-sent notification.
     */
    public final void finishAnswer(GameDTO gameDTO, boolean answerCorrect) {
        GlideImagesImplementation.preload(gameDTO, this, new GlideImagesDownloader(this));
        if (isOpponentTurn(gameDTO) && answerCorrect && !gameDTO.hasExceededFirstTurnCrownsLimit()) {
            showShiftTurnErrorIfNeeded();
        }
        increaseGemsFromWin();
        notifyAnswerSent(gameDTO);
    }

    /**
     * The rating fragment plays its sent animation and calls back into onVoteButtonAnimationEnded.
     * If the question fragment is still current, the flow jumps there directly without the gacha
     * option.
     */
    public final void notifyAnswerSent(GameDTO gameDTO) {
        if (getCurrentFragment() instanceof QuestionRateFragmentV1) {
            ((QuestionRateFragmentV1) getCurrentFragment()).onSentAnswerAnimation(gameDTO);
        } else if (getCurrentFragment() instanceof QuestionFragmentV1) {
            onVoteButtonAnimationEnded(gameDTO, false);
        }
    }

    /**
     * Gacha opens the gacha room and finishes the screen. Otherwise the category wheel opens when
     * the game requires it, with the remaining coins and the crown flag. When the turn passed to
     * the opponent and the crowns limit was not exceeded, an interstitial plays before finishTurn;
     * in every other case the screen finishes at once.
     */
    @Override
    public void onVoteButtonAnimationEnded(GameDTO gameDTO, boolean goToGachaMachine) {
        if (goToGachaMachine) {
            startActivity(GachaMachineRoomActivity.getIntent(this, "WIN_GEMS_MODAL"));
        } else {
            if (gameDTO.shouldGoToWheel()) {
                if (classicGameWrapper.isCrownQuestion()) {
                    startActivity(CategoryActivity.getIntent(this, gameDTO, classicGameWrapper.getCoins() - spentCoins,
                            classicGameWrapper.getExtraShots(), true));
                } else {
                    startActivity(CategoryActivity.getIntent(this, gameDTO, classicGameWrapper.getCoins() - spentCoins,
                            classicGameWrapper.getExtraShots(), false));
                }
            }
            if (!gameDTO.isMyTurn()) {
                GameUserEventsFactory.getGameUserEvents().saveUserFinishedAClassicGameTurn();
            }
            if (shouldShowInterstitialAfterTurn(gameDTO)) {
                showInterstitialThen(() -> finishTurn(gameDTO));
                return;
            }
        }
        finish();
    }

    /**
     * An interstitial is due only when it is no longer the player's turn and the first-turn crowns
     * limit was not exceeded.
     */
    public final boolean shouldShowInterstitialAfterTurn(GameDTO gameDTO) {
        return !gameDTO.isMyTurn() && !gameDTO.hasExceededFirstTurnCrownsLimit();
    }

    @Override
    public void onAskForExtraTime() {
        // The overlay is added, not replaced, so the question fragment stays underneath with its
        // timer state, and it is kept off the back stack.
        classicTurnMetricsRepository.increase(classicGameWrapper.getGameDTO().getId(), ClassicTurnMetrics.ATTRIBUTE_SHOWN_EXTRA_TIME.getKey(), 1);
        addFragment(GetMoreTimeFragment.getInstance(), sExtraTimeFragmentTag, false);
    }

    /**
     * Removes the overlay before telling the question fragment to resume with extra time.
     */
    @Override
    public void onGiveExtraTime() {
        removeExtraTimeFragment();
        QuestionFragmentV1 questionFragment = getQuestionFragment();
        if (questionFragment != null) questionFragment.onGetExtraTime();
    }

    @Override
    public void onDontGiveExtraTime() {
        // Same removal as onGiveExtraTime, but the fragment is told no extra time was granted.
        removeExtraTimeFragment();
        QuestionFragmentV1 questionFragment = getQuestionFragment();
        if (questionFragment != null) questionFragment.onDontGetExtraTime();
    }

    /**
     * The banner is visible and shown only while the rating view is started, matching the dispose
     * in onRateQuestionViewStopped.
     */
    @Override
    public void onRateQuestionViewStarted() {
        bannerContainer.setVisibility(View.VISIBLE);
        bannerSpace.executeIfPresent(AdSpace::show);
    }

    @Override
    public void onRateQuestionShown() {
        // Lets the presenter run its setup once the rating view exists.
        questionRatePresenter.onViewCreated();
    }

    @Override
    public void onRateQuestionViewStopped() {
        bannerContainer.setVisibility(View.GONE);
        bannerSpace.executeIfPresent(AdSpace::dispose);
    }

    @Override
    public void onRateQuestionViewDestroyed() {
        // The presenter receives the persistence manager so it can save the rating state as the
        // view goes away.
        questionRatePresenter.onDestroyView(gamePersistenceManager);
    }

    @Override
    public void onPowerUpSwapQuestionUsed(ArrayList<PowerUp> powerUpsUsed, long answerTime) {
        // The swap power-up replaces the question with the spin's power-up question, and the new
        // fragment gets the power-ups already used so they stay marked.
        currentQuestion = classicGameWrapper.getPowerUpQuestion();

        IQuestionCategoryMapper categoryMapper = mCategoryMapper.getByCategory(currentQuestion.getCategory());

        replaceContent(QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType(),
                getString(categoryMapper.getNameResource()),
                categoryMapper.getHeaderColorResource(),
                currentQuestion,
                powerUpsUsed,
                classicGameWrapper.getHasFreePowerUp(),
                classicGameWrapper.getGameDTO().getOpponentType()),
                sActualQuestionFragmentTag);

    }

    @Override
    public void onPreviewQuestion(int previewIndex) {
        // The view is tracked even when the preview cannot be shown because the state is saved.
        trackViewAnswer();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            QuestionPreviewFragment.newInstance(currentQuestion, previewIndex)
                    .show(fragmentManager, "fragment_question_preview");
        }
    }

    public final void trackViewAnswer() {
        new PreguntadosAnalytics(getApplicationContext()).trackViewAnswer();
    }

    @Override
    public void onShowWrongAnswerTutorial() {
        // Added on the back stack with the tag that onBackPressed and onRemoveWrongAnswerTutorial
        // look for.
        addFragment(TutorialWrongAnswerFragment.getNewFragment(classicGameWrapper.getGameDTO()), "TUTORIAL_WRONG_ANSWER", true);
    }

    @Override
    public void onRemoveWrongAnswerTutorial() {
        // Removes the tutorial only when present.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TUTORIAL_WRONG_ANSWER");
        if (fragment != null) {
            removeFragment(fragment);
        }
    }

    @Override
    public void onMustShowExtraChance() {
        // Passes the request to the presenter, which decides when the extra chance is actually
        // shown.
        questionRatePresenter.onMustShowExtraChance();
    }

    @Override
    public void onFailedLoadingMedia() {
        // Media failed to load, so the backup question replaces the current one in a fresh
        // question fragment, and the fallback is tracked.
        PreguntadosAnalytics.trackBackupQuestionUsed(getApplicationContext());
        currentQuestion = classicGameWrapper.getBackupQuestion();

        IQuestionCategoryMapper mapper = mCategoryMapper.getByCategory(currentQuestion.getCategory());

        replaceContent(QuestionFragmentV1.getNewFragment(classicGameWrapper.getSpinType(),
                getString(mapper.getNameResource()),
                mapper.getHeaderColorResource(),
                currentQuestion,
                new ArrayList<>(),
                classicGameWrapper.getHasFreePowerUp(),
                classicGameWrapper.getGameDTO().getOpponentType()),
                sActualQuestionFragmentTag);
    }

    @Override
    public void onImageLoaded(Long millis, Integer imageSize) {
        // Stored for the next answer tracking call in onQuestionFinished.
        this.imageLoadTime = millis;
        this.imageSize = imageSize;
    }

    @Override
    public void sendAnswers(List<AnswerDTO> answers) {
        // Sends several answers at once, sharing the caching and clearing behaviour of
        // sendAnswerList. The list becomes answerObservable, so a later vote reuses its result.
        AnswerListDTO answerListDTO = buildAnswerListFromAnswers(answers);
        answerObservable = sendAnswerList(answerListDTO);
        answerObservable.subscribe(SingleQuestionActivity::onSendAnswersSuccess, SingleQuestionActivity::onSendAnswersError);
    }

    public final List<PowerUp> getUsedPowerUps() {
        return gamePersistenceManager.getUsedPowerUps();
    }

    /**
     * Tracks the rating before sending, including time-up answers. Loading appears at
     * subscription. If the cached send failed or never started, a new send is built lazily from
     * the answer. A vote is rated only after a successful send, loading hides on both outcomes,
     * and the buttons come back only when the fallback also fails.
     */
    @Override
    public void sendQuestionVote(Integer answer, @Nullable Vote vote) {
        trackQuestionRate(answer, vote);
        subscriptions.add(answerObservable
                // Mostramos el loading al suscribir
                .doOnSubscribe(SingleQuestionActivity.this::onAnswerSending)
                // para enviar la respuesta
                .onErrorResumeWith(Single.defer(() -> sendAnswerList(buildAnswerList(answer))))
                // En caso de success intentamos valorar
                .doOnSuccess(gameDTO -> sendRateQuestion(vote, gameDTO))
                // ocultamos el loading
                .doFinally(SingleQuestionActivity.this::hideLoading)
                // Si falla, habilitamos los botones.
                .doOnError(SingleQuestionActivity.this::onAnswerFailed)
                // Suscribimos.
                .subscribe(gameDTO -> onAnswerSubmitted(answer, gameDTO), SingleQuestionActivity.this::handleSendError));
    }

    /**
     * Each call adds the cost of every used power-up to spentCoins. For example, used power-ups
     * costing 10 and 20 raise it by 30. A null or empty power-up list leaves the answer without
     * power-ups.
     */
    @NonNull
    public final AnswerListDTO buildAnswerList(int questionAnswer) {
        AnswerListDTO answerListDTO = new AnswerListDTO();
        List<AnswerDTO> answers = new ArrayList<>();
        AnswerDTO answerDTO = new AnswerDTO(currentQuestion.getId(), currentQuestion.getCategory(), questionAnswer, gamePersistenceManager.getAnswerTime());

        List<PowerUp> usedPowerUps = getUsedPowerUps();
        if (usedPowerUps != null && usedPowerUps.size() != 0) {
            answerDTO.setPowerUps(usedPowerUps);
            for (PowerUp usedPowerUp : usedPowerUps) {
                spentCoins += getPowerUpCost(usedPowerUp);
            }
        }
        answers.add(answerDTO);

        answerListDTO.setType(classicGameWrapper.getSpinType());
        answerListDTO.setAnswers(answers);
        return answerListDTO;
    }

    /**
     * The answer is correct only when it equals the question's correct answer number, so
     * TIME_UP_ANSWER counts as wrong.
     */
    public final void trackQuestionRate(int answer, Vote vote) {
        boolean isCorrect = currentQuestion.getCorrectAnswer() == answer;
        classicModeTracker.trackQuestionRate(classicGameWrapper.getGameDTO().getId(), isCorrect, vote, currentQuestion.getQuestionType(), classicGameWrapper.isCrownQuestion());
    }

    /**
     * Runs at subscription, showing loading before the request starts.
     */
    public final void onAnswerSending(Disposable disposable) throws Throwable {
        showLoadingAndDisableButtons();
    }

    /**
     * The game result is not used; only the current question id and the vote are sent.
     */
    public final void sendRateQuestion(Vote vote, GameDTO gameDTO) throws Throwable {
        rateQuestion(currentQuestion.getId(), vote);
    }

    /**
     * Re-enables the rating buttons so the player can retry the vote.
     */
    public final void onAnswerFailed(Throwable throwable) throws Throwable {
        enableRateButtons();
    }

    /**
     * Correctness is recomputed from currentQuestion and then passed to finishAnswer.
     */
    public final void onAnswerSubmitted(Integer answer, GameDTO game) throws Throwable {
        handleAnswerResult(game, answer == currentQuestion.getCorrectAnswer());
    }

    /**
     * Si tenemos error de Api, si el codigo de error no es 'juego no encontrado'
     * vuelvo a pedir el juego para obtener el statusVersion.
     */
    public final void handleSendError(Throwable throwable) {
        // Errors other than PreguntadosException are ignored here; loading and the buttons were
        // already restored by doFinally and doOnError.
        if (throwable instanceof PreguntadosException) {
            if (isGameNotFound((PreguntadosException) throwable)) {
                onOpponentRemoved();
            } else {
                refreshGame(classicGameWrapper.getGameDTO().getId());
            }
        }
    }

    /**
     * A code of 305 means the game no longer exists.
     */
    public final boolean isGameNotFound(PreguntadosException e) {
        return e.getCode() == GAME_NOT_FOUND_ERROR_CODE;
    }

    /**
     * Returns the first spin question whose question category equals the given one; when none
     * matches, it falls back to the first spin question.
     */
    @Nullable
    public SpinQuestionDTO findSpinQuestion(@NonNull SpinDTO spinDTO, @NonNull QuestionCategory category) {
        for (SpinQuestionDTO actualSpinQuestionDTO : spinDTO.getQuestions()) {
            if (actualSpinQuestionDTO.getQuestion() != null &&
                    actualSpinQuestionDTO.getQuestion().getCategory() != null &&
                    actualSpinQuestionDTO.getQuestion().getCategory().equals(category))
                return actualSpinQuestionDTO;
        }
        if (spinDTO.getQuestions() != null) {
            return spinDTO.getQuestions().get(0);
        }
        return null;
    }

    /**
     * Tells the player, clears the saved turn so it is not restored later, and closes the screen.
     */
    public final void onOpponentRemoved() {
        Toast.makeText(this, getString(R.string.opponent_removed_game), Toast.LENGTH_LONG).show();
        clearSavedGame();
        finish();
    }

    /**
     * Static helper used by the refresh task to reach the answer-sent flow on this activity.
     */
    public static void showGameAnswerSent(SingleQuestionActivity activity, GameDTO game) {
        activity.notifyAnswerSent(game);
    }


    /**
     * Clears the question timer and stored answer, then informs the presenter so its state
     * matches.
     */
    public final void clearSavedGame() {
        gamePersistenceManager.clearQuestionTime();
        gamePersistenceManager.clear();
        questionRatePresenter.onSavedGameCleared();
    }

    /**
     * Kept as a single entry point from onAnswerSubmitted into finishAnswer.
     */
    public final void handleAnswerResult(GameDTO game, boolean isCorrect) {
        finishAnswer(game, isCorrect);
    }

    /**
     * An extra chance is offered only when the spin has a second chance, the answer is wrong, the
     * first-wrong-answer tutorial is not due and the question is not sponsored.
     */
    public final boolean shouldShowExtraChance(int answerNumber) {
        boolean mustShowTutorial = mTutorialManager.mustShowTutorial(getApplicationContext(), "first_wrong_answer");
        return classicGameWrapper.getSpin().hasSecondChance() && !currentQuestion.isAnswerCorrect(answerNumber) && !mustShowTutorial && !currentQuestion.isSponsored();
    }

    /**
     * Linear search over the configured power-ups by enum identity; a power-up missing from the
     * config costs 0.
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
     * Wraps already built answers with the spin type, without the power-up cost counting done by
     * buildAnswerList.
     */
    public final AnswerListDTO buildAnswerListFromAnswers(List<AnswerDTO> answers) {
        AnswerListDTO answerListDTO = new AnswerListDTO();
        answerListDTO.setType(classicGameWrapper.getSpinType());
        answerListDTO.setAnswers(answers);
        return answerListDTO;
    }

    /**
     * The turn belongs to the opponent whenever it is not the player's.
     */
    public final boolean isOpponentTurn(GameDTO gameDTO) {
        return !gameDTO.isMyTurn();
    }

    /**
     * Loads the config and shows the dialog only while the state is not saved, and tracks the
     * error in the same case.
     */
    public final void showShiftTurnErrorIfNeeded() {
        if (isStateNotSaved()) {
            loadAppConfig();
            ShiftTurnAnalytics.trackShiftTurnError(getBaseContext());
        }
    }

    /**
     * The bonus roulette is considered only when the reduced classic flow is off. The mini-shop
     * flag is set when no lives remain, and the screen then finishes.
     */
    public final void onTurnFinished(GameDTO gameDTO) {
        if (shouldShowClassicReduced.invoke() == false) {
            openBonusRouletteIfAvailable(gameDTO);
        }

        if (!hasLivesToPlay()) {
            setNeedsMiniShop();
        }
        finish();
    }

    public final boolean isBonusRouletteAvailable(GameDTO game) {
        return game.isBonusRouletteAvailable();
    }

    /**
     * Enablement currently reduces to the game's own availability flag.
     */
    public final boolean isBonusRouletteEnabledFor(GameDTO game) {
        return isBonusRouletteAvailable(game);
    }

    /**
     * Toggle lookup defaulting to false, so the roulette stays allowed when the toggle is unknown.
     */
    public final boolean isBonusRouletteDisabled() {
        return TogglesModule.getTogglesService().find("is_classic_bonus_roulette_disabled", false).isEnabled();
    }

    /**
     * Opens the roulette selector for the game and round only when shouldShowBonusRoulette allows
     * it.
     */
    public final void openBonusRouletteIfAvailable(GameDTO gameDTO) {
        if (shouldShowBonusRoulette(gameDTO)) {
            openBonusRoulette(gameDTO.getId(), gameDTO.getRoundNumber());
        }
    }

    /**
     * Waits synchronously for the lives action to emit before answering.
     */
    public final boolean hasLivesToPlay() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        return lives.hasLivesToPlay();
    }

    public final void openBonusRoulette(long gameId, int roundNumber) {
        startActivity(BonusRouletteSelectorActivity.newIntent(this, gameId, roundNumber));
    }

    /**
     * The roulette needs a non-sponsored game, availability on the fetched game and the disable
     * toggle off.
     */
    public final boolean shouldShowBonusRoulette(GameDTO gameDTO) {
        return !classicGameWrapper.getGameDTO().isSponsored() && isBonusRouletteEnabledFor(gameDTO) && !isBonusRouletteDisabled();
    }

    /**
     * Adds the won points to the stored points and converts whole multiples of the max into gems,
     * keeping the remainder. With 80 stored, 30 won and a max of 100, the total is 110, so 1 gem
     * is added and 10 points remain. A positive max is expected.
     */
    public final void increaseGemsFromWin() {
        if (gemPointsWon > 0) {
            int totalGemPoints = mPreguntadosDataSource.getGemPoints();
            totalGemPoints += gemPointsWon;
            int gemsToAdd = totalGemPoints / mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints();
            int pointsToSet = totalGemPoints % mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints();
            if (gemsToAdd > 0) {
                viewModel.increaseGems(gemsToAdd);
            }
            mPreguntadosDataSource.setGemPoints(pointsToSet);
        }
    }

    @Override
    public void showRightAnswerMinishop() {
        // The minishop calls showMinishopFragment when ready; the subscription is disposed on
        // destroy.
        Disposable minishopSubscription = MinishopModule.createMinishop(
                this,
                "RIGHT_ANSWER",
                "classic_out_of_RA",
                "minishop",
                this::showMinishopFragment
        );

        subscriptions.add(minishopSubscription);
    }

    @Override
    public void showImageQuestionFeedbackPopUp() {
        // Shows the image-question feedback popup and tracks that it appeared; dismissing it does
        // nothing.
        Dialog dialog = ImageQuestionFeedbackFactory.createDialog(this);
        dialog.setOnDismissListener(SingleQuestionActivity::onImageFeedbackDismissed);
        dialog.show();
        ImageQuestionFeedbackFactory.createImageQuestionFeedbackTracker().trackShowPopUp();
    }

    /**
     * Static entry used by the refresh task to clear the saved turn.
     */
    public static void clearCorruptedGame(SingleQuestionActivity singleQuestionActivity) {
        singleQuestionActivity.clearSavedGame();
    }

    public static void onImageFeedbackDismissed(DialogInterface dialog) {
        //nothing to do, just closing
    }

    /**
     * Static accessor used by the refresh task's background fetch.
     */
    public static PreguntadosDataSource getDataSource(SingleQuestionActivity singleQuestionActivity) {
        return singleQuestionActivity.mPreguntadosDataSource;
    }

    /**
     * Static accessor that lets the refresh task read the wrapper's status version.
     */
    public static ClassicGameWrapper getGameWrapper(SingleQuestionActivity singleQuestionActivity) {
        return singleQuestionActivity.classicGameWrapper;
    }

    /**
     * Accept resigns the question through resignQuestion; cancel just closes the dialog.
     */
    public final void showResignDialog() {
        dialogBuilder.withTitle(getString(R.string.attention))
                .withMessage(getString(R.string.resign_question))
                .withPositiveButton(getString(R.string.accept), SingleQuestionActivity.this::onResignAccepted)
                .withNegativeButton(getString(R.string.cancel), SingleQuestionActivity::onResignCancelled)
                .create()
                .show();
    }

    public static Unit onResignCancelled() {
        return null;
    }

    /**
     * Shows the minishop only when a dialog was produced, under a fixed tag.
     */
    public final Unit showMinishopFragment(DialogFragment dialog) {
        if (dialog != null) dialog.show(getSupportFragmentManager(), "right-answer-minishop");
        return Unit.INSTANCE;
    }

    /**
     * Resigning sends the time-up answer through resignQuestion.
     */
    public final Unit onResignAccepted() {
        resignQuestion();
        return null;
    }
}
