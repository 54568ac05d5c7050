/*
 * Runs one question turn of the classic single-player game: it shows the question (downloading its
 * image first when needed), animates in four answer buttons, drives a per-question countdown, and
 * settles the turn as a correct answer, a wrong answer, a time-up or a power-up use. Lifecycle
 * order matters: onCreate reads arguments and builds collaborators, onCreateView binds views and
 * subscribes to tutorial events, and onViewCreated starts rendering. The countdown starts in
 * onResume, or after the image arrives, and only when no power-up tutorial is pending. Elapsed
 * time, the chosen answer and used power-ups are mirrored into the game persistence manager, so a
 * recreated fragment resumes the countdown and replays a saved answer. Results go to the host
 * activity through Callbacks, while tutorial availability and right-answer handling are shared
 * with the presenter, for which this fragment acts as the QuestionContractV1.View.
 */
package com.drabenex.preguntados.classic.single.presentation.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.abtest.CheckTagService;
import com.drabenex.preguntados.analytics.amplitude.ImageLoadingTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.classic.game.infrastructure.GameConditions;
import com.drabenex.preguntados.classic.single.domain.action.RegisterIfQuestionHasImage;
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService;
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory;
import com.drabenex.preguntados.classic.single.infrastructure.ImageQuestionFeedbackFactory;
import com.drabenex.preguntados.classic.single.infrastructure.repository.InMemoryImageQuestionAnswerRecordRepository;
import com.drabenex.preguntados.classic.single.presentation.powerups.bomb.TutorialBombFirstStepDialog;
import com.drabenex.preguntados.classic.single.presentation.powerups.bomb.TutorialBombFirstStepDialogKt;
import com.drabenex.preguntados.classic.single.presentation.powerups.bomb.TutorialBombSecondStepDialogKt;
import com.drabenex.preguntados.classic.single.presentation.powerups.bomb.TutorialBombSecondStepViewModel;
import com.drabenex.preguntados.classic.single.presentation.powerups.bomb.TutorialBombSecondStepViewModelFactory;
import com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer.TutorialRightAnswerFirstStepDialog;
import com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer.TutorialRightAnswerFirstStepDialogKt;
import com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer.TutorialRightAnswerSecondStepDialogKt;
import com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer.TutorialRightAnswerSecondStepViewModel;
import com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer.TutorialRightAnswerSecondStepViewModelFactory;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.PowerUpDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.debug.DebugCore;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.mediadownloader.PreguntadosUrlGenerator;
import com.drabenex.preguntados.styleguide.loading.LoadingExtensionsKt;
import com.drabenex.preguntados.time.Time;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.powerups.QuestionPowerUpBarView;
import com.drabenex.preguntados.ui.game.question.view.AnswerButtonView;
import com.drabenex.preguntados.ui.game.question.view.QuestionView;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelper;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelperFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import com.annimon.stream.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the power-up bar callback, the media download listener and the presenter's view
 * contract, so power-up taps, image download results and presenter requests all arrive on this one
 * instance and share its fields.
 */
@SuppressWarnings("deprecation")
public class QuestionFragmentV1 extends Fragment implements QuestionPowerUpBarView.Callback, IMediaDownloadListener, QuestionContractV1.View {

    /**
     * Saved-state key for whether a real answer had been chosen; it is read back in
     * onViewStateRestored, and onResume then replays the persisted answer through answerQuestion.
     */
    private static final String QUESTION_HAS_ALREADY_ANSWERED = "question_has_already_answered";
    private static final String POWER_UPS_SOURCE = "power_ups";
    private static final int ANSWERS_COUNT = 4;
    /**
     * Answer index reported when time runs out; showIncorrectAnswer skips negative indexes and
     * isAnswerSelected does not count this value as a selection.
     */
    protected static final int TIME_UP_ANSWER = -1;
    /**
     * Payment-method labels sent with power-up analytics; getPaymentMethod picks right_answer for
     * that power-up, and otherwise video_reward when the power-up is free or coins when it is
     * paid.
     */
    protected static final String POWER_UP_VIDEO_REWARD_PAYMENT_METHOD = "video_reward";
    protected static final String POWER_UP_COINS_PAYMENT_METHOD = "coins";
    protected static final String POWER_UP_RIGHT_ANSWER_PAYMENT_METHOD = "right_answer";
    /**
     * Start delay in milliseconds added per answer button, so the four buttons begin animating at
     * 0, 75, 150 and 225 ms.
     */
    protected static final int ANSWER_ANIMATION_IN_OFFSET = 75;

    /**
     * With 50 ms ticks the progress bar and persisted remaining time are refreshed about twenty
     * times per second.
     */
    protected static final int COUNT_DOWN_INTERVAL = 50; //in milli seconds.
    /**
     * Alpha on the 0 to 255 scale, so the black track behind the countdown bar is drawn at roughly
     * 40 percent opacity.
     */
    protected static final int COUNT_DOWN_BAR_ALPHA = 100;
    /**
     * Key for mIsExtraTimeShowed; it is written on every save and read back in
     * onViewStateRestored, so the extra-time offer is not repeated after recreation.
     */
    private final String EXTRA_CHANCE_SHOWN_KEY = "mIsExtraTimeShowed";
    /**
     * Key for usedFreePowerUp; unlike the other saved flags it is restored early, in onCreate,
     * through restoreFreePowerUpState.
     */
    private final String USED_FREE_POWER_UP_KEY = "used_free_power_up";
    private PreguntadosDataSource mPreguntadosDataSource;
    private PreguntadosUrlGenerator urlGenerator;
    private GamePersistenceManager mGamePersistenceManager;
    private TutorialManager mTutorialManager;
    private ImageView mCategoryIcon;
    private TextView mQuestionHeaderTextView;
    private ProgressBar mProgressBar;
    private SpinType mSpinType;
    /**
     * The running timer, or null; cancelCountDownTimer is the only place it is cleared, and
     * startCountDown replaces it.
     */
    private CountDownTimer mCountDownTimer;
    private TextView mCountDownTextView;
    private QuestionDTO mQuestion;
    private ViewGroup mainContent;
    private CategoryMapper mCategoryMapper;
    private WithoutCoinsHelper mWithoutCoinsHelper;
    private OpponentType opponentType;
    /**
     * Power-ups paid for in this turn, taken from the arguments; canUsePowerUp and
     * disableUsedPowerUps read it, and addUsedPowerUp keeps the persisted copy in step.
     */
    private ArrayList<PowerUp> mUsedPowerUps;
    private PreguntadosAnalytics mPreguntadosAnalytics;
    private String mTitle;
    /**
     * Becomes true once the extra-time offer has been made, when extra time was already among the
     * used power-ups, or when the remaining time was already negative on start; canAskForExtraTime
     * then refuses a further offer.
     */
    protected boolean mIsExtraTimeShowed;
    /**
     * Index passed to answerQuestion, null until an answer is given; the correct and incorrect
     * animation ends pass it on to animateAnswersOut.
     */
    private Integer mSelectedAnswer;
    private QuestionPowerUpBarView powerUpBar;
    private AnswerButtonView answerButton1;
    private AnswerButtonView answerButton2;
    private AnswerButtonView answerButton3;
    private AnswerButtonView answerButton4;
    private QuestionView mQuestionView;
    private RelativeLayout mQuestionHeader;
    private boolean mMustShowWrongAnswerTutorial;
    private TextView mQuestionDuelHeaderTextView;
    private ViewSwitcher mCountdownShareViewSwitcher;
    /**
     * Color resource id for the header and countdown bar; showQuestion treats 0 as no header
     * color.
     */
    private int mHeaderColor;
    /**
     * Restored from saved state; when true, onResume re-applies the persisted answer.
     */
    private boolean hasAlreadyAnswered;
    /**
     * When true the next power-up costs nothing and is not added to the used list; it comes from
     * the arguments or is forced on by checkFreePowerUpTutorial.
     */
    private boolean hasFreePowerUp;
    private GlideImagesDownloader mImagesDownloader;
    /**
     * Host callbacks, present from onAttach until onDetach; every notification goes through
     * ifPresent, so events raised while detached are dropped.
     */
    private Optional<Callbacks> callbacks;
    private QuestionView.QuestionViewEvents mQuestionViewEvents;
    /**
     * Answer handed to animateAnswersOut (TIME_UP_ANSWER on a time-up) and forwarded to the host
     * in notifyAnswerAnimEnded.
     */
    private Integer selectedAnswer;
    /**
     * Armed by the double-chance power-up; the first wrong answer consumes it and shows a
     * try-again animation instead of ending the turn.
     */
    private boolean mHasDoubleChance;
    /**
     * From the arguments, defaulting to false; on a second chance the swap-question power-up is
     * disabled and the earlier used-power-up locks are skipped.
     */
    private boolean mIsSecondChance;
    private TutorialBombSecondStepViewModel tutorialBombSecondStepViewModel;
    private TutorialRightAnswerSecondStepViewModel tutorialRightAnswerSecondStepViewModel;
    private PreguntadosEconomyService economyService;

    private View answersContainer;
    /**
     * Snapshot of hasFreePowerUp taken at the last power-up tap; it adds the free-power-up metric
     * and is kept across recreation.
     */
    private boolean usedFreePowerUp;
    private RegisterIfQuestionHasImage registerIfQuestionHasImage;
    /**
     * Start time of the image download, used by notifyImageLoaded to report the loading duration.
     */
    private Long imageLoadingInitTime;
    private QuestionPresenterV1 presenter;
    private ClassicTurnMetricsRepository classicTurnMetricsRepository;
    private ClassicGameSoundsPlayer soundsPlayer;

    /**
     * Cancels and drops the timer so no further ticks or onFinish arrive after an answer, pause or
     * restart; calling it with no timer does nothing.
     */
    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Reads the keys written by getNewFragment; absent booleans default to false, and a null
     * bundle leaves every field at its default.
     */
    private void readArguments() {
        Bundle args = getArguments();

        if (args != null) {
            mSpinType = (SpinType) args.getSerializable("mSpinType");
            mTitle = args.getString("mTitle");
            mHeaderColor = args.getInt("mHeaderColor");
            mQuestion = (QuestionDTO) args.getSerializable("mQuestion");
            opponentType = (OpponentType) args.getSerializable("opponentType");
            mUsedPowerUps = (ArrayList<PowerUp>) args.getSerializable("mUsedPowerUps");
            mIsSecondChance = args.getBoolean("mIsSecondChance", false);
            hasFreePowerUp = args.getBoolean("hasFreePowerUp", false);
        }
    }

    /**
     * Current balance of the COINS currency, read fresh on each call so it reflects any decrease
     * just made.
     */
    private long getCoinsBalance() {
        return economyService.find("COINS");
    }

    /**
     * Looks up the cost in the app config by enum identity; a power-up missing from the config
     * costs 0, which hasEnoughCoins accepts at any non-negative balance.
     */
    private int getPowerUpCost(PowerUp powerUp) {
        List<PowerUpDTO> powerUps = mPreguntadosDataSource.getAppConfig().getPowerUps();
        for (PowerUpDTO p : powerUps) {
            if (p.getName() == powerUp) {
                return p.getCost();
            }
        }
        return 0;
    }

    private void removeLoadingView() {
        LoadingExtensionsKt.removeLoadingViewFrom(mainContent);
    }

    /**
     * Casts must match the view types in game_question_fragment_layout; every later view access
     * depends on these fields being set here.
     */
    private void bindViews(View view) {

        mainContent = (ViewGroup) view.findViewById(R.id.question_content);
        mQuestionHeader = (RelativeLayout) view.findViewById(R.id.question_header);
        mQuestionHeaderTextView = (TextView) view.findViewById(R.id.question_header_text_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.countdown_bar);
        mCategoryIcon = (ImageView) view.findViewById(R.id.category_icon);
        mQuestionDuelHeaderTextView = (TextView) view.findViewById(R.id.question_duel_textview);
        mCountdownShareViewSwitcher = (ViewSwitcher) view.findViewById(R.id.countdown_share_switcher);
        mQuestionView = (QuestionView) view.findViewById(R.id.question_view);
        mCountDownTextView = (TextView) view.findViewById(R.id.remaining_time_text_view);
        powerUpBar = (QuestionPowerUpBarView) view.findViewById(R.id.powerups_bar);
        answerButton1 = (AnswerButtonView) view.findViewById(R.id.answerButton1);
        answerButton2 = (AnswerButtonView) view.findViewById(R.id.answerButton2);
        answerButton3 = (AnswerButtonView) view.findViewById(R.id.answerButton3);
        answerButton4 = (AnswerButtonView) view.findViewById(R.id.answerButton4);
        answersContainer = view.findViewById(R.id.answersContainer);
    }

    /**
     * Prepares the countdown bar and question listeners, then either starts the image download or
     * renders the question at once.
     */
    private void afterViews() {

        mQuestionView.setListener(mQuestionViewEvents);

        powerUpBar.setCallback(this);

        // Child 0 of the switcher is shown first, so the countdown side is visible when the turn
        // starts.
        mCountdownShareViewSwitcher.setDisplayedChild(0);

        ColorDrawable background = new ColorDrawable(getResources().getColor(R.color.black));
        background.setAlpha(COUNT_DOWN_BAR_ALPHA);

        ColorDrawable foreground = new ColorDrawable(getResources().getColor(mHeaderColor));
        // A ClipDrawable with right gravity keeps the right-hand part visible, so as progress
        // falls the colored bar shrinks toward the right edge over the dark track.
        ClipDrawable clipDrawableForeground = new ClipDrawable(foreground, Gravity.RIGHT, ClipDrawable.HORIZONTAL);

        mProgressBar.setBackgroundDrawable(background);
        mProgressBar.setProgressDrawable(clipDrawableForeground);
        mProgressBar.setVisibility(View.VISIBLE);

        // For image questions showQuestion is deferred until onImageDownloadSuccess, and the
        // countdown starts there too.
        if (QuestionType.IMAGE.equals(mQuestion.getQuestionType())) {
            downloadImageQuestion();
        } else {
            showQuestion();
        }
    }

    /**
     * Cancels the countdown, drops the click listeners of all four answer buttons, and locks the
     * power-up bar, telling it whether any power-up was already used.
     */
    private void disableButtons() {
        cancelCountDownTimer();

        answerButton1.setClickListener(null);
        answerButton2.setClickListener(null);
        answerButton3.setClickListener(null);
        answerButton4.setClickListener(null);
        powerUpBar.disablePowerUps(hasUsedPowerUps());
    }

    /**
     * Packs the turn setup under the keys readArguments expects; the used power-ups travel as a
     * serializable ArrayList, so the fragment works on its own deserialized copy.
     */
    public static QuestionFragmentV1 getNewFragment(SpinType spinType,
                                                  String title,
                                                  int headerColor,
                                                  QuestionDTO question,
                                                  ArrayList<PowerUp> usedPowerUps,
                                                  boolean hasFreePowerUp,
                                                  OpponentType opponentType) {
        final Bundle args = new Bundle();

        args.putSerializable("mSpinType", spinType);
        args.putString("mTitle", title);
        args.putInt("mHeaderColor", headerColor);
        args.putSerializable("mQuestion", question);
        args.putSerializable("mUsedPowerUps", usedPowerUps);
        args.putBoolean("hasFreePowerUp", hasFreePowerUp);
        args.putSerializable("opponentType", opponentType);

        QuestionFragmentV1 fragment = new QuestionFragmentV1();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Renders the question once its content is ready: removes the loader, opens a pending
     * tutorial, styles the header, binds the question and animates the answers in.
     */
    private void showQuestion() {
        removeLoadingView();

        showBombTutorial();
        showRightAnswerTutorial();

        // A header color of 0 leaves the header untinted and does not ask the host to recolor its
        // window.
        if (mHeaderColor != 0) {
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
            callbacks.ifPresent(this::setHeaderColor);
        }
        mQuestionHeaderTextView.setText(mTitle);
        mQuestionHeaderTextView.setVisibility(View.VISIBLE);
        mQuestionHeader.setVisibility(View.VISIBLE);
        mQuestionView.setContentDescription(mQuestion.getText());
        mQuestionView.bind(mQuestion, true);
        mQuestionView.startAnimation(PreguntadosAnimations.getAppearFromTopAnimation());
        mCategoryIcon.setImageResource(mCategoryMapper.getIconByCategory(mQuestion.getCategory()));
        mQuestionDuelHeaderTextView.setVisibility(View.GONE);
        ViewCompat.setImportantForAccessibility(mQuestionDuelHeaderTextView,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        soundsPlayer.play(ClassicGameSound.PREGUNTA_APARICION);
        // The loop below reads four answers by position, so the question must carry at least four
        // answers.
        List<String> answers = mQuestion.getAnswers();

        // In debug builds that allow it, the correct button is highlighted before any answer is
        // chosen.
        showCorrectAnswerIfDebug();

        List<AnswerButtonView> buttons = Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4);

        for (int i = 0; i < buttons.size(); i++) {
            final AnswerButtonView buttonView = buttons.get(i);
            buttonView.setText(answers.get(i));

            final int index = i;
            buttonView.setClickListener(view -> onAnswerClicked(index, view));

            Animation answerAnimation = PreguntadosAnimations.getAnswerAnimationIn();
            // Each button starts later by its index; with index 2 the delay is 75 × 2 = 150 ms.
            answerAnimation.setStartOffset(ANSWER_ANIMATION_IN_OFFSET * i);
            answerAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Index 0 starts first, so its end is the first moment the power-up bar slides
                    // up and becomes usable.
                    buttonView.setEnabled(true);
                    if (index == 0) {
                        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpBar);
                        powerUpBar.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    // Buttons stay disabled while animating so an answer cannot be picked before
                    // it is visible.
                    buttonView.setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            buttonView.startAnimation(answerAnimation);
        }

        // Runs after the buttons are wired, applying power-up locks from earlier in the turn and
        // the second-chance rule.
        disableUsedPowerUps();
    }

    /**
     * Every answer tap removes the hint arrow before the answer is processed.
     */
    public final void onAnswerClicked(int index, View view) {
        removeArrow();
        answerQuestion(index);
    }

    /**
     * Builds the presenter first, then the data source, persistence, tutorial, economy, analytics,
     * image and sound collaborators; everything here needs a context, so it must run after
     * onAttach.
     */
    private void resolveDependencies() {
        presenter = QuestionPresentationFactoryV1.createPresenter(this);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        urlGenerator = new PreguntadosUrlGenerator(getContext());
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        mTutorialManager = TutorialManagerFactory.getManager();
        mCategoryMapper = CategoryMapperFactory.provide();
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        economyService = PreguntadosEconomyServiceFactory.create();
        mPreguntadosAnalytics = new PreguntadosAnalytics(getActivity());
        mImagesDownloader = new GlideImagesDownloader(requireContext());
        soundsPlayer = new ClassicGameSoundsPlayer();
        // Routes the question view's animation ends: correct, incorrect and time-up all lead to
        // animating the answers out, which later ends the turn through the presenter.
        mQuestionViewEvents = new QuestionView.QuestionViewEvents() {

            @Override
            public void onCorrectAnimationEnd() {
                animateAnswersOut(mSelectedAnswer);
            }

            @Override
            public void onIncorrectAnimationEnd() {
                animateAnswersOut(mSelectedAnswer);
            }

            @Override
            public void onTimeUpAnimationEnd() {
                // A time-up has no chosen answer, so the time-up marker is passed instead.
                animateAnswersOut(TIME_UP_ANSWER);
            }

            @Override
            public void onTryAgainAnimationEnd() {
                // Nothing to do here.
            }
        };
        initRegisterIfQuestionHasImage(TogglesModule.getTogglesService());
        classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
    }

    /**
     * The bar's maximum comes from the full period, while the timer runs only for millisLeft;
     * starting a 30 s question with 18000 ms left gives max 30000 and a bar starting at 60
     * percent.
     */
    private void startCountDown(int timeoutSec, long millisLeft) {

        int millisTimeout = timeoutSec * 1000;

        mProgressBar.setMax(millisTimeout);
        // The maximum is persisted alongside the remaining time so the bar can be rebuilt with the
        // same scale.
        mGamePersistenceManager.setProgressBarMax(millisTimeout);

        // Any earlier timer is cancelled first so two timers never tick into the same bar.
        cancelCountDownTimer();

        mCountDownTimer = new QuestionCountDownTimer(millisLeft, COUNT_DOWN_INTERVAL, timeoutSec);
        mCountDownTimer.start();
    }

    /**
     * Extra time is a fresh full period: max and remaining time are both extraTime × 1000, so the
     * bar restarts full.
     */
    public final void startExtraTimeCountDown() {
        int extraTimeSec = mPreguntadosDataSource.getAppConfig().getQuestionExtraTime();
        startCountDown(extraTimeSec, extraTimeSec * 1000);
    }

    /**
     * Marks the start time for notifyImageLoaded; the downloader reports back through
     * onMediaDownloadStarted, onImageDownloadSuccess or onMediaDownloadFailure.
     */
    public final void downloadImageQuestion() {
        imageLoadingInitTime = Time.now().getTimeInMillis();
        GlideImagesImplementation.INSTANCE.download(mQuestion, requireContext(), this, mImagesDownloader);
    }

    public final boolean hasEnoughCoinsForExtraTime() {
        return hasEnoughCoins(getPowerUpCost(PowerUp.EXTRA_TIME));
    }

    /**
     * Callers pass the elapsed question time here, and the remaining time is the full timeout
     * minus it: 30 s with 12000 ms elapsed leaves 18000 ms. If more time has elapsed than the
     * timeout, the extra-time offer is suppressed, and a CountDownTimer with a non-positive
     * duration calls onFinish straight away, which ends the turn as a time-up.
     */
    public final void startQuestionCountDown(long millisLeft) {
        int timeoutSec = mPreguntadosDataSource.getAppConfig().getQuestionTime();
        long timeoutMillis = timeoutSec * 1000;
        long millisFinish = timeoutMillis - millisLeft;
        if (millisFinish < 0) {
            mIsExtraTimeShowed = true;
        }

        startCountDown(timeoutSec, millisFinish);
    }

    /**
     * Settles an answer: persists it, registers the image-question result, and runs the correct,
     * try-again or final-wrong branch; the host is told of the result right away, while the turn's
     * end waits for the animations.
     */
    public final void answerQuestion(Integer answer) {

        // Returns the answer time reported to the host for this answer.
        long answerTimeMillis = mGamePersistenceManager.updateAnswerTime();
        mSelectedAnswer = answer;
        mGamePersistenceManager.setAnswer(answer);
        boolean wasCorrectAnswer = answer.intValue() == mQuestion.getCorrectAnswer();

        // Registered for every answer, including a wrong pick that a double chance turns into a
        // retry.
        registerIfQuestionHasImage.invoke(wasCorrectAnswer, mQuestion);

        if (wasCorrectAnswer) {
            cancelCountDownTimer();
            showCorrectAnswer(answer);
            disableButtons();
            soundsPlayer.play(ClassicGameSound.CORRECTO);
            mMustShowWrongAnswerTutorial = false;
            callbacks.ifPresent(callback -> notifyQuestionFinished(answer, answerTimeMillis, callback));
            mQuestionView.showCorrectAnimation();
            trackQuestionAnswered(true);
        } else {
            showIncorrectAnswer(answer);
            // The double chance is consumed here; the timer keeps running and the buttons stay
            // live, so the next tap comes back through this method.
            if (mHasDoubleChance) {
                mHasDoubleChance = false;
                mQuestionView.showTryAgainAnimation();
            } else {
                cancelCountDownTimer();
                disableButtons();
                // After a final wrong answer the correct button is revealed next to the wrong one.
                showCorrectAnswer(mQuestion.getCorrectAnswer());
                mGamePersistenceManager.clearQuestionTime();
                presenter.onWrongAnswer();
                // The wrong-answer tutorial flag is only computed while attached; it is acted on
                // later in continueToRateScreen.
                boolean shouldShowWrongAnswerTutorial =
                        getContext() != null &&
                                mTutorialManager.mustShowTutorial(getContext().getApplicationContext(),
                                        "first_wrong_answer");

                mMustShowWrongAnswerTutorial = shouldShowWrongAnswerTutorial;

                mQuestionView.showIncorrectAnimation();
                callbacks.ifPresent(callback -> notifyWrongAnswerFinished(answer, answerTimeMillis, callback));
                trackQuestionAnswered(false);
            }
            // The incorrect sound plays for both the retry and the final wrong answer.
            soundsPlayer.play(ClassicGameSound.INCORRECTO);
        }

        // The first question answer in the app is tracked once, and the flag is then cleared in
        // the tutorial manager.
        if (mTutorialManager.isFirstQuestionAnswer(requireActivity())) {
            mPreguntadosAnalytics.trackFirstQuestionAnswer(requireActivity(), wasCorrectAnswer);
            mTutorialManager.setFirstQuestionAnswer(requireActivity(), false);
        }

    }

    /**
     * Charges for a power-up and runs its action: with a cost of 50 and a balance of 40 the
     * not-enough-coins path runs and the action is skipped. A free power-up costs 0, is not
     * recorded as used and leaves the balance unchanged.
     */
    public final void usePowerUp(PowerUp powerUp, Runnable powerUpAction) {
        int powerUpCost = hasFreePowerUp ? 0 : getPowerUpCost(powerUp);

        if (hasEnoughCoins(powerUpCost)) {
            decreaseCoins(powerUpCost);
            addPowerUpIfNotFree(hasFreePowerUp, powerUp);
            onPowerUpUsed(getCoinsBalance());

            powerUpAction.run();
        } else {
            showNotEnoughCoins();
        }
    }

    /**
     * Ends the turn on timeout: stores the out-of-time reason, posts an unanswered event, reports
     * TIME_UP_ANSWER to the host and plays the time-up animation, whose end animates the answers
     * out.
     */
    public final void handleTimeUp() {
        saveOutOfTimeReason();
        trackQuestionAnswered(false);
        long answerTimeMillis = mGamePersistenceManager.updateAnswerTime();
        callbacks.ifPresent(callback -> notifyTimeUp(answerTimeMillis, callback));

        mQuestionView.showTimeUpAnimation();
    }

    /**
     * Wires the image-question feedback check from the config-tag service and the toggles service,
     * with an in-memory record repository, into the action used by answerQuestion.
     */
    public final void initRegisterIfQuestionHasImage(TogglesService togglesService) {
        CheckTagService checkTagService = new CheckTagService(DiskAppConfigRepositoryProvider.provide());
        ImageQuestionFeedbackFeatureCheckerService imageQuestionFeedbackFeatureCheckerService =
                new ImageQuestionFeedbackFeatureCheckerService(checkTagService, togglesService);
        InMemoryImageQuestionAnswerRecordRepository imageQuestionAnswerRecordRepository =
                ImageQuestionFeedbackFactory.Companion.createImageQuestionAnswerRecordRepository();

        registerIfQuestionHasImage =
                new RegisterIfQuestionHasImage(imageQuestionFeedbackFeatureCheckerService,
                        imageQuestionAnswerRecordRepository);
    }

    /**
     * Records the power-up both in the turn metrics and in analytics, with the category, question
     * id, opponent type, payment method, crown flag and cookie state.
     */
    public final void trackPowerUpUsed(PowerUp powerUp) {
        trackPowerUpMetric(powerUp);
        mPreguntadosAnalytics.trackPowerUpUse(powerUp,
                mQuestion.getCategory(),
                false,
                mQuestion.getId(),
                opponentType,
                getPaymentMethod(powerUp),
                isCrownSpin(), mQuestionView.isShowingCookie());
    }

    /**
     * Removes the hint arrow from the content view.
     */
    public final void removeArrow() {
        View arrowView = mainContent.findViewById(R.id.arrow);
        mainContent.removeView(arrowView);
    }

    /**
     * Locks the power-up bar and shows the balance left after paying.
     */
    public final void onPowerUpUsed(long coinBalance) {
        powerUpBar.markUsedPowerUp();
        powerUpBar.updateCoins(coinBalance);
    }

    /**
     * A pending bomb or right-answer tutorial makes the next power-up free; this runs before
     * presenter.onViewCreated so the presenter receives the updated flag.
     */
    public final void checkFreePowerUpTutorial() {
        if (presenter.isBombPowerUpTutorialAvailable() || presenter.isRightAnswerPowerUpTutorialAvailable()) {
            hasFreePowerUp = true;
        }
    }

    /**
     * Bomb: greys out and shakes two random wrong answers, leaving the correct one and one wrong
     * one.
     */
    public final void useBombPowerUp() {
        mTutorialManager.powerUpUsed(requireActivity(), 0);
        trackPowerUpUsed(PowerUp.BOMB);
        soundsPlayer.play(ClassicGameSound.POWERUP_BOMBA);

        ArrayList<Integer> disableAnswers = new ArrayList<>();

        for (int i = 0; i < mQuestion.getAnswers().size(); i++) {
            disableAnswers.add(i);
        }
        int correctAnswer = mQuestion.getCorrectAnswer();
        // The int argument selects remove-by-position; because position i holds value i, this
        // removes the correct answer: with 4 answers and correct 2 the list becomes [0, 1, 3].
        disableAnswers.remove(correctAnswer);

        // Randomly disable 2 wrong answers
        for (int i = 0; i < 2; i++) {
            // Picks a position among the remaining wrong answers: with [0, 1, 3] a draw of 57
            // gives 57 % 3 = 0, shaking answer 0; then [1, 3] and a draw of 33 gives 33 % 2 = 1,
            // shaking answer 3.
            int index = (int) (Math.random() * 100) % disableAnswers.size();
            shakeDisabledAnswer(disableAnswers.get(index));
            disableAnswers.remove(index);
        }
    }

    /**
     * Double chance only arms mHasDoubleChance; its effect appears on the next wrong answer in
     * answerQuestion.
     */
    public final void useDoubleChancePowerUp() {
        mTutorialManager.powerUpUsed(requireActivity(), 2);
        trackPowerUpUsed(PowerUp.DOUBLE_CHANCE);
        soundsPlayer.play(ClassicGameSound.POWERUP_DOBLE_CHANCE);
        powerUpBar.startPowerUpAnimation(PowerUp.DOUBLE_CHANCE, PreguntadosAnimations.getRotateClockWiseAnimation());
        mHasDoubleChance = true;
    }

    /**
     * Entry for every power-up tap. Right answer goes through the presenter, the paid power-ups
     * through usePowerUp, and extra time has no case here because it is offered when the countdown
     * ends.
     */
    public final void handlePowerUp(PowerUp powerUp) {
        // The free state is captured before the gate, so metrics and saved state reflect whether
        // this tap was free.
        usedFreePowerUp = hasFreePowerUp;
        if (canUsePowerUp()) {
            switch (powerUp) {
                case RIGHT_ANSWER:
                    presenter.onPowerUpSelected(powerUp);
                    break;
                case BOMB:
                    usePowerUp(powerUp, this::useBombPowerUp);
                    break;
                case DOUBLE_CHANCE:
                    usePowerUp(powerUp, this::useDoubleChancePowerUp);
                    break;
                case SWAP_QUESTION:
                    usePowerUp(powerUp, this::useSwapQuestionPowerUp);
                    break;
            }
        }
    }

    /**
     * Swap question clears the persisted question time and hands the used power-ups and elapsed
     * time to the host.
     */
    public final void useSwapQuestionPowerUp() {
        mTutorialManager.powerUpUsed(requireActivity(), 3);
        trackPowerUpUsed(PowerUp.SWAP_QUESTION);
        soundsPlayer.play(ClassicGameSound.POWERUP_CAMBIO_PREGUNTA);
        mGamePersistenceManager.clearQuestionTime();
        callbacks.ifPresent(this::notifyPowerUpSwapQuestionUsed);
    }

    /**
     * True only for a real choice: null, -1 (the time-up marker) and -2 are not counted as
     * selections.
     */
    public final boolean isAnswerSelected() {
        return mSelectedAnswer != null &&
                mSelectedAnswer != -2 &&
                mSelectedAnswer != -1;
    }

    /**
     * Applies extra time after the host's offer is accepted: records it as used, charges its
     * configured cost and restarts the countdown with the extra-time period.
     */
    public final void useExtraTimePowerUp() {
        PowerUp extraTime = PowerUp.EXTRA_TIME;
        addUsedPowerUp(extraTime);
        mTutorialManager.powerUpUsed(requireActivity(), 1);
        trackPowerUpUsed(extraTime);
        soundsPlayer.play(ClassicGameSound.POWERUP_TIEMPO);
        decreaseCoins(getPowerUpCost(PowerUp.EXTRA_TIME));
        powerUpBar.showCoinsQuantity();
        cancelCountDownTimer();
        startExtraTimeCountDown();
    }

    /**
     * Compares the live COINS balance against the price; a price of 0 passes at any non-negative
     * balance.
     */
    public final boolean hasEnoughCoins(int price) {
        return getCoinsBalance() >= price;
    }

    /**
     * Tracks the out-of-coins event, marks that the without-coins screen should be shown, and
     * shows a short toast.
     */
    public final void showNotEnoughCoins() {
        mPreguntadosAnalytics.trackOutOfCoins();
        mWithoutCoinsHelper.setShowWithoutCoinsFragment(true);
        Toast.makeText(getActivity(), getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
    }

    /**
     * Allows a power-up when none is used yet or when the only one used is extra time: [] and
     * [EXTRA_TIME] pass, [BOMB] fails, and a null list fails.
     */
    public final boolean canUsePowerUp() {
        return mUsedPowerUps != null &&
                (mUsedPowerUps.size() == 0 || (mUsedPowerUps.size() == 1 && mUsedPowerUps.contains(PowerUp.EXTRA_TIME)));
    }

    public final boolean hasUsedPowerUps() {
        return mUsedPowerUps != null &&
                mUsedPowerUps.size() != 0;
    }

    public final boolean isCrownSpin() {
        return mSpinType == SpinType.CROWN;
    }

    /**
     * The correct and wrong paths report the same way; the answer index and answer time go to the
     * host.
     */
    public final void notifyQuestionFinished(Integer answer, long answerTime, Callbacks callback) {
        callback.onQuestionFinished(mQuestion, answer, answerTime);
    }

    public final void notifyWrongAnswerFinished(Integer answer, long answerTime, Callbacks callback) {
        callback.onQuestionFinished(mQuestion, answer, answerTime);
    }

    /**
     * Heights are measured when the answers finish animating out and sent with the chosen answer
     * and the second-chance flag.
     */
    public final void notifyAnswerAnimEnded(Callbacks callback) {

        callback.onAnswerAnimEnded(selectedAnswer, mIsSecondChance,
                Optional.of(mQuestionView.getHeight()),
                Optional.of(answersContainer.getHeight()),
                Optional.of(powerUpBar.getHeight()));
    }

    /**
     * Runs when the bomb tutorial's second step leads back to the question: the timer, held while
     * the tutorial was pending, starts from the persisted elapsed time and the bomb is applied,
     * free because of checkFreePowerUpTutorial.
     */
    public final void onBombTutorialNavigate(Unit unit) {
        mGamePersistenceManager.updateQuestionTime();
        startQuestionCountDown(mGamePersistenceManager.getQuestionElapsedTime());
        handlePowerUp(PowerUp.BOMB);
    }

    /**
     * Same as the bomb tutorial path, but the right-answer power-up is applied through the
     * presenter.
     */
    public final void onRightAnswerTutorialNavigate(Unit unit) {
        mGamePersistenceManager.updateQuestionTime();
        startQuestionCountDown(mGamePersistenceManager.getQuestionElapsedTime());
        handlePowerUp(PowerUp.RIGHT_ANSWER);
    }

    /**
     * Reports the loading time in milliseconds since downloadImageQuestion, and the bitmap's size
     * in bytes.
     */
    public final void notifyImageLoaded(Bitmap bitmap, Callbacks callback) {
        callback.onImageLoaded(Time.now().getTimeInMillis() - imageLoadingInitTime, bitmap.getByteCount());
    }

    public final void setHeaderColor(Callbacks callback) {
        callback.setWindowHeaderColor(getResources().getColor(mHeaderColor));
    }

    public final void notifyTimeUp(long answerTimeMillis, Callbacks callback) {
        callback.onQuestionFinished(mQuestion, TIME_UP_ANSWER, answerTimeMillis);
    }

    /**
     * Hands the host the used power-ups and elapsed time, which it needs to present a replacement
     * question.
     */
    public final void notifyPowerUpSwapQuestionUsed(Callbacks callback) {
        callback.onPowerUpSwapQuestionUsed(mUsedPowerUps, mGamePersistenceManager.getQuestionElapsedTime());
    }

    /**
     * Observes with this fragment as lifecycle owner, so navigation events only arrive while it is
     * started.
     */
    public final void observeBombTutorial() {
        tutorialBombSecondStepViewModel.getNavigateToQuestion().observe(this, this::onBombTutorialNavigate);
    }

    /**
     * Called once the answers have left the screen: reports the end of the animation, then asks
     * for the wrong-answer tutorial if answerQuestion flagged it.
     */
    @Override
    public void continueToRateScreen() {
        callbacks.ifPresent(this::notifyAnswerAnimEnded);
        if (mMustShowWrongAnswerTutorial) {
            callbacks.ifPresent(Callbacks::onShowWrongAnswerTutorial);
        }
    }

    public final void observeRightAnswerTutorial() {
        tutorialRightAnswerSecondStepViewModel.getNavigateToQuestion().observe(this,
                this::onRightAnswerTutorialNavigate);
    }

    @Override
    public void disablePowerUp(@NonNull PowerUp powerUp) {
        powerUpBar.disablePowerUp(powerUp, true);
    }

    @Override
    public void disablePowerUps() {
        powerUpBar.markUsedPowerUp();
    }

    /**
     * The extra-time offer is made only once per question and only when the balance covers its
     * cost.
     */
    public final boolean canAskForExtraTime() {
        return !mIsExtraTimeShowed && hasEnoughCoinsForExtraTime();
    }

    /**
     * Posts a QUESTION_ANSWERED event with correctness, the CLASSIC feature tag and whether the
     * question shows a cookie.
     */
    public final void trackQuestionAnswered(boolean wasCorrectAnswer) {
        EventBusPayload payload = new EventBusPayload();
        payload.put("IS_CORRECT", wasCorrectAnswer);
        payload.put("FEATURE", "CLASSIC");
        payload.put("IS_COOKIE_QUESTION", mQuestionView.isShowingCookie());
        EventBusEvent event = new EventBusEvent("QUESTION_ANSWERED", payload);
        EventBusModule.getEventBus().notify(event);
    }

    /**
     * On timeout the first eligible time offers extra time through the host; otherwise the buttons
     * are locked and the turn ends as a time-up.
     */
    public final void onCountDownFinished() {
        if (canAskForExtraTime()) {
            mIsExtraTimeShowed = true;
            // The right-answer hint animation is hidden while the host shows the extra-time offer.
            powerUpBar.hideRightAnswerAnimation();
            callbacks.ifPresent(Callbacks::onAskForExtraTime);
        } else {
            disableButtons();
            handleTimeUp();
        }
    }

    /**
     * Keeps the local list and the persisted list in step; the persisted list is read, extended
     * and written back as a whole.
     */
    public final void addUsedPowerUp(PowerUp powerUp) {
        mUsedPowerUps.add(powerUp);
        ArrayList<PowerUp> usedPowerUps = mGamePersistenceManager.getUsedPowerUps();
        usedPowerUps.add(powerUp);
        mGamePersistenceManager.setUsedPowerUps(usedPowerUps);
    }

    public final void addUsedPowerUps(List<PowerUp> usedPowerUps) {
        for (PowerUp powerUp : usedPowerUps) {
            addUsedPowerUp(powerUp);
        }
    }

    /**
     * Applies locks at render time: earlier extra time blocks a second offer, any used power-up
     * (paid or free) locks the bar outside a second chance, and a second chance only disables swap
     * question.
     */
    public final void disableUsedPowerUps() {
        for (PowerUp p : mUsedPowerUps) {
            if (p.equals(PowerUp.EXTRA_TIME)) {
                mIsExtraTimeShowed = true;
                break;
            }
        }

        if (usedFreePowerUp && !mIsSecondChance) {
            powerUpBar.disablePowerUps(true);
        }

        if (hasUsedPowerUps() && !mIsSecondChance)
            powerUpBar.disablePowerUps(true);

        if (mIsSecondChance) {
            powerUpBar.disablePowerUp(PowerUp.SWAP_QUESTION, true);
        }
    }

    /**
     * Greys out and shakes one answer button by index; a null index is ignored.
     */
    public final void shakeDisabledAnswer(Integer index) {
        if (index != null) {
            List<AnswerButtonView> buttons = Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4);
            AnswerButtonView answerToShake = buttons.get(index);
            answerToShake.showAsDisabled();
            answerToShake.shake();
        }
    }

    /**
     * Loads the power-ups chosen by the presenter and marks whether the next one is free.
     */
    @Override
    public void loadPowerUps(@NonNull List<PowerUp> powerUps) {
        powerUpBar.loadPowerUps(powerUps);
        powerUpBar.setPowerUpFreeAvailability(hasFreePowerUp);
    }

    /**
     * The countdown waits while either power-up tutorial is pending; the tutorial navigation
     * handlers start it afterwards.
     */
    public final boolean hasNoPendingTutorial() {
        return !presenter.isBombPowerUpTutorialAvailable() && !presenter.isRightAnswerPowerUpTutorialAvailable();
    }

    @NonNull
    public final String getPaymentMethod(PowerUp powerUp) {
        if (PowerUp.RIGHT_ANSWER.equals(powerUp)) {
            return POWER_UP_RIGHT_ANSWER_PAYMENT_METHOD;
        } else {
            return hasFreePowerUp ? POWER_UP_VIDEO_REWARD_PAYMENT_METHOD : POWER_UP_COINS_PAYMENT_METHOD;
        }
    }

    /**
     * Restores only the free-power-up flag; a null bundle on first creation leaves it false.
     */
    public final void restoreFreePowerUpState(@Nullable Bundle arguments) {
        if (arguments != null) {
            usedFreePowerUp = arguments.getBoolean(USED_FREE_POWER_UP_KEY);
        }
    }

    /**
     * The host context must implement Callbacks, or the cast throws. The tutorial view models are
     * scoped to the activity, so they are shared with the tutorial dialogs.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        callbacks = Optional.ofNullable((Callbacks) context);
        tutorialBombSecondStepViewModel = new ViewModelProvider(requireActivity(),
                new TutorialBombSecondStepViewModelFactory()).get(TutorialBombSecondStepViewModel.class);
        tutorialRightAnswerSecondStepViewModel = new ViewModelProvider(requireActivity(),
                new TutorialRightAnswerSecondStepViewModelFactory()).get(TutorialRightAnswerSecondStepViewModel.class);
    }

    /**
     * Order matters: saved state first, then arguments, then dependencies, which the later
     * lifecycle steps use.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreFreePowerUpState(savedInstanceState);
        readArguments();
        resolveDependencies();
    }

    /**
     * Tutorial observers are attached here so navigation events after the dialogs close reach this
     * fragment.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_question_fragment_layout, container, false);

        bindViews(view);
        observeBombTutorial();
        observeRightAnswerTutorial();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the view hierarchy goes away.
        presenter.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing the callbacks stops later timer or download events from reaching a detached
        // host.
        callbacks = Optional.empty();
        super.onDetach();
    }

    /**
     * The host declined extra time, so the turn ends as a time-up.
     */
    public void onDontGetExtraTime() {
        disableButtons();
        handleTimeUp();
    }

    /**
     * The host accepted extra time: the time-up animation is hidden and the countdown restarts
     * with the extra period.
     */
    public void onGetExtraTime() {
        mQuestionView.hideTimeUpAnimation();
        useExtraTimePowerUp();
    }

    /**
     * The host is notified even if the fragment is no longer added; view work and the countdown
     * only happen while added, and the countdown waits when a tutorial is pending.
     */
    @Override
    public void onImageDownloadSuccess(Bitmap bitmap) {
        callbacks.ifPresent(callback -> notifyImageLoaded(bitmap, callback));
        if (isAdded()) {
            mQuestionView.showImage(bitmap);
            if (hasNoPendingTutorial()) {
                mGamePersistenceManager.updateQuestionTime();
                startQuestionCountDown(mGamePersistenceManager.getQuestionElapsedTime());
            }
            showQuestion();
        }
    }

    /**
     * Tracks the failed image URL and question id, removes the loader and lets the host decide
     * what to do.
     */
    @Override
    public void onMediaDownloadFailure() {
        ImageLoadingTracker.Companion.create()
                .trackImageLoadingFail(urlGenerator.generateUrlFrom(mQuestion), mQuestion.getId(), "classic");
        removeLoadingView();
        callbacks.ifPresent(Callbacks::onFailedLoadingMedia);
    }

    @Override
    public void onMediaDownloadStarted() {
        LoadingExtensionsKt.addLoadingViewTo(mainContent);
    }

    /**
     * The countdown is cancelled while paused; onResume rebuilds it from the persisted elapsed
     * time.
     */
    @Override
    public void onPause() {
        cancelCountDownTimer();
        super.onPause();
    }

    /**
     * After any power-up tap the bar and its children are hidden from accessibility services.
     */
    @Override
    public void onPowerUpClick(PowerUp powerUp) {
        handlePowerUp(powerUp);
        ViewCompat.setImportantForAccessibility(powerUpBar,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * When no image is loading the countdown starts here, stamping the question time first if none
     * was recorded; a pending answer restored from saved state is then replayed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mImagesDownloader.isLoading()) {
            if (hasNoPendingTutorial()) {
                if (mGamePersistenceManager.getQuestionElapsedTime() == 0) {
                    mGamePersistenceManager.updateQuestionTime();
                }
                startQuestionCountDown(mGamePersistenceManager.getQuestionElapsedTime());
            }
            removeLoadingView();
        }
        if (hasAlreadyAnswered) {
            answerQuestion(mGamePersistenceManager.getAnswer());
        }
    }

    /**
     * Only a real answer counts as answered, so a time-up is not replayed after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(QUESTION_HAS_ALREADY_ANSWERED, isAnswerSelected());
        outState.putBoolean(EXTRA_CHANCE_SHOWN_KEY, mIsExtraTimeShowed);
        outState.putBoolean(USED_FREE_POWER_UP_KEY, usedFreePowerUp);
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks the free tutorial power-up before the presenter sets up the view, then renders.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkFreePowerUpTutorial();
        presenter.onViewCreated(mSpinType, mIsSecondChance, hasFreePowerUp);
        afterViews();
    }

    /**
     * Runs after onViewCreated and before onResume, so the restored flags are in place when
     * onResume checks them.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }
        hasAlreadyAnswered = savedInstanceState.getBoolean(QUESTION_HAS_ALREADY_ANSWERED, false);
        mIsExtraTimeShowed = savedInstanceState.getBoolean(EXTRA_CHANCE_SHOWN_KEY, false);
    }

    /**
     * Increments the per-game metric for the used power-up, plus the free-power-up metric when
     * this use was free; swap question has no case of its own.
     */
    public final void trackPowerUpMetric(PowerUp powerUp) {
        String powerUpAttribute = "";
        switch (powerUp) {
            case EXTRA_TIME:
                powerUpAttribute = ClassicTurnMetrics.ATTRIBUTE_USED_EXTRA_TIME.getKey();
                break;
            case BOMB:
                powerUpAttribute = ClassicTurnMetrics.ATTRIBUTE_USED_BOMB.getKey();
                break;
            case RIGHT_ANSWER:
                powerUpAttribute = ClassicTurnMetrics.ATTRIBUTE_USED_RIGHT_ANSWER.getKey();
                break;
            case DOUBLE_CHANCE:
                powerUpAttribute = ClassicTurnMetrics.ATTRIBUTE_USED_DOUBLE_CHANCE.getKey();
                break;
        }
        classicTurnMetricsRepository.increase(mGamePersistenceManager.getPendingGameId(), powerUpAttribute, 1L);
        if (usedFreePowerUp) {
            classicTurnMetricsRepository.increase(mGamePersistenceManager.getPendingGameId(),
                    ClassicTurnMetrics.ATTRIBUTE_USED_FREE_POWERUP.getKey(), 1L);
        }
    }

    public final void saveOutOfTimeReason() {
        classicTurnMetricsRepository.save(mGamePersistenceManager.getPendingGameId(),
                ClassicTurnMetrics.ATTRIBUTE_END_REASON.getKey(), "out_of_time");
    }

    public final void addPowerUpIfNotFree(boolean hasFreePowerUp, PowerUp powerUp) {
        if (!hasFreePowerUp) {
            addUsedPowerUp(powerUp);
        }
    }

    /**
     * Opens the first bomb tutorial step only when it is available and neither step is already
     * showing, which avoids a duplicate dialog after recreation.
     */
    public final void showBombTutorial() {
        if (presenter.isBombPowerUpTutorialAvailable() &&
                !TutorialBombFirstStepDialogKt.isBombTutorialFirstStepShowing(getChildFragmentManager())
                && !TutorialBombSecondStepDialogKt.isBombTutorialSecondStepShowing(getChildFragmentManager())) {
            TutorialBombFirstStepDialog f = new TutorialBombFirstStepDialog();
            TutorialBombFirstStepDialogKt.show(f, getChildFragmentManager());
        }
    }

    /**
     * Records the power-ups the presenter disables, then answers with the correct index, so the
     * turn follows the correct-answer path.
     */
    @Override
    public void selectCorrectAnswer(@NonNull List<PowerUp> powerUpsToDisable) {
        addUsedPowerUps(powerUpsToDisable);
        answerQuestion(mQuestion.getCorrectAnswer());
    }

    /**
     * Rounds the remaining time up to whole seconds for the label: 4300 ms shows 5 and 0 ms shows
     * 0; the bar takes the raw milliseconds.
     */
    public void setProgressBarValues(long millisUntilFinished) {

        int countDownValueSec = (int) Math.ceil(((double) millisUntilFinished / 1000));
        mCountDownTextView.setText(countDownValueSec + "\"");
        mProgressBar.setProgress((int) millisUntilFinished);
    }

    @Override
    public void showErrorMessage(int errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRightAnswerBalance() {
        powerUpBar.showRightAnswerBalance();
    }

    /**
     * Only a null index is skipped; any other index must be 0 to 3.
     */
    public void showCorrectAnswer(Integer answer) {
        if (answer != null) {
            List<AnswerButtonView> buttons = Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4);
            buttons.get(answer).showAsCorrect();
        }
    }

    /**
     * Usage from the presenter is always recorded as the right-answer power-up.
     */
    @Override
    public void trackPowerUpUsage(@NonNull PowerUp powerUp) {
        trackPowerUpUsed(PowerUp.RIGHT_ANSWER);
    }

    public final void showCorrectAnswerIfDebug() {
        if (DebugCore.shouldShowCorrectAnswer()) {
            showCorrectAnswer(mQuestion.getCorrectAnswer());
        }
    }

    @Override
    public void updateRightAnswerBalance(long balance) {
        powerUpBar.updateRightAnswerBalance(balance);
    }

    /**
     * Negative indexes such as the time-up marker are skipped, so a time-up marks no button as
     * wrong.
     */
    public final void showIncorrectAnswer(Integer answer) {
        if (answer != null && answer >= 0) {
            List<AnswerButtonView> buttons = Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4);
            buttons.get(answer).showAsIncorrect();
        }
    }

    /**
     * Same gating as the bomb tutorial: shown only when available and neither right-answer step is
     * already on screen.
     */
    public final void showRightAnswerTutorial() {
        if (presenter.isRightAnswerPowerUpTutorialAvailable() &&
                !TutorialRightAnswerFirstStepDialogKt.isRightAnswerTutorialFirstStepShowing(getChildFragmentManager())
                && !TutorialRightAnswerSecondStepDialogKt.isRightAnswerTutorialSecondStepShowing(getChildFragmentManager())) {
            TutorialRightAnswerFirstStepDialog f = new TutorialRightAnswerFirstStepDialog();
            TutorialRightAnswerFirstStepDialogKt.show(f, getChildFragmentManager());
        }
    }

    /**
     * Stores the answer for notifyAnswerAnimEnded, then animates every answer button and the
     * power-up bar out.
     */
    public final void animateAnswersOut(Integer selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
        List<AnswerButtonView> buttons = Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4);
        for (int i = 0; i < mQuestion.getAnswers().size(); i++) {
            final AnswerButtonView button = buttons.get(i);
            Animation answerAnim = PreguntadosAnimations.getAnswerAnimationOut();
            // Only the fourth button's animation reports to the presenter, so the end of the turn
            // waits for that button; a question with fewer than four answers would never report
            // here.
            if (i == 3) {
                answerAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        presenter.onAnimationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            button.startAnimation(answerAnim);
        }
        powerUpBar.startAnimation(PreguntadosAnimations.getHideToBottomAnimation());
    }

    /**
     * Takes the price from the COINS currency, tagged with the power-up source.
     */
    public final void decreaseCoins(int price) {
        economyService.decreaseWithReferral("COINS", price, POWER_UPS_SOURCE);
    }

    /**
     * Host contract: the host learns of answers, time-ups (answer TIME_UP_ANSWER), swaps, media
     * results and header color, and is asked to offer extra time or the wrong-answer tutorial.
     */
    public interface Callbacks {
        void onQuestionFinished(QuestionDTO question, Integer answer, long answerTimeMillis);

        void onFailedLoadingMedia();

        void onPowerUpSwapQuestionUsed(ArrayList<PowerUp> usedPowerUps, long elapsedGameTime);

        void onImageLoaded(Long loadingTimeMillis, Integer byteCount);

        void onAnswerAnimEnded(Integer selectedAnswer, boolean isSecondChance,
                               Optional<Integer> questionViewHeight,
                               Optional<Integer> answersContainerHeight,
                               Optional<Integer> powerUpBarHeight);

        void setWindowHeaderColor(int color);

        void onAskForExtraTime();
        void onShowWrongAnswerTutorial();
    }

    /**
     * Inner timer, so it updates this fragment's bar, sounds and persisted time directly and ends
     * the turn through onCountDownFinished.
     */
    public class QuestionCountDownTimer extends CountDownTimer {

        private final static int SECONDS_TO_START_POWER_UPS_BOUNCE_ANIMATION = 15;
        private final static int SECONDS_TO_START_RIGHT_ANSWER_ANIMATION = 8;
        /**
         * Last whole second reported; it starts at the full period, so the first reported change
         * is one second below it.
         */
        private int seconds;

        public QuestionCountDownTimer(long millisToFinish, long countDownInterval, int secondsTotal) {
            super(millisToFinish, countDownInterval);
            seconds = secondsTotal;
        }

        /**
         * Counts as low time for each whole second from 10 down.
         */
        public final boolean isLowTime(Integer seconds) {
            return seconds <= 10;
        }

        /**
         * The bounce at 15 s and the right-answer hint at 8 s depend on the same condition, so
         * only one of them can run in a turn.
         */
        public final boolean isBounceTime(Integer seconds) {
            return seconds == SECONDS_TO_START_POWER_UPS_BOUNCE_ANIMATION &&
                    !GameConditions.INSTANCE.isRightAnswerAnimationEnabled();
        }

        public final boolean isRightAnswerAnimationTime(Integer seconds) {
            return seconds == SECONDS_TO_START_RIGHT_ANSWER_ANIMATION &&
                    GameConditions.INSTANCE.isRightAnswerAnimationEnabled();
        }

        /**
         * Called once per whole-second change; it triggers the bar animations and plays the
         * countdown sound in the last ten seconds.
         */
        public final void onSecondTick(Integer secondsLeft) {
            if (isBounceTime(secondsLeft)) {
                powerUpBar.doBounceAnimation();
            } else if (isRightAnswerAnimationTime(secondsLeft)) {
                powerUpBar.doRightAnswerAnimation();
            }
            if (isLowTime(secondsLeft)) {
                soundsPlayer.play(ClassicGameSound.CUENTA_REGRESIVA);
            }
        }

        /**
         * Zeroes the bar and the persisted remaining time before deciding between the extra-time
         * offer and time-up.
         */
        @Override
        public void onFinish() {
            soundsPlayer.play(ClassicGameSound.FINALIZA_TIEMPO);
            setProgressBarValues(0L);
            mGamePersistenceManager.setProgressBarElapsedTime(0L);
            onCountDownFinished();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // With a 30 s period, a tick at 29950 ms rounds up to 30 and matches, so nothing
            // fires; a tick at 28950 ms rounds up to 29 and reports second 29.
            int secondsLeft = (int) Math.ceil(((double) millisUntilFinished / 1000));
            if (this.seconds != secondsLeft) {
                this.seconds = secondsLeft;
                onSecondTick(seconds);
            }

            setProgressBarValues(millisUntilFinished);
            // The remaining time is persisted on each tick so a paused or recreated fragment can
            // restore the bar.
            mGamePersistenceManager.setProgressBarElapsedTime(millisUntilFinished);
            mQuestionDuelHeaderTextView.setVisibility(View.GONE);
        }
    }
}
