/*
 * Shows a duel question after it has been answered and lets the player rate it positive or
 * negative, skip rating, report it, preview the answer or share it. Each choice is passed to the
 * hosting activity through Callbacks. onCreate reads the arguments, restores the reported flag and
 * gem points, then builds services and the presenter. onViewCreated binds views, wires clicks,
 * fills the header, countdown bar and question, and animates the buttons in before notifying the
 * presenter. The presenter calls back into the View methods to show loading, the second-chance or
 * extra-chance dialog, or the right-answer minishop.
 */
package com.drabenex.preguntados.ui.game.question.rate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ShowPopupEvent;
import com.drabenex.preguntados.analytics.amplitude.ClassicModeTracker;
import com.drabenex.preguntados.analytics.amplitude.ClassicModeTrackerFactory;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.gacha.ProgressBarGachaQuestionView;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.sharing.QuestionShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.BaseDuelQuestionActivity;
import com.drabenex.preguntados.ui.game.question.view.QuestionView;
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelper;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelperFactory;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as QuestionRateContract.View: the presenter built in initDependencies drives the show*,
 * dismiss* and track* overrides, while user actions reach the host activity directly through
 * callbacks.
 */
public class DuelQuestionRateFragment extends Fragment implements QuestionRateContract.View {
    /**
     * Start delay in milliseconds added per button in the in and out animations, so index i starts
     * i * 100 ms late, e.g. the fifth view (i = 4) starts after 400 ms.
     */
    private static final int ANIMATION_OFFSET = 100;
    /**
     * Alpha on the 0–255 scale for the black drawable set as the countdown bar background.
     */
    private static final int COUNT_DOWN_BAR_ALPHA = 100;

    private PreguntadosImagesDownloader mImagesDownloader;
    private QuestionDTO mQuestion;
    private String mTitle;
    /**
     * Filled with Bundle.getInt, so a missing argument yields 0 rather than null.
     */
    private Integer mSelectedAnswer;
    /**
     * Set to the host activity in onAttach and replaced by DummyCallbacks in onDetach, so calls
     * made after detach do nothing.
     */
    private Callbacks callbacks;
    private ImageView mCategoryIcon;
    private TutorialManager mTutorialManager;
    private WithoutCoinsHelper mWithoutCoinsHelper;
    /**
     * Color resource id taken from the arguments; 0 means no header color, so the header and the
     * progress drawable keep their layout defaults.
     */
    private int mHeaderColor;
    private TextView mReportQuestionTextView;
    private TextView previewQuestionTextView;
    /**
     * Set by onReportSuccessfull and written to the saved state so it survives recreation.
     */
    protected boolean mHasReportedQuestion;
    private RelativeLayout mQuestionHeader;
    private CustomLinearButton mButtonVoteNegative;
    private CustomLinearButton mButtonVotePositive;
    private Button mButtonContinue;
    /**
     * Handed to the host in onVoteButtonAnimationEnded once the last out-animation ends.
     */
    private boolean mGoToGachaMachineRoom = false;
    /**
     * Guards sendVote: it becomes true only when the host accepts a vote and is cleared again by
     * onSentAnswerError.
     */
    private boolean mVoted = false;
    private ProgressBar mProgressBar;
    private ProgressBarGachaQuestionView mProgressBarGacha;
    private TextView mQuestionDuelHeaderTextView;
    /**
     * Assigned in populateQuestion for a correct answer, saved across recreation and reported to
     * the host on every sendVote call.
     */
    protected int mGemPointsWon = 0;
    private boolean mHasSecondChance;
    /**
     * Taken out of mUsedPowerUps before a vote is sent.
     */
    private PowerUp mPowerUpFree;
    private ArrayList<PowerUp> mUsedPowerUps;
    private TogglesService togglesService;
    private QuestionView mQuestionView;
    private QuestionRateContract.Presenter presenter;
    private SecondChanceRewardTracker secondChanceRewardTracker;
    private PreguntadosDataSource mPreguntadosDataSource;
    private GamePersistenceManager mGamePersistenceManager;
    private CategoryMapper categoryMapper;
    private View mQuestionHeaderTextContainer;
    private Handler mainHandler;
    private ClassicModeTracker classicModeTracker;
    private ExtraChanceService extraChanceService;
    private ShareServiceAdapter shareServiceAdapter;
    private View shareButton;
    /**
     * Height in pixels forced onto the question view; -1 keeps the layout height.
     */
    private int questionContainerViewHeight;
    private long gameId;
    private boolean isCrownQuestion;
    private boolean isRandomOpponent;
    /**
     * Holds the minishop subscription so onDestroyView can clear it.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Only the success case acts: the downloaded bitmap is shown in the question view. Start and
     * failure leave the view as it is.
     */
    private IMediaDownloadListener mMediaDownloaderListener = new IMediaDownloadListener() {

        @Override
        public void onMediaDownloadStarted() {
        }

        @Override
        public void onMediaDownloadFailure() {
        }

        @Override
        public void onImageDownloadSuccess(Bitmap bitmap) {
            mQuestionView.showImage(bitmap);
        }
    };


    /**
     * Click handlers wired in previewQuestionListeners; each one adapts the OnClickListener
     * signature to the matching action method.
     */
    private void onShareClicked(View view) {
        shareQuestion();
    }

    private void onReportClicked(View view) {
        reportQuestion();
    }

    private void onPreviewClicked(View view) {
        previewQuestion();
    }

    private void onVotePositiveClicked(View view) {
        votePositive();
    }

    private void onVoteNegativeClicked(View view) {
        voteNegative();
    }

    private void onContinueClicked(View view) {
        skipVote();
    }

    /**
     * Error consumer for the minishop stream in showRightAnswerMinishop; it declares throws
     * Throwable so it fits the Rx consumer signature used there.
     */
    public static void handleError(Throwable throwable) throws Throwable {
    }

    /**
     * Requires the arguments bundle set by the creator. Missing keys fall back to Bundle defaults:
     * 0 for numbers and false for booleans. The serializable casts are unchecked.
     */
    private void readArguments() {
        Bundle args = getArguments();

        gameId = args.getLong("gameId");
        mTitle = args.getString("title");
        mHeaderColor = args.getInt("headerColor");
        mHasSecondChance = args.getBoolean("hasSecondChance");
        mQuestion = (QuestionDTO) args.getSerializable("question");
        mSelectedAnswer = args.getInt("selectedAnswer");
        mUsedPowerUps = (ArrayList<PowerUp>) args.getSerializable("usedPowerUps");
        mPowerUpFree = (PowerUp) args.getSerializable("powerUpFree");
        isCrownQuestion = args.getBoolean("isCrownQuestion");
        isRandomOpponent = args.getBoolean("isRandomOpponent");
        // Uses -1 as the default so resizeQuestionView can tell that no height was passed.
        questionContainerViewHeight = args.getInt("questionContainerViewHeight", -1);
    }

    /**
     * Applies only on recreation; on first creation the flag stays false and the gem points stay
     * 0.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mHasReportedQuestion = savedInstanceState.getBoolean("hasReportedQuestion");
            mGemPointsWon = savedInstanceState.getInt("gemPointsWon");
        }
    }

    /**
     * Runs from afterViews after bindViews and after the images downloader exists, because it uses
     * both. An image question starts an asynchronous download whose bitmap arrives through
     * mMediaDownloaderListener.
     */
    private void populateQuestion() {
        if (QuestionType.IMAGE.equals(mQuestion.getQuestionType())) {
            GlideImagesImplementation.INSTANCE.download(mQuestion, getContext(), mMediaDownloaderListener, mImagesDownloader);
        }

        // Header color 0 leaves the header background unchanged.
        if (mHeaderColor != 0) {
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
        }
        mQuestionView.bind(mQuestion, false);
        // Runs after bind so the forced height applies to the bound view.
        resizeQuestionView();
        TextView header = getView().findViewById(R.id.question_header_text_view);
        header.setText(mTitle);

        ImageView img = getView().findViewById(R.id.category_icon);
        img.setImageResource(categoryMapper.getIconByCategory(mQuestion.getCategory()));

        // A semi-transparent black drawable sits behind the colored progress, so the unfilled part
        // of the bar appears as dark shading.
        ColorDrawable rootDrawable = new ColorDrawable(getResources().getColor(R.color.black));
        rootDrawable.setAlpha(COUNT_DOWN_BAR_ALPHA);

        // The progress is a ClipDrawable clipped horizontally from the right, revealing more of
        // the header color as progress grows. It is applied only when a header color exists;
        // otherwise the bar keeps its layout drawable.
        ColorDrawable progressDrawable = mHeaderColor != 0 ? new ColorDrawable(getResources().getColor(mHeaderColor)) : null;
        ClipDrawable clipProgressDrawable = new ClipDrawable(progressDrawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);

        // Max and progress come from the persisted game state, so the bar shows the elapsed time
        // recorded for the question instead of restarting.
        mProgressBar.setMax(mGamePersistenceManager.getProgressBarMax());
        if (progressDrawable != null) {
            mProgressBar.setProgressDrawable(clipProgressDrawable);
        }
        mProgressBar.setBackgroundDrawable(rootDrawable);
        mProgressBar.setProgress((int) mGamePersistenceManager.getProgressBarElapsedTime());
        mQuestionDuelHeaderTextView.setVisibility(View.GONE);

        // A correct answer shows the gacha bar with the current gem points and sets mGemPointsWon
        // to the configured normal-answer reward, replacing any restored value. A wrong answer
        // leaves the bar hidden and mGemPointsWon at 0 or its restored value.
        if (mSelectedAnswer == mQuestion.getCorrectAnswer()) {
            mProgressBarGacha.setVisibility(View.VISIBLE);
            mProgressBarGacha.setPoints(mPreguntadosDataSource.getGemPoints());
            mGemPointsWon = mPreguntadosDataSource.getAppConfig().getGachaConfig().getNormalAnswerGemPoints();
        }
    }


    /**
     * Must run after bindViews, since every listener target is a bound field.
     */
    private void previewQuestionListeners() {
        shareButton.setOnClickListener(this::onShareClicked);

        mReportQuestionTextView.setOnClickListener(this::onReportClicked);

        previewQuestionTextView.setOnClickListener(this::onPreviewClicked);

        mButtonVotePositive.setOnClickListener(this::onVotePositiveClicked);

        mButtonVoteNegative.setOnClickListener(this::onVoteNegativeClicked);

        mButtonContinue.setOnClickListener(this::onContinueClicked);
    }


    /**
     * Tracks the share, builds a dedicated share view of the question, sets its text to 28 raw
     * pixels (COMPLEX_UNIT_PX), and hands it to the share adapter tagged "question".
     */
    private void shareQuestion() {
        PreguntadosAnalytics.trackSocialShareQuestion(getContext(), mQuestion.getId());
        QuestionShareView questionShareView = new QuestionShareView(getActivity(), mQuestion, categoryMapper);
        TextView sharingQuestionView = questionShareView.findViewById(R.id.question_text);
        sharingQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        shareServiceAdapter.share(questionShareView, new ShareContent("question"));
    }

    /**
     * Each of the five views is unclickable until its own in-animation ends; starts are staggered
     * 0, 100, 200, 300 and 400 ms. When the gacha bar's animation ends it starts filling by the
     * normal-answer gem points. The loop bound of 5 matches the length of ids.
     */
    private void animateButtonsIn() {
        int[] ids = {R.id.buttons_wrapper, R.id.progress_bar_gacha_question, R.id.vote_negative_button, R.id.vote_positive_button, R.id.button_continue};
        for (int i = 0; i < 5; i++) {
            View toAnimate = getView().findViewById(ids[i]);
            setViewEnabled(toAnimate, false);
            Animation animation = PreguntadosAnimations.getVoteButtonAnimationIn();
            animation.setStartOffset(ANIMATION_OFFSET * i);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setViewEnabled(toAnimate, true);
                    if (toAnimate.getId() == R.id.progress_bar_gacha_question) {
                        mProgressBarGacha.startAnimation(mPreguntadosDataSource.getAppConfig().getGachaConfig().getNormalAnswerGemPoints());
                    }
                }
            });
            toAnimate.startAnimation(animation);
        }
    }

    private void trackViewAnswer() {
        new PreguntadosAnalytics(getContext()).trackViewAnswer();
    }

    /**
     * Blocks continue, both vote buttons and the report link; share and preview stay clickable.
     */
    private void disableButtons() {
        mButtonContinue.setClickable(false);
        mButtonVoteNegative.setClickable(false);
        mButtonVotePositive.setClickable(false);
        mReportQuestionTextView.setClickable(false);
    }

    /**
     * Restores clickability on the same four views that disableButtons blocks.
     */
    private void enableButtons() {
        mButtonContinue.setClickable(true);
        mButtonVoteNegative.setClickable(true);
        mButtonVotePositive.setClickable(true);
        mReportQuestionTextView.setClickable(true);
    }

    /**
     * Looks up every view field this fragment uses; the view fields are null until this runs from
     * onViewCreated.
     */
    private void bindViews(View root) {
        mProgressBarGacha = root.findViewById(R.id.progress_bar_gacha_question);
        mButtonContinue = root.findViewById(R.id.button_continue);
        mButtonVoteNegative = root.findViewById(R.id.vote_negative_button);
        mButtonVotePositive = root.findViewById(R.id.vote_positive_button);
        mReportQuestionTextView = root.findViewById(R.id.report_question_textview);
        previewQuestionTextView = root.findViewById(R.id.preview_question_textview);
        mQuestionView = root.findViewById(R.id.question_view);
        mQuestionHeader = root.findViewById(R.id.question_header);
        mProgressBar = root.findViewById(R.id.countdown_bar);
        mCategoryIcon = root.findViewById(R.id.category_icon);
        mQuestionHeaderTextContainer = root.findViewById(R.id.question_header_text_container);
        mQuestionDuelHeaderTextView = root.findViewById(R.id.question_duel_textview);
        shareButton = root.findViewById(R.id.button_share);
    }

    /**
     * Runs in onCreate, after onAttach, so getActivity is available as the context. The handler
     * targets the main looper and its pending messages are removed in onDestroyView. The presenter
     * receives this view, the two right-answer minishop operations and the extra-chance event
     * source.
     */
    private void initDependencies() {
        Context context = getActivity();

        togglesService = TogglesModule.getTogglesService();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        categoryMapper = CategoryMapperFactory.provide();
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        mTutorialManager = TutorialManagerFactory.getManager();
        shareServiceAdapter = ShareServiceAdapterFactory.create(context);
        mainHandler = new Handler(context.getMainLooper());
        secondChanceRewardTracker = SecondChanceRewardTrackerFactory.create(context);
        ClassicModeViewFactory classicModeViewFactory = ClassicModeViewFactory.INSTANCE;
        presenter = new QuestionRatePresenter(this,
                RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(),
                classicModeViewFactory.getExtraChanceService().provideExtraChanceEvents());
        classicModeTracker = ClassicModeTrackerFactory.create();
        extraChanceService = classicModeViewFactory.getExtraChanceService();
    }


    /**
     * Success handler of the minishop stream; it shows the dialog under the tag
     * "right-answer-minishop".
     */
    public final void showRightAnswerDialog(DialogFragment dialog) throws Throwable {
        dialog.show(getFragmentManager(), "right-answer-minishop");
    }

    /**
     * True only when the arguments allow a second chance, the answer was wrong, the
     * "first_wrong_answer" tutorial is not due and the question is not sponsored. For example, a
     * wrong answer with hasSecondChance true while that tutorial is still pending returns false.
     * With no context the tutorial check counts as not due.
     */
    public final boolean mustShowSecondChance() {
        boolean answeredWrong = mQuestion.getCorrectAnswer() != mSelectedAnswer;
        boolean mustShowSingularityFirstAnswerTutorial = getContext() != null && mTutorialManager.mustShowTutorial(getContext().getApplicationContext(), "first_wrong_answer");
        return mHasSecondChance
                && answeredWrong
                && !mustShowSingularityFirstAnswerTutorial
                && !mQuestion.isSponsored();
    }

    public final void playQuestionExitSound() {
        new ClassicGameSoundsPlayer().play(ClassicGameSound.PREGUNTA_SALIDA);
    }

    /**
     * Tracks the view-answer event, then asks the host to show the question with the player's
     * answer.
     */
    public void previewQuestion() {
        trackViewAnswer();
        callbacks.onPreviewQuestion(mQuestion, mSelectedAnswer);
    }

    /**
     * ArrayList.remove(Object) removes only the first equal element and changes the list in place,
     * so the list passed to the host lacks one free power-up.
     */
    public final void removeFreePowerUp(ArrayList<PowerUp> powerUps) {
        powerUps.remove(mPowerUpFree);
    }

    public void reportQuestion() {
        callbacks.onReportQuestion(mQuestion);
    }

    /**
     * Synchronized, and a vote is sent only while mVoted is false; mVoted turns true only if the
     * host returns true. Tracking and the gem-points report run on every call, even when no vote
     * is sent. skipVote passes a null vote.
     */
    public final synchronized void sendVote(Vote vote) {
        if (!mVoted) {
            removeFreePowerUp(mUsedPowerUps);
            if (callbacks.sendQuestionVote(mQuestion, mSelectedAnswer, vote, mUsedPowerUps)) {
                mVoted = true;
            }
        }
        trackVote(vote);
        callbacks.onGemPointsWon(mGemPointsWon);
    }

    /**
     * Correctness is recomputed by comparing the selected index with the question's correct
     * answer.
     */
    public final void trackVote(Vote vote) {
        boolean isCorrect = mQuestion.getCorrectAnswer() == mSelectedAnswer;
        classicModeTracker.trackQuestionRate(gameId, isCorrect, vote,
                mQuestion.getQuestionType(), isCrownQuestion);
    }

    /**
     * Buttons are unclickable only during the synchronous sendVote call. onSentAnswerAnimation
     * blocks them again for the exit animation.
     */
    public void voteNegative() {
        playQuestionExitSound();
        disableButtons();
        sendVote(Vote.NEGATIVE);
        enableButtons();
    }

    /**
     * Same sequence as voteNegative, with a positive vote.
     */
    public void votePositive() {
        playQuestionExitSound();
        disableButtons();
        sendVote(Vote.POSITIVE);
        enableButtons();
    }


    /**
     * When the status bar does not take layout space, the header gets the navbar header height.
     * The category icon and header text container also gain top padding equal to the status bar
     * height so their content sits below it. The downloader is created before populateQuestion,
     * which uses it.
     */
    public void afterViews() {
        if (StatusBarUtils.isStatusBarNotOccupyingSpace(getActivity())) {
            mQuestionHeader.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.navbar_header_height);
            mCategoryIcon.setPadding(mCategoryIcon.getPaddingLeft(), mCategoryIcon.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), mCategoryIcon.getPaddingRight(), mCategoryIcon.getPaddingBottom());
            mQuestionHeaderTextContainer.setPadding(mQuestionHeaderTextContainer.getPaddingLeft(), mQuestionHeaderTextContainer.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), mQuestionHeaderTextContainer.getPaddingRight(), mQuestionHeaderTextContainer.getPaddingBottom());
        }
        mImagesDownloader = new GlideImagesDownloader(getContext());
        populateQuestion();
        animateButtonsIn();
    }

    /**
     * Looks the dialog up in the child fragment manager by tag; if it is not shown, nothing
     * happens.
     */
    @Override
    public void dismissSecondChanceDialog() {
        SecondChanceDialogFragment fragment = (SecondChanceDialogFragment) getChildFragmentManager().findFragmentByTag("second_chance_dialog");
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Returns a new no-op instance each call; onDetach installs it.
     */
    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks();
    }

    @Override
    public void hideLoading() {
        ActivityUtils.setShowLoadingDialog(getActivity(), false);
    }

    /**
     * The host activity must implement Callbacks, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) getActivity();
    }

    /**
     * Arguments are read before the saved state is restored, and the dependencies are built last,
     * so the presenter exists before any view callback.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        restoreState(savedInstanceState);
        initDependencies();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_question_rate_v1, container, false);
    }

    /**
     * Stops the gacha animation and drops its callback, removes pending handler messages, tells
     * the presenter, and clears the subscriptions. clear leaves the container reusable if a new
     * view is created.
     */
    @Override
    public void onDestroyView() {
        mProgressBarGacha.stopAnimation();
        mProgressBarGacha.setCallback(null);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        presenter.onDestroyView();
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Installs no-op callbacks so late animation or vote events do not reach a detached host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = getDummyCallbacks();
    }

    /**
     * Hides the report link and records the report so it is saved with the instance state.
     */
    public void onReportSuccessfull() {
        getView().findViewById(R.id.report_question_textview).setVisibility(View.GONE);
        mHasReportedQuestion = true;
    }

    /**
     * Stores exactly what restoreState reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasReportedQuestion", mHasReportedQuestion);
        outState.putInt("gemPointsWon", mGemPointsWon);
    }

    /**
     * Blocks the buttons and animates the five views out with the same staggered offsets as the
     * in-animation. Only the listener at the last index (4 when idsMustPlayCount is 5) notifies
     * the host, passing the game and the gacha-room flag.
     */
    public void onSentAnswerAnimation(final GameDTO game) {
        disableButtons();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(R.id.buttons_wrapper);
        ids.add(R.id.progress_bar_gacha_question);
        ids.add(R.id.vote_negative_button);
        ids.add(R.id.vote_positive_button);
        ids.add(R.id.button_continue);
        final int idsMustPlayCount = ids.size();
        for (int i = 0; i < ids.size(); i++) {
            final int index = i;
            View toAnimate = getView().findViewById(ids.get(i));
            Animation animation = PreguntadosAnimations.getVoteButtonAnimationOut();
            animation.setStartOffset(ANIMATION_OFFSET * i);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (index == idsMustPlayCount - 1) {
                        callbacks.onVoteButtonAnimationEnded(game, mGoToGachaMachineRoom);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            toAnimate.startAnimation(animation);
        }
    }

    /**
     * Clears the sent flag so the next vote is sent to the host again.
     */
    public void onSentAnswerError() {
        mVoted = false;
    }

    /**
     * Tells the host the rating view has started.
     */
    @Override
    public void onStart() {
        super.onStart();
        callbacks.onRateQuestionViewStarted();
    }

    /**
     * Tells the host the rating view has stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        callbacks.onRateQuestionViewStopped();
    }

    /**
     * Order matters: views are bound before listeners and content use them, and the presenter is
     * notified only once the view is populated.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        previewQuestionListeners();
        afterViews();
        presenter.onViewCreated();
    }

    /**
     * Changes only clickability; the enabled state and appearance stay as they are.
     */
    public void setViewEnabled(View toAnimate, boolean enabled) {
        toAnimate.setClickable(enabled);
    }

    /**
     * The coin shop is shown only when the host is a BaseDuelQuestionActivity; any other host is
     * ignored.
     */
    @Override
    public void showCoinShopIfMust() {
        if (getActivity() instanceof BaseDuelQuestionActivity) {
            BaseDuelQuestionActivity activity = (BaseDuelQuestionActivity) getActivity();
            mWithoutCoinsHelper.showWithoutCoinsFragment(activity);
        }
    }

    /**
     * Does nothing when the fragment has no fragment manager or the extra-chance dialog is already
     * shown under its tag, so repeated calls never stack dialogs.
     */
    @Override
    public void showExtraChance() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag("extra_chance_v2_dialog_fragment") == null) {
            extraChanceService.getExtraChanceFragment(gameId, mQuestion, isCrownQuestion, isRandomOpponent)
                    .show(fragmentManager, "extra_chance_v2_dialog_fragment");
        }
    }

    @Override
    public void showLoading() {
        ActivityUtils.setShowLoadingDialog(getActivity(), true);
    }

    /**
     * Builds the minishop on the io scheduler and shows its dialog on the main thread; errors go
     * to handleError. The subscription is kept so onDestroyView can clear it.
     */
    @Override
    public void showRightAnswerMinishop() {
        subscriptions.add(MinishopModule.createMinishop("RIGHT_ANSWER", "classic_out_of_RA", "minishop")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showRightAnswerDialog,
                        throwable -> handleError(throwable)));
    }

    /**
     * Delegates to the presenter only when shouldShowSecondChance holds.
     */
    @Override
    public void showSecondChanceIfMust() {
        if(shouldShowSecondChance()) presenter.onMustShowExtraChance();
    }

    /**
     * The host handles the second-chance question.
     */
    @Override
    public void showSecondChanceQuestion() {
        callbacks.onSecondChance();
    }

    /**
     * Reports the ad-button click with the game id, crown flag and opponent type.
     */
    @Override
    public void trackSecondChanceAdButtonClicked() {
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.classic(gameId, isCrownQuestion, isRandomOpponent));
    }

    /**
     * Reports that the second-chance popup was shown, with the same game details.
     */
    @Override
    public void trackSecondChanceShow() {
        secondChanceRewardTracker.showPopup(ShowPopupEvent.classic(gameId, isCrownQuestion, isRandomOpponent));
    }

    /**
     * Applies the height from the arguments when one was given; with -1 the layout height stays.
     */
    public final void resizeQuestionView() {
        if (questionContainerViewHeight != -1) {
            ViewGroup.LayoutParams layoutParams = mQuestionView.getLayoutParams();
            layoutParams.height = questionContainerViewHeight;
            mQuestionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same sequence as a vote, but sends a null vote, so the host receives no rating.
     */
    public void skipVote() {
        playQuestionExitSound();
        disableButtons();
        sendVote(null);
        enableButtons();
    }

    /**
     * Also requires the child fragment manager's state to be unsaved, since fragment transactions
     * committed after onSaveInstanceState throw IllegalStateException.
     */
    public final boolean shouldShowSecondChance() {
        return mustShowSecondChance() && isChildFragmentManagerAvailable();
    }

    public final boolean isChildFragmentManagerAvailable() {
        return !getChildFragmentManager().isStateSaved();
    }

    /**
     * Host contract. sendQuestionVote returns whether the vote was accepted, and only an accepted
     * vote marks the fragment as voted.
     */
    public interface Callbacks {

        void onGemPointsWon(int mGemPointsWon);

        void onPreviewQuestion(QuestionDTO mQuestion,
                               int mSelectedAnswer);

        void onReportQuestion(QuestionDTO mQuestion);


        void onRateQuestionViewStarted();

        void onRateQuestionViewStopped();

        boolean sendQuestionVote(QuestionDTO mQuestion,
                                 Integer mSelectedAnswer, Vote vote,
                                 ArrayList<PowerUp> mUsedPowerUps);

        void onSecondChance();

        void onVoteButtonAnimationEnded(GameDTO game, boolean mGoToGachaMachineRoom);
    }


    /**
     * No-op host used after detach. sendQuestionVote returns true, so a vote sent while detached
     * still sets mVoted.
     */
    public static final class DummyCallbacks implements Callbacks {

        @Override
        public void onGemPointsWon(int mGemPointsWon) {
        }

        @Override
        public void onPreviewQuestion(QuestionDTO mQuestion,
                                      int mSelectedAnswer) {
        }

        @Override
        public void onReportQuestion(QuestionDTO mQuestion) {

        }

        @Override
        public void onRateQuestionViewStarted() {

        }

        @Override
        public void onRateQuestionViewStopped() {

        }

        @Override
        public boolean sendQuestionVote(QuestionDTO mQuestion,
                                        Integer mSelectedAnswer, Vote vote,
                                        ArrayList<PowerUp> mUsedPowerUps) {
            return true;
        }

        @Override
        public void onSecondChance() {
        }

        @Override
        public void onVoteButtonAnimationEnded(GameDTO game, boolean mGoToGachaMachineRoom) {
        }
    }
}
