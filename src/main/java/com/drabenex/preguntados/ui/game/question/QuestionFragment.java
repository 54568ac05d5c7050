/*
 * Runs one trivia question screen: it shows the question and up to four answers, runs a countdown,
 * applies power-ups paid with coins, a free grant or a presenter-driven right-answer balance, and
 * reports the outcome to a host through Callbacks. The static factories put arguments in a Bundle,
 * and onCreate copies them into fields. onViewCreated binds the views and then either waits for
 * the question image or populates at once, and onResume starts the countdown from the elapsed time
 * kept by GamePersistenceManager. Taps, the timer's finish and the right-answer power-up all lead
 * into onAnswerSelected or onTimeUp, which play a result animation whose end slides the answers
 * out and fires Callbacks.onAnswer. Answer time, chosen answer and used power-ups are written to
 * GamePersistenceManager so that a recreated fragment can resume the clock or replay the answer.
 */
package com.drabenex.preguntados.ui.game.question;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.SparseIntArray;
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

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.PowerUpsEvent;
import com.drabenex.preguntados.analytics.PowerUpsNoCoinsEvent;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.extraspin.LoadQuestionImageErrorEvent;
import com.drabenex.preguntados.analytics.extraspin.LoadQuestionImageOkEvent;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.PowerUpDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.styleguide.loading.LoadingExtensionsKt;
import com.drabenex.preguntados.time.Time;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.powerups.QuestionPowerUpBarView;
import com.drabenex.preguntados.ui.game.question.powerups.QuestionPowerUpView;
import com.drabenex.preguntados.ui.game.question.presentation.QuestionPresentationFactory;
import com.drabenex.preguntados.ui.game.question.presentation.presenter.QuestionContract;
import com.drabenex.preguntados.ui.game.question.presentation.presenter.QuestionPresenter;
import com.drabenex.preguntados.ui.game.question.view.AnswerButtonView;
import com.drabenex.preguntados.ui.game.question.view.QuestionView;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelper;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelperFactory;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.tools.navigation.NavigationFragment;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the power-up bar's click callback, the image downloader's listener and the presenter's
 * view, so calls reach it from all three; results go to the host through mCallbacks inherited from
 * NavigationFragment.
 */
public class QuestionFragment extends NavigationFragment<QuestionFragment.Callbacks> implements QuestionPowerUpBarView.Callback, IMediaDownloadListener, QuestionContract.View {

     /**
      * Alpha for the black track behind the countdown bar, on the 0-255 scale of
      * Drawable.setAlpha, so 100 gives roughly 39% opacity.
      */
     protected static final int COUNT_DOWN_BAR_ALPHA = 100;
    /**
     * Per-answer stagger in milliseconds for the entry animation: the answer at index i starts i *
     * 200 ms after the first.
     */
    protected static final int ANSWER_ANIMATION_IN_OFFSET = 200;
    /**
     * Per-answer stagger for the exit animation; with four answers the last exit starts 300 ms in,
     * and its end triggers notifyAnswer.
     */
    protected static final int ANSWER_ANIMATION_OUT_OFFSET = 100;
    /**
     * Answer index reported when the clock runs out; hasSelectedAnswer does not count it as an
     * answer.
     */
    protected static final int TIME_UP_ANSWER = -1;
    /**
     * Tick period of the countdown in milliseconds, so the bar and label update about twenty times
     * a second.
     */
    protected static final int COUNT_DOWN_INTERVAL = 50;
    /**
     * Bundle keys for the factory arguments that readArguments reads back; the factories in this
     * class never write IS_SECOND_CHANCE_KEY, so in their bundles it reads as false.
     */
    protected static final String QUESTION_COUNT_KEY = "question_count";
    protected static final String SPIN_TYPE_KEY = "spin_type";
    protected static final String TITLE_KEY = "title";
    protected static final String HEADER_COLOR_KEY = "header_color";
    protected static final String QUESTION_KEY = "question";
    protected static final String USED_PU_KEY = "used_power_up";
    protected static final String OPPONENT_TYPE_KEY = "opponent_type";
    protected static final String HAS_FREE_POWER_UP_KEY = "has_free_power_up";
    protected static final String IS_SECOND_CHANCE_KEY = "is_second_chance";
    /**
     * Payment labels sent with power-up analytics; getPaymentMethod picks one of these three.
     */
    protected static final String POWER_UP_COINS_PAYMENT_METHOD = "coins";
    protected static final String POWER_UP_RIGHT_ANSWER_PAYMENT_METHOD = "right_answer";
    protected static final String POWER_UP_VIDEO_REWARD_PAYMENT_METHOD = "video_reward";
    private static final String POWER_UPS_SOURCE = "power_ups";
    /**
     * Saved-state keys written in onSaveInstanceState and read back in onViewStateRestored.
     */
    private static final String QUESTION_HAS_ALREADY_ANSWERED = "question_has_already_answered";
    private static final String IS_EXTRA_CHANCE_TIME_SHOWED = "extra_chance_time_showed";
    protected static final String GAME_ID_KEY = "game_id";
    /**
     * Maps answer index 0-3 to a layout id; initResourceIds fills it.
     */
    private final SparseIntArray resourceIds = new SparseIntArray();
    protected QuestionDTO mQuestion;
    protected long mGameId;
    protected String mTitle;
    protected int mHeaderColor;
    protected boolean mIsSecondChance;
    protected int mQuestionsCount;
    protected SpinType mSpinType;
    protected OpponentType opponentType;
    /**
     * Power-ups spent on this question, also passed to the host. usePowerUpWithCoins and
     * selectCorrectAnswer add to it, and once it is non-empty usePowerUp refuses any further
     * power-up and the countdown stops bouncing the power-up buttons.
     */
    protected ArrayList<PowerUp> mUsedPowerUps;
    /**
     * Set once extra time has been offered, or once the question resumes already past its time, so
     * onTimeUp offers extra time at most once.
     */
    protected boolean mIsExtraTimeShowed;
    protected AnswerButtonView answerButton1;
    protected AnswerButtonView answerButton2;
    protected AnswerButtonView answerButton3;
    protected AnswerButtonView answerButton4;
    /**
     * Makes the next power-up free: the cost drops to zero, the analytics source becomes "free",
     * and notifyAnswer reports that power-up as the used free one.
     */
    protected boolean hasFreePowerUp;

    private RelativeLayout mQuestionHeader;
    private View mQuestionHeaderTextContainer;
    private ViewSwitcher mCountdownShareViewSwitcher;
    private TextView mQuestionHeaderTextView;
    private TextView mQuestionDuelHeaderTextView;
    private TextView mCountDownTextView;
    /**
     * Bound to the same layout id as mQuestionDuelHeaderTextView, so both fields refer to one
     * view.
     */
    private TextView mDuelTextView;
    private View answersContainer;
    private ImageView mCategoryIcon;
    private ProgressBar mProgressBar;
    /**
     * The running timer; startCountDownFromUi replaces it, and cancelCountDown stops it without
     * clearing the reference.
     */
    private CountDownTimer mCountDownTimer;
    private GlideImagesDownloader mImagesDownloader;
    private PreguntadosDataSource mPreguntadosDataSource;
    private GamePersistenceManager mGamePersistenceManager;
    private WithoutCoinsHelper mWithoutCoinsHelper;
    private TutorialManager mTutorialManager;
    /**
     * Runs the delayed power-up bounces; onDestroy drops its pending runnables.
     */
    private Handler mHandler;
    private QuestionView mQuestionView;
    private CategoryMapper mCategoryMapper;
    private QuestionView.QuestionViewEvents mQuestionViewEvents;
    private PreguntadosAnalytics preguntadosAnalytics;
    /**
     * Shared by trackPowerUpUsed and trackPowerUpUsedNoCoins, so only the first power-up event of
     * this fragment instance is sent.
     */
    private boolean mHasTaggedPowerUp;
    /**
     * Decided on a final wrong answer and read at the end of the exit animation, where it makes
     * the fragment ask the host for the wrong-answer tutorial.
     */
    private boolean mMustShowWrongAnswerTutorial;
    /**
     * Null until an answer is judged; then it holds the tapped index or the index forced by the
     * right-answer power-up.
     */
    private Integer mSelectedAnswer;
    private ViewGroup mainContent;
    /**
     * Set by useExtraTimePowerUp. EXTRA_TIME is not put into mUsedPowerUps when bought, so this
     * flag makes notifyAnsweredQuestion and notifyAnswer add it to the reported list.
     */
    private boolean mIsExtraTimeUsed;
    private ClassicGameSoundsPlayer soundsPlayer;
    /**
     * Armed by useDoubleChancePowerUp and used up by the first wrong answer, which then gets a
     * retry instead of ending the question.
     */
    private boolean mHasDoubleChance;
    private QuestionPowerUpBarView powerUpBar;
    /**
     * The power-up picked while hasFreePowerUp is set, otherwise null; applyUsedPowerUps and
     * notifyAnswer read it.
     */
    private PowerUp selectedFreePowerUp;
    /**
     * Restored from saved state; when true, onResume judges the persisted answer again.
     */
    private boolean hasAlreadyAnswered;
    private QuestionPresenter presenter;
    private SpendCoins spendCoins;
    private GetCoins getCoins;
    /**
     * Start of the image download in milliseconds from Time.now(), set in downloadQuestionImage
     * and subtracted in onImageDownloadSuccess to get the load time.
     */
    private Long imageLoadingInitTime;

    /**
     * Uses R.color.challenge_header as the header color and resolves to the eight-argument
     * overload below, which sets the question count to 0.
     */
    public static Fragment getNewFragment(long gameId, SpinType spinType, String title,
                                          QuestionDTO question, long questionElapsedTime,
                                          ArrayList<PowerUp> usedPowerUp, OpponentType opponentType){
        return getNewFragment(gameId, spinType, title, R.color.challenge_header, question, questionElapsedTime, usedPowerUp,
                opponentType);
    }

    /**
     * Carries the free-power-up flag but no question count, so readArguments reads a count of 0.
     */
    public static Fragment getNewFragment(long gameId, SpinType spinType, String title, int headerColor,
                                          QuestionDTO question, ArrayList<PowerUp> usedPowerUps,
                                          boolean hasFreePowerUp, OpponentType opponentType) {
        Fragment fragment = new QuestionFragment();

        Bundle arguments = new Bundle();
        arguments.putLong(GAME_ID_KEY, gameId);
        arguments.putSerializable(SPIN_TYPE_KEY, spinType);
        arguments.putSerializable(OPPONENT_TYPE_KEY, opponentType);
        arguments.putString(TITLE_KEY, title);
        arguments.putInt(HEADER_COLOR_KEY, headerColor);
        arguments.putSerializable(QUESTION_KEY, question);
        arguments.putSerializable(USED_PU_KEY, usedPowerUps);
        arguments.putBoolean(HAS_FREE_POWER_UP_KEY, hasFreePowerUp);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Full variant with a question count; it leaves HAS_FREE_POWER_UP_KEY unset, so hasFreePowerUp
     * reads false.
     */
    public static Fragment getNewFragment(long gameId, int questionCount, SpinType spinType, String title,
                                          int headerColor, QuestionDTO question, long questionElapsedTime,
                                          ArrayList<PowerUp> usedPowerUps, OpponentType opponentType) {

        Fragment fragment = new QuestionFragment();

        Bundle arguments = new Bundle();
        arguments.putLong(GAME_ID_KEY, gameId);
        arguments.putInt(QUESTION_COUNT_KEY, questionCount);
        arguments.putSerializable(SPIN_TYPE_KEY, spinType);
        arguments.putString(TITLE_KEY, title);
        arguments.putInt(HEADER_COLOR_KEY, headerColor);
        arguments.putSerializable(QUESTION_KEY, question);
        arguments.putSerializable(USED_PU_KEY, usedPowerUps);
        arguments.putSerializable(OPPONENT_TYPE_KEY, opponentType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A question of a game of the given type (a duel's questions go in turn; the type adds nothing to
     * the screen).
     */
    public static Fragment getNewFragment(long gameId, GameType gameType, int questionCount, SpinType spinType,
                                          String title, int headerColor, QuestionDTO question,
                                          long questionElapsedTime, ArrayList<PowerUp> usedPowerUps,
                                          OpponentType opponentType) {
        return getNewFragment(gameId, questionCount, spinType, title, headerColor, question, questionElapsedTime,
                usedPowerUps, opponentType);
    }

    /**
     * Writes the same keys as the free-power-up variant above.
     */
    public static Fragment getNewFragment(long gameId, SpinType spinType, String title, int headerColor,
                                          QuestionDTO question, long questionElapsedTime,
                                          ArrayList<PowerUp> usedPowerUps, boolean hasFreePowerUp,
                                          OpponentType opponentType) {
        Fragment fragment = new QuestionFragment();

        Bundle arguments = new Bundle();
        arguments.putLong(GAME_ID_KEY, gameId);
        arguments.putSerializable(SPIN_TYPE_KEY, spinType);
        arguments.putSerializable(OPPONENT_TYPE_KEY, opponentType);
        arguments.putString(TITLE_KEY, title);
        arguments.putInt(HEADER_COLOR_KEY, headerColor);
        arguments.putSerializable(QUESTION_KEY, question);
        arguments.putSerializable(USED_PU_KEY, usedPowerUps);
        arguments.putBoolean(HAS_FREE_POWER_UP_KEY, hasFreePowerUp);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Fills the question count with 0 and delegates to the full variant.
     */
    public static Fragment getNewFragment(long gameId, SpinType spinType, String title, int headerColor,
                                          QuestionDTO question,long questionElapsedTime, ArrayList<PowerUp> usedPowerUps,
                                          OpponentType opponentType) {

        return getNewFragment(gameId, 0, spinType, title, headerColor, question, questionElapsedTime,
                usedPowerUps, opponentType);
    }


    /**
     * Overrides the NavigationFragment hook with a Callbacks object in which every method ignores
     * its arguments and does nothing.
     */
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onAnsweredQuestion(Integer selectedAnswer, ArrayList<PowerUp> usedPowerUps) {
            }

            @Override
            public void onCorrectAnswer() {
            }

            @Override
            public void onIncorrectAnswer() {
            }

            @Override
            public void onShowWrongAnswerTutorial() {
            }

            @Override
            public void onFailedLoadingMedia() {
            }

            @Override
            public void onAskForExtraTime() {
            }

            @Override
            public void onAnswer(QuestionDTO question, Integer selectedAnswer, ArrayList<PowerUp> usedPowerUps, PowerUp usedFreePowerUp, boolean isSecondChance, Optional<Integer> intRequestQueue, Optional<Integer> intRequestQueue2, Optional<Integer> intRequestQueue3) {
            }

            @Override
            public void onImageLoaded(Long loadingTime, Integer imageSize) {
            }

            @Override
            public void setWindowHeaderColor(int color) {
            }

            @Override
            public void onPowerUpSwapQuestionUsed(ArrayList<PowerUp> usedPowerUps, 
                                                  long questionElapsedTime, 
                                                  PowerUp usedPowerUp) {
            }
        };
    }

    /**
     * Reads the coin balance synchronously with blockingSingle, so the calling thread waits for
     * the first emission, then compares it with the configured EXTRA_TIME cost.
     */
    private boolean canAffordExtraTime() {
        Coins currentCoins = getCoins.execute().blockingSingle();
        return currentCoins.hasCoinsToPay(getPowerUpCost(PowerUp.EXTRA_TIME));
    }

    /**
     * Called from onCreate after readArguments. It builds the listener that afterViews later
     * attaches to mQuestionView, so it has to run before afterViews.
     */
    public void afterInject() {
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        mHandler = new Handler();
        initViewEvents();
    }

    /**
     * Every result animation on mQuestionView ends here. Correct and incorrect slide the answers
     * out with the selected index, and time-up uses TIME_UP_ANSWER. The try-again end does
     * nothing, which leaves the answers in play for the retry.
     */
    private void initViewEvents() {
        mQuestionViewEvents = new QuestionView.QuestionViewEvents() {
            @Override
            public void onCorrectAnimationEnd() {
                animateAnswersOut(mQuestion, mSelectedAnswer);
            }

            @Override
            public void onIncorrectAnimationEnd() {
                animateAnswersOut(mQuestion, mSelectedAnswer);
            }

            @Override
            public void onTryAgainAnimationEnd() {
            }

            @Override
            public void onTimeUpAnimationEnd() {
                animateAnswersOut(mQuestion, TIME_UP_ANSWER);
            }
        };
    }

    /**
     * Called at the end of onViewCreated, once the views are bound and the coin actions and sound
     * player exist.
     */
    public void afterViews() {
        preguntadosAnalytics = new PreguntadosAnalytics(getActivity());

        // When the status bar draws over the content, the header gets a fixed height and its
        // children are pushed down by the status bar height.
        if (StatusBarUtils.isStatusBarNotOccupyingSpace(getActivity())) {
            setupHeightToStatusBar(mQuestionHeader);
            setupPaddingToStatusBar(mCategoryIcon);
            setupPaddingToStatusBar(mQuestionHeaderTextContainer);
            setupPaddingToStatusBar(mCountdownShareViewSwitcher);
        }

        mQuestionView.setListener(mQuestionViewEvents);

        powerUpBar.setCallback(this);

        mCountdownShareViewSwitcher.setDisplayedChild(0);

        // The track is translucent black. The fill is the header color wrapped in a ClipDrawable
        // anchored to the right, so as progress falls toward zero the visible fill shrinks toward
        // the right edge.
        Drawable backgroundProgressDrawable = new ColorDrawable(getResources().getColor(R.color.black));
        backgroundProgressDrawable.setAlpha(QuestionFragment.COUNT_DOWN_BAR_ALPHA);
        Drawable progressDrawable = new ColorDrawable(getResources().getColor(mHeaderColor));
        Drawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);
        mProgressBar.setBackgroundDrawable(backgroundProgressDrawable);
        mProgressBar.setProgressDrawable(clipDrawable);
        mProgressBar.setVisibility(View.VISIBLE);
        // Created before any download starts, because onResume calls isLoading on it to decide
        // whether to start the countdown.
        mImagesDownloader = new GlideImagesDownloader(getContext());
        preloadOpponentImage();
        // Image questions populate only after the image arrives in onImageDownloadSuccess; all
        // other types populate now.
        if(QuestionType.IMAGE.equals(mQuestion.getQuestionType())){
            downloadQuestionImage();
        }else{
            populateQuestion();
        }
    }

    /**
     * Loads the opponent's picture onto the answer that the opponent chose, before the question
     * shows; a plain question has none (the opponent's answer screen overrides it).
     */
    public void preloadOpponentImage() {
    }

    /**
     * Records the start time for the load duration, then asks the Glide helper to fetch the
     * question's image, with this fragment as the listener.
     */
    private void downloadQuestionImage() {
        imageLoadingInitTime = Time.now().getTimeInMillis();
        GlideImagesImplementation.INSTANCE.download(mQuestion, getContext(), this, mImagesDownloader);
    }

    /**
     * Called directly for non-image questions and from onImageDownloadSuccess for image questions;
     * removing the loading overlay covers both paths.
     */
    public void populateQuestion() {
        removeLoadingView();
        // getInt yields 0 when the header color key is missing, and in that case the header and
        // the window keep their colors.
        if (mHeaderColor != 0) {
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
            mCallbacks.setWindowHeaderColor(getResources().getColor(mHeaderColor));
        }
        mQuestionHeaderTextView.setText(mTitle);
        mQuestionHeaderTextView.setVisibility(View.VISIBLE);
        mQuestionHeader.setVisibility(View.VISIBLE);
        mQuestionView.setContentDescription(mQuestion.getText());
        mQuestionView.bind(mQuestion, Boolean.TRUE);
        mQuestionView.startAnimation(PreguntadosAnimations.getAppearFromTopAnimation());
        mCategoryIcon.setImageResource(mCategoryMapper.getIconByCategory(mQuestion.getCategory()));
        mQuestionDuelHeaderTextView.setVisibility(View.GONE);
        initResourceIds();
        soundsPlayer.play(ClassicGameSound.PREGUNTA_APARICION);
        List<String> answers = mQuestion.getAnswers();
        final List<AnswerButtonView> answerButtons = getAnswersButton();
        // One button per answer, in order, so a question must not have more answers than the four
        // buttons; buttons past the answer count are left untouched.
        for (int i = 0; i < answers.size(); i++) {
            final int index = i;
            final AnswerButtonView buttonView = answerButtons.get(i);
            buttonView.setText(answers.get(index));
            buttonView.setClickListener(view -> onAnswerClicked(index, view));
            Animation answerAnimation = PreguntadosAnimations.getAnswerAnimationIn();
            // With four answers the entry animations start at 0, 200, 400 and 600 ms.
            answerAnimation.setStartOffset(i * QuestionFragment.ANSWER_ANIMATION_IN_OFFSET);
            answerAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Each button ignores taps while its own entry animation runs.
                    buttonView.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    buttonView.setEnabled(true);
                    // The last answer's animation ends after all the others, so it reveals and
                    // enables the power-up bar.
                    if (index == answers.size() - 1) {
                        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpBar);
                        powerUpBar.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            buttonView.startAnimation(answerAnimation);

        }
        // Runs after the answers are bound, to disable power-ups already spent on this question.
        applyUsedPowerUps();
    }

    /**
     * SparseIntArray.append falls back to put for keys that are not above the largest, so calling
     * this again keeps exactly four entries.
     */
    public final void initResourceIds() {
        resourceIds.append(0, R.id.first_question);
        resourceIds.append(1, R.id.second_question);
        resourceIds.append(2, R.id.third_question);
        resourceIds.append(3, R.id.fourth_question);
    }

    /**
     * For each spent power-up, the free one disables the bar unless this is a second chance, and
     * EXTRA_TIME marks extra time as already offered so onTimeUp will not offer it again. After
     * the loop, any spent power-up disables the bar outside a second chance, and swap is then
     * disabled for duels and second chances.
     */
    private void applyUsedPowerUps() {
        for (PowerUp mUsedPowerUp : mUsedPowerUps) {
            if (mUsedPowerUp == selectedFreePowerUp && !mIsSecondChance) {
                powerUpBar.disablePowerUps(true);
            }
            if (mUsedPowerUp.equals(PowerUp.EXTRA_TIME)) {
                mIsExtraTimeShowed = true;
            }
        }
        if (mUsedPowerUps != null && mUsedPowerUps.size() != 0 && !mIsSecondChance) {
            powerUpBar.disablePowerUps(true);
        }
        disableSwapQuestionButtonIfNeeded();
    }

    /**
     * Null means there is no index to show, so nothing is highlighted; otherwise the index picks
     * one of the four buttons.
     */
    public void showCorrectAnswer(Integer answer) {
        if (answer != null) {
            final List<AnswerButtonView> answerButtons = getAnswersButton();
            final AnswerButtonView answerButtonView = answerButtons.get(answer);
            answerButtonView.showAsCorrect();
        }
    }

    /**
     * Swap is turned off in a duel or a second chance whatever the coin balance is.
     */
    private void disableSwapQuestionButtonIfNeeded() {
        if (mSpinType == SpinType.DUEL || mIsSecondChance) {
            powerUpBar.disablePowerUp(PowerUp.SWAP_QUESTION, true);
        }
    }

    /**
     * Linear search of the app config's power-up list; a power-up missing from the config costs 0.
     */
    private int getPowerUpCost(PowerUp powerUp) {
        List<PowerUpDTO> powerUps = mPreguntadosDataSource.getAppConfig().getPowerUps();

        for (PowerUpDTO powerUpDTO : powerUps) {
            if (powerUpDTO.getName() == powerUp) {
                return powerUpDTO.getCost();
            }
        }
        return 0;
    }

    /**
     * Views are bound first, so the view methods offered to the presenter, such as loadPowerUps
     * and disablePowerUp, have powerUpBar when presenter.onViewCreated runs. The sound player must
     * also exist before afterViews, because populating the question plays a sound.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        getCoins = CoinsEconomyFactory.createGetCoins();
        soundsPlayer = new ClassicGameSoundsPlayer();
        spendCoins = CoinsEconomyFactory.createSpendCoins(POWER_UPS_SOURCE);
        presenter.onViewCreated(mSpinType, mIsSecondChance, hasFreePowerUp);
        afterViews();
    }

    /**
     * Looks up each view once; the four answer buttons are kept in display order for
     * getAnswersButton.
     */
    private void bindViews(View view) {
        mainContent = view.findViewById(R.id.question_content);
        mQuestionHeader = view.findViewById(R.id.question_header);
        mQuestionHeaderTextView = view.findViewById(R.id.question_header_text_view);
        mProgressBar = view.findViewById(R.id.countdown_bar);
        mCategoryIcon = view.findViewById(R.id.category_icon);
        mQuestionHeaderTextContainer = view.findViewById(R.id.question_header_text_container);
        mQuestionDuelHeaderTextView = view.findViewById(R.id.question_duel_textview);
        mCountdownShareViewSwitcher = view.findViewById(R.id.countdown_share_switcher);
        mQuestionView = view.findViewById(R.id.question_view);
        mCountDownTextView = view.findViewById(R.id.remaining_time_text_view);
        mDuelTextView = view.findViewById(R.id.question_duel_textview);
        powerUpBar = view.findViewById(R.id.powerups_bar);
        answerButton1 = view.findViewById(R.id.answerButton1);
        answerButton2 = view.findViewById(R.id.answerButton2);
        answerButton3 = view.findViewById(R.id.answerButton3);
        answerButton4 = view.findViewById(R.id.answerButton4);
        answersContainer = view.findViewById(R.id.answersContainer);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The presenter is created here, so it exists before onViewCreated calls it.
        presenter = QuestionPresentationFactory.createPresenter(this);
        return inflater.inflate(R.layout.game_question_fragment_layout, container, false);
    }

    /**
     * Drops pending bounce runnables so none runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroyed();
    }

    /**
     * Hides the bar and its children from accessibility services after every click, even when
     * usePowerUp ignores it.
     */
    @Override
    public void onPowerUpClick(final PowerUp powerUp) {
        usePowerUp(powerUp);
        ViewCompat.setImportantForAccessibility(powerUpBar, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * Only the first power-up on a question is accepted, since hasNoUsedPowerUps is false once
     * mUsedPowerUps holds anything, and a null list blocks them all. Swap, bomb and double chance
     * are bought through usePowerUpWithCoins, right answer goes to the presenter, and any other
     * value, EXTRA_TIME included, does nothing here; extra time comes in through onGetExtraTime.
     * selectedFreePowerUp records the choice only while the free flag is set.
     */
    private void usePowerUp(PowerUp powerUp) {
        selectedFreePowerUp = hasFreePowerUp ? powerUp : null;
        if (hasNoUsedPowerUps()) {
            switch (powerUp) {
                case SWAP_QUESTION:
                    usePowerUpWithCoins(powerUp, this::useSwapQuestionPowerUp);
                    break;
                case BOMB:
                    usePowerUpWithCoins(powerUp, this::useBombPowerUp);
                    break;
                case DOUBLE_CHANCE:
                    usePowerUpWithCoins(powerUp, this::useDoubleChancePowerUp);
                    break;
                case RIGHT_ANSWER:
                    presenter.onPowerUpSelected(powerUp);
                    break;
                default:
            }
        }
    }

    private boolean hasNoUsedPowerUps() {
        return mUsedPowerUps != null && mUsedPowerUps.size() == 0;
    }

    /**
     * Host reply when the player declines extra time: input is locked and the time-up animation
     * plays, and its end slides the answers out with TIME_UP_ANSWER.
     */
    public void onDontGetExtraTime() {
        disableButtons();
        finishQuestionByTimeUp();
    }

    /**
     * Host reply when the player accepts extra time: the time-up animation is hidden and a fresh
     * extra countdown replaces the finished one.
     */
    public void onGetExtraTime(OpponentType opponentType) {
        mQuestionView.hideTimeUpAnimation();
        useExtraTimePowerUp(opponentType);
    }

    private void finishQuestionByTimeUp() {
        mQuestionView.showTimeUpAnimation();
    }

    /**
     * With extra time used, the host gets a copy of the list with EXTRA_TIME appended and
     * mUsedPowerUps stays unchanged; notifyAnswer appends to the field itself.
     */
    public final void notifyAnsweredQuestion(int answer) {
        if (mIsExtraTimeUsed) {
            ArrayList<PowerUp> usedPowerUps = new ArrayList<>(mUsedPowerUps);
            usedPowerUps.add(PowerUp.EXTRA_TIME);
            mCallbacks.onAnsweredQuestion(answer, usedPowerUps);
        } else {
            mCallbacks.onAnsweredQuestion(answer, mUsedPowerUps);
        }
    }

    /**
     * Charges the configured cost directly. The affordability check was already made in onTimeUp
     * through canAffordExtraTime, before the host asked the player. The old timer is then
     * cancelled before the extra one starts.
     */
    public final void useExtraTimePowerUp(OpponentType opponentType) {
        mTutorialManager.powerUpUsed(getAppContext(), 1);
        trackPowerUpUsed("extra_time", getSpinTypeName(mSpinType), mQuestion.getCategory(), "normal");
        PowerUp powerUp = PowerUp.EXTRA_TIME;
        trackPowerUpAnalytics(powerUp, opponentType);
        soundsPlayer.play(ClassicGameSound.POWERUP_TIEMPO);
        spendCoins.execute(getPowerUpCost(powerUp));
        powerUpBar.showCoinsQuantity();
        mIsExtraTimeUsed = true;
        cancelCountDown();
        startExtraTimeCountdown();
    }

    /**
     * With an extra time of 15 in the config, this starts a fresh 15 s countdown whose bar maximum
     * is 15000; it does not add to any time left.
     */
    private void startExtraTimeCountdown() {
        int extraTime = mPreguntadosDataSource.getAppConfig().getQuestionExtraTime();
        startTimer(extraTime, extraTime * 1000);
    }

    /**
     * Example: with 120 coins and a cost of 50, the 50 is spent, the power-up is recorded and
     * persisted, and the bar shows 70, worked out from the earlier read rather than a fresh one.
     * Only then does the action run, with source "normal". When the free flag is set the cost is 0
     * and the source is "free". If the balance can't cover the cost, nothing is recorded and
     * onOutOfCoins runs.
     */
    public final void usePowerUpWithCoins(final PowerUp powerUp, final Consumer<String> powerUpAction) {
        int cost;
        if (hasFreePowerUp) {
            cost = 0;
        } else {
            cost = getPowerUpCost(powerUp);
        }
        String source = hasFreePowerUp ? "free" : "normal";
        Coins coins = getCoins.execute().blockingSingle();
        if (coins.hasCoinsToPay(cost)) {
            spendCoins.execute((long) cost);
            mUsedPowerUps.add(powerUp);
            mGamePersistenceManager.setUsedPowerUps(mUsedPowerUps);
            powerUpBar.markUsedPowerUp();
            powerUpBar.updateCoins(coins.getQuantity() - (long) cost);
            powerUpAction.accept(source);
        } else {
            onOutOfCoins(powerUp);
        }
    }

    @Override
    public void disablePowerUp(@NotNull PowerUp powerUp) {
        powerUpBar.disablePowerUp(powerUp, true);
    }

    /**
     * Loads the power-ups chosen by the presenter, then tells the bar whether the next one is
     * free.
     */
    @Override
    public void loadPowerUps(@NotNull List<? extends PowerUp> powerUps) {
        powerUpBar.loadPowerUps((List) powerUps);
        powerUpBar.setPowerUpFreeAvailability(hasFreePowerUp);
    }

    /**
     * False for null, -2 and TIME_UP_ANSWER, so onSaveInstanceState only marks the question
     * answered for a real answer index.
     */
    private boolean hasSelectedAnswer() {
        return mSelectedAnswer != null && mSelectedAnswer != -2 && mSelectedAnswer != TIME_UP_ANSWER;
    }

    private boolean hasUsedPowerUps() {
        return mUsedPowerUps != null && mUsedPowerUps.size() != 0;
    }

    /**
     * The guide arrow is removed on the first tap, before the answer is judged.
     */
    public final void onAnswerClicked(final int position, final View view) {
        removeArrowView();
        onAnswerSelected(position);
    }

    /**
     * Stops the timer and detaches every answer listener so no later tap registers; the bar is
     * disabled with the flag from hasUsedPowerUps.
     */
    private void disableButtons() {
        cancelCountDown();
        getAnswersButton().forEach(answerButton -> answerButton.setClickListener(null));
        powerUpBar.disablePowerUps(hasUsedPowerUps());
    }

    /**
     * Shared path for taps, the right-answer power-up and the replay in onResume. The answer time
     * and index are persisted first so a recreated fragment can replay them. A correct answer ends
     * the question. A wrong one also ends it, unless a double chance is armed: then the flag is
     * spent, the wrong button is marked and the timer keeps running. When the question ends,
     * onAnsweredQuestion reaches the host at once, and onAnswer only after the exit animation.
     */
    private void onAnswerSelected(final Integer selectedAnswer) {
        mGamePersistenceManager.updateAnswerTime();
        mSelectedAnswer = selectedAnswer;
        mGamePersistenceManager.setAnswer(selectedAnswer);
        boolean answerIsCorrect = selectedAnswer == mQuestion.getCorrectAnswer();
        if (answerIsCorrect) {
            cancelCountDown();
            showCorrectAnswer(selectedAnswer);
            disableButtons();
            soundsPlayer.play(ClassicGameSound.CORRECTO);
            mMustShowWrongAnswerTutorial = false;
            mCallbacks.onAnsweredQuestion(selectedAnswer, mUsedPowerUps);
            mCallbacks.onCorrectAnswer();
            mQuestionView.showCorrectAnimation();
            notifyQuestionAnswered(true);
        } else {
            showIncorrectAnswer(selectedAnswer);
            if (mHasDoubleChance) {
                mHasDoubleChance = false;
                mQuestionView.showTryAgainAnimation();
            } else {
                cancelCountDown();
                disableButtons();
                showCorrectAnswer(mQuestion.getCorrectAnswer());
                mCallbacks.onAnsweredQuestion(selectedAnswer, mUsedPowerUps);
                mGamePersistenceManager.clearQuestionTime();
                // The wrong-answer tutorial is decided now but requested only at the end of the
                // exit animation; a fragment without an activity skips it.
                mMustShowWrongAnswerTutorial = getActivity() != null &&
                        mTutorialManager.mustShowTutorial(getActivity().getApplicationContext(), "first_wrong_answer");
                mQuestionView.showIncorrectAnimation();
                mCallbacks.onIncorrectAnswer();
                notifyQuestionAnswered(false);
            }
            // The wrong-answer sound plays both for a retry and for a final miss.
            soundsPlayer.play(ClassicGameSound.INCORRECTO);
        }
        // The first-answer analytics fire only while the tutorial flag is set, and the flag is
        // cleared right after, so they are sent once.
        if(mTutorialManager.isFirstQuestionAnswer(getActivity())){
            preguntadosAnalytics.trackFirstQuestionAnswer(getActivity(), answerIsCorrect);
            mTutorialManager.setFirstQuestionAnswer(getActivity(), false);
        }
    }

    /**
     * Publishes a QUESTION_ANSWERED event with feature CLASSIC on the app event bus; a time-up is
     * published as incorrect.
     */
    private void notifyQuestionAnswered(boolean isCorrect) {
        final EventBusPayload eventBusPayload = new EventBusPayload();
        eventBusPayload.put("IS_CORRECT", isCorrect);
        eventBusPayload.put("FEATURE", "CLASSIC");
        final EventBusEvent event = new EventBusEvent("QUESTION_ANSWERED", eventBusPayload);
        EventBusModule.getEventBus().notify(event);
    }

    /**
     * Touches views, so it runs on the UI thread through startTimer. Example: 30 seconds with
     * 18000 ms left sets the maximum to 30000, so the bar starts 60% full. Any earlier timer is
     * cancelled first, so two calls never leave two timers ticking.
     */
    public final void startCountDownFromUi(int seconds, long time) {
        int maxProgress = seconds * 1000;
        mProgressBar.setMax(maxProgress);
        mGamePersistenceManager.setProgressBarMax(maxProgress);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        (mCountDownTimer = new QuestionCountDownTimer(time, COUNT_DOWN_INTERVAL, seconds)).start();
    }

    private boolean isCrownSpin() {
        return SpinType.CROWN == mSpinType;
    }

    /**
     * Example: a 30 s config with 12000 ms elapsed leaves 18000 ms. With 35000 ms elapsed,
     * timeLeft is -5000; extra time is then marked as shown so it won't be offered, and
     * CountDownTimer finishes as soon as it starts when given a non-positive duration.
     */
    private void startQuestionCountdown(long elapsedTime) {
        int time = mPreguntadosDataSource.getAppConfig().getQuestionTime();
        long timeLeft = time * 1000 - elapsedTime;
        if (timeLeft < 0) {
            mIsExtraTimeShowed = true;
        }
        startTimer(time, timeLeft);
    }

    /**
     * Without an attached activity no timer starts.
     */
    public void startTimer(int seconds, long time) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> startCountDownFromUi(seconds, time));
        }
    }

    @Override
    public void showErrorMessage(int errorMessageResource) {
        Toast.makeText(getContext(), errorMessageResource, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only cancels; the reference is kept, and the next startCountDownFromUi replaces it.
     */
    public void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * If no image is still loading, the countdown starts from the persisted elapsed time, and a
     * zero elapsed time calls updateQuestionTime first. An image still loading starts the clock
     * later, in onImageDownloadSuccess. Because onPause cancels the timer, each resume restarts
     * it. If saved state said the question was answered, the persisted answer is judged again,
     * which replays its animation and host callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mImagesDownloader.isLoading()) {
            if (mGamePersistenceManager.getQuestionElapsedTime() == 0) {
                mGamePersistenceManager.updateQuestionTime();
            }
            removeLoadingView();
            startQuestionCountdown(mGamePersistenceManager.getQuestionElapsedTime());
        }
        if(hasAlreadyAnswered) {
            onAnswerSelected(mGamePersistenceManager.getAnswer());
        }
    }

    /**
     * Extra time is offered at most once per question and only when affordable. When it is not
     * offered, input is locked, the time-up animation plays and an incorrect answer is published.
     * When it is offered, the host is expected to call onGetExtraTime or onDontGetExtraTime, and
     * until then the answer buttons keep their listeners.
     */
    private void onTimeUp() {
        boolean needsExtraTime = !mIsExtraTimeShowed && canAffordExtraTime();

        if (!needsExtraTime) {
            disableButtons();
        }

        if (needsExtraTime) {
            mIsExtraTimeShowed = true;
            mCallbacks.onAskForExtraTime();
        } else {
            mQuestionView.showTimeUpAnimation();
            notifyQuestionAnswered(false);
        }
    }

    /**
     * Greys out and shakes the button at that index; null is ignored.
     */
    private void shakeAnswerButton(final Integer answer) {
        if (answer != null) {
            List<AnswerButtonView> answerButtons = getAnswersButton();

            AnswerButtonView answerButtonView = answerButtons.get(answer);
            answerButtonView.showAsDisabled();

            answerButtonView.shake();
        }
    }

    /**
     * The fixed order matches answer indexes 0-3, and Arrays.asList returns a list that cannot
     * grow or shrink.
     */
    private List<AnswerButtonView> getAnswersButton() {
        return Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4);
    }

    /**
     * Arms the retry flag that onAnswerSelected uses up; the source string only goes to analytics.
     */
    public final void useDoubleChancePowerUp(String source) {
        mTutorialManager.powerUpUsed(getAppContext(), 2);
        trackPowerUpUsed("double", getSpinTypeName(mSpinType), mQuestion.getCategory(), source);
        PowerUp powerUp = PowerUp.DOUBLE_CHANCE;
        trackPowerUpAnalytics(powerUp, opponentType);
        soundsPlayer.play(ClassicGameSound.POWERUP_DOBLE_CHANCE);
        powerUpBar.startPowerUpAnimation(
                powerUp,
                PreguntadosAnimations.getRotateClockWiseAnimation()
        );
        mHasDoubleChance = true;
    }

    /**
     * Reports the power-up with the question category and id, whether it is a duel or a crown
     * spin, the opponent, the payment label and whether the question view shows a cookie.
     */
    public final void trackPowerUpAnalytics(PowerUp powerUp, OpponentType opponent) {
        preguntadosAnalytics.trackPowerUpUse(powerUp,
                mQuestion.getCategory(),
                isDuel(),
                mQuestion.getId(),
                opponent,
                getPaymentMethod(powerUp),
                isCrownSpin(),
                mQuestionView.isShowingCookie());
    }

    @NonNull
    private String getPaymentMethod(PowerUp powerUp) {
        if(PowerUp.RIGHT_ANSWER.equals(powerUp)) {
            return POWER_UP_RIGHT_ANSWER_PAYMENT_METHOD;
        }
        return hasFreePowerUp ? POWER_UP_VIDEO_REWARD_PAYMENT_METHOD : POWER_UP_COINS_PAYMENT_METHOD;
    }

    /**
     * Example: with four answers and correct answer 2, the candidate list is [0, 1, 3]. A draw of
     * 0.47 gives 47.x % 3 = 2.x, index 2, so answer 3 is shaken and removed; one more draw shakes
     * one of the two left. The question needs at least three answers so that two wrong ones remain
     * to draw.
     */
    public final void useBombPowerUp(String source) {
        mTutorialManager.powerUpUsed(getAppContext(), 0);
        trackPowerUpUsed("bomb", getSpinTypeName(mSpinType), mQuestion.getCategory(), source);
        trackPowerUpAnalytics(PowerUp.BOMB, opponentType);
        soundsPlayer.play(ClassicGameSound.POWERUP_BOMBA);

        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < mQuestion.getAnswers().size(); i++) {
            list.add(i);
        }
        // Indexes equal values here, so this drops the correct answer
        list.remove(mQuestion.getCorrectAnswer());

        // Discard two random wrong answers
        for (int i = 0; i < 2; ++i) {
            int randomIndex = (int) ((Math.random() * 100) % list.size());
            shakeAnswerButton(list.get(randomIndex));
            list.remove(randomIndex);
        }

    }

    /**
     * The argument is not used; the usage is reported as RIGHT_ANSWER, the one power-up that
     * usePowerUp sends to the presenter.
     */
    @Override
    public void trackPowerUpUsage(@NotNull PowerUp powerUp) {
        trackPowerUpAnalytics(PowerUp.RIGHT_ANSWER, opponentType);
    }

    /**
     * Question time is cleared before the elapsed time is read and passed on, so the host gets the
     * value read after clearing, along with the used list and any free power-up.
     */
    public final void useSwapQuestionPowerUp(String source) {
        mTutorialManager.powerUpUsed(getAppContext(), 3);
        trackPowerUpUsed("pass", getSpinTypeName(mSpinType), mQuestion.getCategory(), source);
        trackPowerUpAnalytics(PowerUp.SWAP_QUESTION, opponentType);
        soundsPlayer.play(ClassicGameSound.POWERUP_CAMBIO_PREGUNTA);
        mGamePersistenceManager.clearQuestionTime();
        mCallbacks.onPowerUpSwapQuestionUsed(mUsedPowerUps, 
                mGamePersistenceManager.getQuestionElapsedTime(),
                selectedFreePowerUp);
    }

    /**
     * The load time and the bitmap byte count reach the host even when the fragment is no longer
     * added; showing the image, starting the clock and populating happen only while it is added.
     */
    @Override
    public void onImageDownloadSuccess(Bitmap originalBitmap) {
        mCallbacks.onImageLoaded(Time.now().getTimeInMillis() - imageLoadingInitTime,
                originalBitmap.getByteCount());
        if(isAdded()){
            mQuestionView.showImage(originalBitmap);
            // The question time is updated before the elapsed time is read, so the countdown
            // starts once the image is ready and not from when the fragment was created.
            mGamePersistenceManager.updateQuestionTime();
            trackImageLoadOk(mQuestion.getCategory().name());
            startQuestionCountdown(mGamePersistenceManager.getQuestionElapsedTime());
            populateQuestion();
        }
    }

    /**
     * The question type is compared by name. Only image questions log the error, but every failure
     * reaches the host.
     */
    @Override
    public void onMediaDownloadFailure() {
        removeLoadingView();
        if(QuestionType.IMAGE.name().equals(mQuestion.getQuestionType().name())){
            trackImageLoadError(mQuestion.getCategory().name());
        }
        mCallbacks.onFailedLoadingMedia();
    }

    public final void trackImageLoadError(String category) {
        new LoadQuestionImageErrorEvent().setCategory(category);
    }

    public final void trackImageLoadOk(String category) {
        new LoadQuestionImageOkEvent().setCategory(category);
    }

    /**
     * Example with four answers: the exits start at 0, 100, 200 and 300 ms. Only the last exit has
     * a listener, so notifyAnswer runs once, after the last exit ends, and may be followed by the
     * wrong-answer tutorial request. The power-up bar hides at the same time.
     */
    public final void animateAnswersOut(final QuestionDTO question, final Integer answer) {
        List<AnswerButtonView> answerButtons = getAnswersButton();

        for (int i = 0; i < question.getAnswers().size(); i++) {
            AnswerButtonView answerButton = answerButtons.get(i);
            Animation answerAnimation = PreguntadosAnimations.getAnswerAnimationOut();
            answerAnimation.setStartOffset(i * ANSWER_ANIMATION_OUT_OFFSET);
            if (i == question.getAnswers().size() - 1) {
                answerAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        notifyAnswer(answer);
                        if (mMustShowWrongAnswerTutorial) {
                            mCallbacks.onShowWrongAnswerTutorial();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                });
            }
            answerButton.startAnimation(answerAnimation);
        }
        Animation powerUpAnimation = PreguntadosAnimations.getHideToBottomAnimation();
        powerUpBar.startAnimation(powerUpAnimation);
    }

    /**
     * Unlike notifyAnsweredQuestion, this appends EXTRA_TIME to mUsedPowerUps itself. The free
     * power-up is reported only while the free flag is set. The heights of the question view, the
     * answers and the power-up bar are measured at this moment, after the exit animations have
     * run.
     */
    public final void notifyAnswer(int answer) {
        if (mIsExtraTimeUsed) {
            mUsedPowerUps.add(PowerUp.EXTRA_TIME);
        }
        PowerUp usedFreePowerUp = hasFreePowerUp ? selectedFreePowerUp : null;
        mCallbacks.onAnswer(mQuestion, answer, mUsedPowerUps, usedFreePowerUp, mIsSecondChance,
                Optional.of(mQuestionView.getHeight()), Optional.of(answersContainer.getHeight()),
                Optional.of(powerUpBar.getHeight()));
    }

    /**
     * Example: 12345 ms shows 13" because ceil rounds up, so the label reads 1" until the very
     * end; the bar takes the raw milliseconds against a maximum of seconds * 1000.
     */
    public void setProgressBarValues(long millisUntilFinished) {
        int seconds = (int) Math.ceil(millisUntilFinished / 1000.0);
        mCountDownTextView.setText(seconds + "\"");
        mProgressBar.setProgress((int) millisUntilFinished);
    }

    /**
     * Null is ignored; otherwise the button at that index is marked as incorrect.
     */
    private void showIncorrectAnswer(Integer selectedAnswer) {
        if (selectedAnswer != null) {
            final List<AnswerButtonView> answerButtons = getAnswersButton();
            final AnswerButtonView answerButtonView = answerButtons.get(selectedAnswer);
            answerButtonView.showAsIncorrect();
        }
    }

    /**
     * onAnsweredQuestion and onCorrectAnswer or onIncorrectAnswer fire as soon as the outcome is
     * known, while onAnswer fires after the exit animation. On time-up the timer fires
     * onIncorrectAnswer and onAnsweredQuestion with TIME_UP_ANSWER before any extra-time offer, so
     * after extra time is bought onAnsweredQuestion can fire again for a later answer.
     */
    public interface Callbacks {
        void onAnsweredQuestion(Integer selectedAnswer, ArrayList<PowerUp> usedPowerUp);

        void onCorrectAnswer();

        void onIncorrectAnswer();

        void onShowWrongAnswerTutorial();

        void onFailedLoadingMedia();

        void onAskForExtraTime();

        /**
         * The three Optionals carry the pixel heights of the question view, the answers container
         * and the power-up bar.
         */
        void onAnswer(QuestionDTO question, Integer answer, ArrayList<PowerUp> arrayList,
                      PowerUp usedFreePowerUp, boolean isSecondChance,
                      Optional<Integer> questionHeightRequestQueue,
                      Optional<Integer> answersHeightRequestQueue,
                      Optional<Integer> powerUpsHeightRequestQueue);

        /**
         * Gets the load duration in milliseconds and the decoded bitmap's byte count.
         */
        void onImageLoaded(Long downloadDuration, Integer originalSize);

        void setWindowHeaderColor(int color);

        void onPowerUpSwapQuestionUsed(ArrayList<PowerUp> usedPowerUps,
                                       long time, PowerUp selectedFreePowerUp);
    }

    /**
     * Only the first call sends an event; the shared flag also silences trackPowerUpUsedNoCoins,
     * and the reverse holds as well.
     */
    public final void trackPowerUpUsed(String type, String mode, QuestionCategory category, String source) {
        if (!mHasTaggedPowerUp) {
            new PowerUpsEvent().setUsed(type, mode, category, source);
        }
        mHasTaggedPowerUp = true;
    }

    public final void trackPowerUpUsedNoCoins(String type, String mode, QuestionCategory category) {
        if (!mHasTaggedPowerUp) {
            new PowerUpsNoCoinsEvent().setUsed(type, mode, category);
        }
        mHasTaggedPowerUp = true;
    }

    /**
     * Analytics labels for spin types; a type not listed maps to an empty string.
     */
    public final String getSpinTypeName(SpinType spinType) {
        switch (spinType) {
            case CROWN:
                return "crown_question";
            case DUEL:
                return "duel";
            case FINAL_DUEL:
                return "final_duel";
            case NORMAL:
                return "question";
            default:
                return "";
        }
    }

    /**
     * Analytics labels for power-ups; RIGHT_ANSWER and any value not listed map to an empty
     * string.
     */
    public final String getPowerUpEventName(PowerUp powerUp) {
        switch (powerUp) {
            case BOMB:
                return "bomb";
            case DOUBLE_CHANCE:
                return "double";
            case SWAP_QUESTION:
                return "pass";
            case EXTRA_TIME:
                return "extra_time";
            default:
                return "";
        }
    }

    /**
     * Besides the analytics, it flags the helper so the without-coins screen is shown, and shows a
     * short toast.
     */
    public final void onOutOfCoins(PowerUp powerUp) {
        trackPowerUpUsedNoCoins(getPowerUpEventName(powerUp), getSpinTypeName(mSpinType), mQuestion.getCategory());
        preguntadosAnalytics.trackOutOfCoins();
        mWithoutCoinsHelper.setShowWithoutCoinsFragment(true);
        Toast.makeText(getAppContext(), getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
    }

    private void setupHeightToStatusBar(View view) {
        // Replaces the height with a fixed dimension instead of adding the status bar height as
        // the padding helper does.
        view.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.navbar_header_height);
    }

    public final boolean isDuel() {
        return mSpinType != null && mSpinType == SpinType.DUEL;
    }

    private void setupPaddingToStatusBar(View view) {
        // Example: a top padding of 8 with a 24 px status bar becomes 32, and the other sides keep
        // their padding.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), view.getPaddingRight(), view.getPaddingBottom());
    }

    private void addLoadingViewTo(ViewGroup container) {
        LoadingExtensionsKt.addLoadingViewTo(container);
    }

    @Override
    public void updateRightAnswerBalance(long rightAnswersCount) {
        powerUpBar.updateRightAnswerBalance(rightAnswersCount);
    }

    /**
     * The presenter's power-ups are recorded before judging, so the host receives the answer with
     * them listed; the answer then takes the normal correct path.
     */
    @Override
    public void selectCorrectAnswer(@NotNull List<? extends PowerUp> powerUps) {
        mUsedPowerUps.addAll(powerUps);
        onAnswerSelected(mQuestion.getCorrectAnswer());
    }

    @Override
    public void disablePowerUps() {
        powerUpBar.markUsedPowerUp();
    }

    @Override
    public void showRightAnswerBalance() {
        powerUpBar.showRightAnswerBalance();
    }

    /**
     * The loading overlay stays up during the image download and is removed in populateQuestion or
     * on failure.
     */
    @Override
    public void onMediaDownloadStarted() {
        addLoadingView();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelCountDown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(QUESTION_HAS_ALREADY_ANSWERED, hasSelectedAnswer());
        outState.putBoolean(IS_EXTRA_CHANCE_TIME_SHOWED, mIsExtraTimeShowed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        hasAlreadyAnswered = savedInstanceState.getBoolean(QUESTION_HAS_ALREADY_ANSWERED, false);
        mIsExtraTimeShowed = savedInstanceState.getBoolean(IS_EXTRA_CHANCE_TIME_SHOWED, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryMapper = CategoryMapperFactory.provide();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        mTutorialManager = TutorialManagerFactory.getManager();
        mCategoryMapper = CategoryMapperFactory.provide();
        readArguments();
        afterInject();
    }

    private void addLoadingView() {
        addLoadingViewTo(mainContent);
    }

    private void removeArrowView() {
        View arrowView = mainContent.findViewById(R.id.arrow);
        mainContent.removeView(arrowView);
    }

    private void removeLoadingView() {
        LoadingExtensionsKt.removeLoadingViewFrom(mainContent);
    }

    /**
     * A missing bundle leaves every field at its default; a missing key gives a question count of
     * 0, false for the free and second-chance flags, and null for the object values.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGameId = arguments.getLong(GAME_ID_KEY);
            opponentType = (OpponentType) arguments.getSerializable(OPPONENT_TYPE_KEY);
            mQuestionsCount = arguments.getInt(QUESTION_COUNT_KEY);
            mSpinType = (SpinType) arguments.getSerializable(SPIN_TYPE_KEY);
            mTitle = arguments.getString(TITLE_KEY);
            mHeaderColor = arguments.getInt(HEADER_COLOR_KEY);
            mQuestion = (QuestionDTO) arguments.getSerializable(QUESTION_KEY);
            mUsedPowerUps = (ArrayList<PowerUp>) arguments.getSerializable(USED_PU_KEY);
            hasFreePowerUp = arguments.getBoolean(HAS_FREE_POWER_UP_KEY, false);
            mIsSecondChance = arguments.getBoolean(IS_SECOND_CHANCE_KEY, false);
        }
    }

    /**
     * Drives the question clock: each tick updates and persists the progress, plays the countdown
     * sound through the last ten seconds and, before that, bounces the power-up buttons on every
     * fifth second; finishing reports a time-up.
     */
    public class QuestionCountDownTimer extends CountDownTimer {

        /**
         * The last whole second seen; it starts at the full length so that the first second only
         * counts once the time drops below it.
         */
        private int seconds;
        private List<QuestionPowerUpView> powerUpButtonsViews;

        public QuestionCountDownTimer(long millisInFuture, long countDownInterval, int seconds) {
            super(millisInFuture, countDownInterval);
            this.seconds = seconds;
            // The duel text view is kept out of accessibility while the clock runs, and each tick
            // also hides it.
            ViewCompat.setImportantForAccessibility(mDuelTextView,
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
            List<QuestionPowerUpView> powerUpViews = powerUpBar.getPowerUps();
            // In DUEL and FINAL_DUEL the swap button is left out of the bounce list. Outside those
            // two spin types every power-up view bounces.
            if (mSpinType == SpinType.DUEL || mSpinType == SpinType.FINAL_DUEL) {
                powerUpButtonsViews = Stream.of(powerUpViews).filter(this::isNotSwapQuestion).toList();
            } else {
                powerUpButtonsViews = powerUpViews;
            }
        }

        public boolean isNotSwapQuestion(QuestionPowerUpView powerUpView) {
            return !powerUpView.getPowerUp().equals(PowerUp.SWAP_QUESTION);
        }

        /**
         * The host learns of the miss and of TIME_UP_ANSWER before onTimeUp decides whether to
         * offer extra time; the progress is zeroed and persisted first.
         */
        @Override
        public void onFinish() {
            mCallbacks.onIncorrectAnswer();
            soundsPlayer.play(ClassicGameSound.FINALIZA_TIEMPO);
            setProgressBarValues(0);
            mGamePersistenceManager.setProgressBarElapsedTime(0);
            mGamePersistenceManager.updateAnswerTime();
            mCallbacks.onAnsweredQuestion(TIME_UP_ANSWER, mUsedPowerUps);
            onTimeUp();
        }

        /**
         * Example with a 30 s clock: ticks at 29950 ms keep seconds at 30, and the first tick at
         * or below 29000 ms sets it to 29. Reaching 25, 20 and 15 bounces the buttons while no
         * power-up is used, and each new second from 10 down plays the countdown sound.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            int secondLeft = (int) Math.ceil(millisUntilFinished / 1000.0);
            if (seconds != secondLeft) {
                seconds = secondLeft;
                if (seconds <= 10) {
                    soundsPlayer.play(ClassicGameSound.CUENTA_REGRESIVA);
                } else {
                    if (seconds % 5 == 0 && mUsedPowerUps.size() == 0) {
                        for (int i = 0; i < powerUpButtonsViews.size(); i++) {
                            animatePowerUpButton(i);
                        }
                    }
                }
            }
            setProgressBarValues(millisUntilFinished);
            mGamePersistenceManager.setProgressBarElapsedTime(millisUntilFinished);
            mDuelTextView.setVisibility(View.GONE);
        }

        /**
         * Staggers the bounces by index: button 2 bounces 600 ms after the second changes, with a
         * bounce animation built from 500.
         */
        public final void animatePowerUpButton(final int i) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QuestionPowerUpView powerUpButton = powerUpButtonsViews.get(i);
                    powerUpButton.startPowerUpAnimation(PreguntadosAnimations.getBounceAnimation(500));
                }
            }, i * 300);
        }
    }
}
