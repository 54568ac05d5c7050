/*
 * Shows a question the player has just answered in a duel and offers three ways to move on: a
 * positive vote, a negative vote, or continuing with no vote, plus share, report and preview
 * actions. onCreate reads the question, chosen answer, header color and used power-ups from the
 * arguments and builds its collaborators; onViewCreated then binds and animates the views and
 * hands control to the presenter, which is built with this fragment as its view. The presenter
 * calls back into the contract methods to show loading, the coin shop, the extra-chance dialog or
 * the right-answer minishop. Votes reach the host activity through Callbacks, and the mVoted flag
 * stops a second vote until the host clears it through onSentAnswerError.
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
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.BaseDuelQuestionActivityWithoutGems;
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
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * The host activity must implement Callbacks, because onAttach casts it. From onDetach on, calls
 * go to a no-op DummyCallbacks, so late clicks or animation ends after detach do nothing.
 */
public class DuelQuestionRateFragmentWithoutGems extends Fragment implements QuestionRateContract.View {

    /**
     * Set once the host confirms a report. It is saved in onSaveInstanceState and read back in
     * restoreState, so it survives recreation.
     */
    protected boolean mHasReportedQuestion;

    /**
     * Delay in milliseconds between one button animation and the next. With four views the start
     * offsets are 0, 100, 200 and 300 ms.
     */
    private static final int ANIMATION_OFFSET = 100;
    /**
     * ColorDrawable alpha runs from 0 to 255, so 100 gives the countdown bar background about 39%
     * opacity.
     */
    private static final int COUNT_DOWN_BAR_ALPHA = 100;

    private Button mButtonContinue;
    private CustomLinearButton mButtonVoteNegative;
    private CustomLinearButton mButtonVotePositive;
    private ImageView mCategoryIcon;
    private WithoutCoinsHelper mWithoutCoinsHelper;
    private Handler mainHandler;
    private GamePersistenceManager mGamePersistenceManager;
    private ProgressBar mProgressBar;
    private PreguntadosDataSource mPreguntadosDataSource;
    private QuestionView mQuestionView;
    private QuestionDTO mQuestion;
    private View mQuestionHeaderTextContainer;
    private TextView mQuestionDuelHeaderTextView;
    private RelativeLayout mQuestionHeader;
    private CategoryMapper categoryMapper;
    private TutorialManager mTutorialManager;
    /**
     * True once the host has accepted a vote. It blocks further sends until onSentAnswerError sets
     * it back to false.
     */
    private boolean mVoted = false;
    private boolean mHasSecondChance;
    private boolean isRandomOpponent;
    private String mTitle;
    private int mHeaderColor;
    /**
     * Read with Bundle.getInt, so it is 0 when the argument is missing. It is compared against the
     * question's correct answer in isSecondChanceAvailable and trackVote.
     */
    private Integer mSelectedAnswer;
    private ArrayList<PowerUp> mUsedPowerUps;
    private Callbacks callbacks;
    private TextView mReportQuestionTextView;
    private TextView previewQuestionTextView;
    private PreguntadosImagesDownloader mImagesDownloader;
    /**
     * Only a successful download does anything, putting the bitmap into the question view. Start
     * and failure are ignored, so a failed image leaves the view without one.
     */
    private IMediaDownloadListener mMediaDownloaderListener = new IMediaDownloadListener() {

        @Override
        public void onMediaDownloadStarted() {
        }

        @Override
        public void onMediaDownloadFailure() {
        }

        @Override
        public void onImageDownloadSuccess(final Bitmap bitmap) {
            mQuestionView.showImage(bitmap);
        }
    };

    private long gameId;
    private ShareServiceAdapter shareServiceAdapter;
    private View shareButton;
    private QuestionRateContract.Presenter presenter;
    private SecondChanceRewardTracker secondChanceRewardTracker;
    private ClassicModeTracker classicModeTracker;
    private ExtraChanceService extraChanceService;
    private PowerUp mPowerUpFree;
    private boolean isCrownQuestion;
    /**
     * Height in pixels forced onto the question view. The value -1, used when the argument is
     * absent, leaves the layout's own height alone.
     */
    private int questionContainerViewHeight;
    /**
     * Holds the minishop subscription. onDestroyView clears it rather than disposing it, so the
     * container can take new subscriptions if the view is created again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private void onVotePositiveClicked(View view) {
        votePositive();
    }

    private void onVoteNegativeClicked(View view) {
        voteNegative();
    }

    private void onContinueClicked(View view) {
        continueWithoutVote();
    }

    /**
     * Success handler for the minishop stream. It shows the dialog on the parent fragment manager
     * under the "right-answer-minishop" tag.
     */
    private void showMinishopFragment(DialogFragment fragment) throws Throwable {
        fragment.show(getFragmentManager(), "right-answer-minishop");
    }

    /**
     * Error handler for the minishop stream. Errors are swallowed here, so a failed minishop load
     * shows nothing.
     */
    private static void onMinishopError(Throwable throwable) throws Throwable {
    }

    /**
     * Runs in onCreate and assumes the fragment was created with an arguments Bundle holding these
     * keys.
     */
    private void readArguments() {
        Bundle args = getArguments();
        gameId = args.getLong("gameId");
        mTitle = args.getString("title");
        mHeaderColor = args
                .getInt("headerColor");
        mHasSecondChance = args
                .getBoolean("hasSecondChance");
        mQuestion = (QuestionDTO) args
                .getSerializable("question");
        mSelectedAnswer = args
                .getInt("selectedAnswer");
        mUsedPowerUps = (ArrayList<PowerUp>) args
                .getSerializable("usedPowerUps");
        mPowerUpFree = (PowerUp) args.getSerializable("powerUpFree");
        isCrownQuestion = args.getBoolean("isCrownQuestion");
        isRandomOpponent = args.getBoolean("isRandomOpponent");
        // Defaults to -1 when missing, which applyQuestionContainerHeight treats as "keep the
        // layout height".
        questionContainerViewHeight = args.getInt("questionContainerViewHeight", -1);
    }

    /**
     * On a fresh start savedInstanceState is null, so the report flag stays false.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mHasReportedQuestion = savedInstanceState
                    .getBoolean("hasReportedQuestion");
        }
    }

    /**
     * Second chance needs four things at once: the host granted it, the answer was wrong, the
     * first-wrong-answer tutorial is not due, and the question is not sponsored. For example, with
     * a correct answer of 2, a selected answer of 1, mHasSecondChance true, no tutorial and no
     * sponsor, this returns true.
     */
    private boolean isSecondChanceAvailable() {
        boolean failed = (mQuestion.getCorrectAnswer() != mSelectedAnswer);
        boolean isTutorial = false;
        // Without a context the tutorial check is skipped and treated as not due.
        if (getContext() != null) {
            isTutorial = mTutorialManager.mustShowTutorial(getContext().getApplicationContext(), "first_wrong_answer");
        }

        return mHasSecondChance && failed && !isTutorial && !mQuestion.isSponsored();
    }

    private void playQuestionOutSound() {
        ClassicGameSoundsPlayer player = new ClassicGameSoundsPlayer();
        player.play(ClassicGameSound.PREGUNTA_SALIDA);
    }

    /**
     * This needs mImagesDownloader set beforehand, which is why afterViews creates it before
     * calling here. An image download is started only for IMAGE questions.
     */
    private void setupQuestionView() {
        if (QuestionType.IMAGE.equals(mQuestion.getQuestionType())) {
            GlideImagesImplementation.INSTANCE.download(mQuestion, getContext(), mMediaDownloaderListener, mImagesDownloader);
        }

        // A header color of 0 means none was passed, so the layout's own background stays in
        // place.
        if (mHeaderColor != 0) {
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
        }
        mQuestionView.bind(mQuestion, false);
        // This runs right after bind, so the forced height is applied to the bound question view.
        applyQuestionContainerHeight();
        TextView questionHeaderTextView = getView().findViewById(R.id.question_header_text_view);
        questionHeaderTextView.setText(mTitle);

        ImageView categoryIcon = getView().findViewById(R.id.category_icon);
        categoryIcon.setImageResource(categoryMapper.getIconByCategory(mQuestion.getCategory()));

        // The bar's background is black at reduced alpha. The header color, when present, fills
        // the progress part.
        ColorDrawable greenDrawable = new ColorDrawable(getResources().getColor(
                R.color.black));
        greenDrawable.setAlpha(COUNT_DOWN_BAR_ALPHA);
        ColorDrawable myGreenDrawable = mHeaderColor != 0 ? new ColorDrawable(getResources().getColor(
                mHeaderColor)) : null;
        // A horizontal ClipDrawable with RIGHT gravity shows the right-hand part of its drawable
        // in proportion to its level. If the header color is missing, this clip drawable is built
        // but never used.
        ClipDrawable drawable = new ClipDrawable(myGreenDrawable,
                Gravity.RIGHT, ClipDrawable.HORIZONTAL);

        // Both max and progress come from the persistence manager, so the bar shows the time used
        // on the question screen. For example, a max of 100 and an elapsed time of 30 reveal the
        // rightmost 30% in the header color.
        mProgressBar.setMax(mGamePersistenceManager.getProgressBarMax());
        if (myGreenDrawable != null) {
            mProgressBar.setProgressDrawable(drawable);
        }
        mProgressBar.setBackgroundDrawable(greenDrawable);
        // The elapsed time is cast to int, because ProgressBar only takes int progress.
        mProgressBar.setProgress((int) mGamePersistenceManager
                .getProgressBarElapsedTime());

        mQuestionDuelHeaderTextView.setVisibility(View.GONE);
    }

    /**
     * List.remove(Object) removes only the first matching entry and leaves the list as it is when
     * there is none. Callbacks therefore receive the used power-ups minus one free one.
     */
    private void removeFreePowerUp(ArrayList<PowerUp> usedPowerUps) {
        // Remover un powerup si uso el gratis.
        usedPowerUps.remove(mPowerUpFree);
    }

    /**
     * Synchronized so that two votes arriving together cannot both pass the mVoted check. The free
     * power-up is removed and the vote sent only while no accepted vote exists.
     */
    private synchronized void sendVote(Vote vote) {
        if (!mVoted) {
            removeFreePowerUp(mUsedPowerUps);
            // mVoted becomes true only when the host reports the vote as accepted. A false return
            // leaves voting open.
            if (callbacks.sendQuestionVote(mQuestion, mSelectedAnswer,
                    vote, mUsedPowerUps)) {
                mVoted = true;
            }
        }
        // Tracking happens on every call, whether or not a vote was sent this time. A null vote is
        // tracked for continuing without a vote.
        trackVote(vote);
    }

    /**
     * This must run after bindViews, because each listener is attached to a field that bindViews
     * fills.
     */
    private void setListeners() {
        shareButton.setOnClickListener(view -> onShareClicked(view));
        mReportQuestionTextView.setOnClickListener(view -> onReportClicked(view));
        previewQuestionTextView.setOnClickListener(view -> onPreviewClicked(view));
        mButtonVotePositive.setOnClickListener(view -> onVotePositiveClicked(view));
        mButtonVoteNegative.setOnClickListener(view -> onVoteNegativeClicked(view));
        mButtonContinue.setOnClickListener(view -> onContinueClicked(view));
    }

    /**
     * The share view is built from the current question and category mapper, and the analytics
     * event fires before the share starts.
     */
    private void shareQuestion() {
        PreguntadosAnalytics.trackSocialShareQuestion(getContext(),
                mQuestion.getId());
        // The question text on the shared view is fixed at 28 raw pixels, whatever the device
        // density.
        QuestionShareView share = new QuestionShareView(getActivity(), mQuestion, categoryMapper);
        ((TextView) share.findViewById(R.id.question_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        shareServiceAdapter.share(share, new ShareContent("question"));
    }

    /**
     * Each view starts unclickable and turns clickable only when its own entrance animation ends,
     * so buttons can't be pressed while they slide in.
     */
    private void animateButtonsIn() {
        int[] viewsIds = {R.id.buttons_wrapper, R.id.vote_negative_button, R.id.vote_positive_button,
                R.id.button_continue};

        // The views, starting with the wrapper, enter one after another through the offsets of i *
        // ANIMATION_OFFSET.
        for (int i = 0; i < viewsIds.length; i++) {
            final View view = getView().findViewById(viewsIds[i]);
            setViewEnabled(view, false);
            Animation voteButtonAnimationIn = PreguntadosAnimations.getVoteButtonAnimationIn();
            voteButtonAnimationIn.setStartOffset(i * ANIMATION_OFFSET);
            voteButtonAnimationIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setViewEnabled(view, true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            view.startAnimation(voteButtonAnimationIn);
        }
    }

    private void trackViewAnswer() {
        PreguntadosAnalytics analytics = new PreguntadosAnalytics(getContext());
        analytics.trackViewAnswer();
    }

    /**
     * Marks the answer as correct when the selected answer equals the question's correct answer.
     * That flag goes into the rating event along with the game id, vote, question type and crown
     * flag.
     */
    private void trackVote(Vote vote) {
        boolean correctAnswer = mQuestion.getCorrectAnswer() == mSelectedAnswer;
        classicModeTracker.trackQuestionRate(gameId, correctAnswer, vote, mQuestion.getQuestionType(), isCrownQuestion);
    }

    /**
     * The share and preview views are not touched here, so they stay clickable while a vote is
     * being sent.
     */
    private void disableButtons() {
        mButtonContinue.setClickable(false);
        mButtonVoteNegative.setClickable(false);
        mButtonVotePositive.setClickable(false);
        mReportQuestionTextView.setClickable(false);
    }

    private void enableButtons() {
        mButtonContinue.setClickable(true);
        mButtonVoteNegative.setClickable(true);
        mButtonVotePositive.setClickable(true);
        mReportQuestionTextView.setClickable(true);
    }

    /**
     * Changes only the height and reassigns the params so the view lays out again with the new
     * size.
     */
    private void applyQuestionContainerHeight() {
        if (questionContainerViewHeight != -1) {
            ViewGroup.LayoutParams layoutParams = mQuestionView.getLayoutParams();
            layoutParams.height = questionContainerViewHeight;
            mQuestionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Even when second chance applies, it is offered only while the child fragment manager has not
     * saved its state, so no dialog is shown after onSaveInstanceState.
     */
    private boolean canShowSecondChance() {
        return isSecondChanceAvailable() && isFragmentStateSafe();
    }

    /**
     * Casts assume the layout's views have these types. The category icon is also looked up again
     * by id in setupQuestionView.
     */
    private void bindViews(View view) {
        mButtonContinue = (Button) view
                .findViewById(R.id.button_continue);
        mButtonVoteNegative = (CustomLinearButton) view
                .findViewById(R.id.vote_negative_button);
        mButtonVotePositive = (CustomLinearButton) view
                .findViewById(R.id.vote_positive_button);
        mReportQuestionTextView = (TextView) view
                .findViewById(R.id.report_question_textview);
        previewQuestionTextView = (TextView) view
                .findViewById(R.id.preview_question_textview);
        mQuestionView = (QuestionView) view
                .findViewById(R.id.question_view);
        mQuestionHeader = (RelativeLayout) view
                .findViewById(R.id.question_header);
        mProgressBar = (ProgressBar) view
                .findViewById(R.id.countdown_bar);
        mCategoryIcon = (ImageView) view
                .findViewById(R.id.category_icon);
        mQuestionHeaderTextContainer = view.findViewById(R.id.question_header_text_container);
        mQuestionDuelHeaderTextView = view.findViewById(R.id.question_duel_textview);
        shareButton = view.findViewById(R.id.button_share);
    }

    /**
     * Uses the host activity as context, so this must run after attach, and it does, from
     * onCreate. The presenter and extraChanceService both come from the same
     * ClassicModeViewFactory extra-chance service.
     */
    private void initDependencies() {
        Context context = getActivity();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        categoryMapper = CategoryMapperFactory.provide();
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        mTutorialManager = TutorialManagerFactory.getManager();
        shareServiceAdapter = ShareServiceAdapterFactory.create(context);
        // The handler is bound to the main looper, and onDestroyView removes every message and
        // callback queued on it.
        mainHandler = new Handler(context.getMainLooper());
        secondChanceRewardTracker = SecondChanceRewardTrackerFactory.create(context);
        ClassicModeViewFactory classicModeViewFactory = ClassicModeViewFactory.INSTANCE;
        presenter = new QuestionRatePresenter(this, RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(), RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(), classicModeViewFactory.getExtraChanceService().provideExtraChanceEvents());
        classicModeTracker = ClassicModeTrackerFactory.create();
        extraChanceService = classicModeViewFactory.getExtraChanceService();
    }

    /**
     * isStateSaved is true after the manager's state has been saved. Fragment commits in that
     * state throw IllegalStateException.
     */
    private boolean isFragmentStateSafe() {
        return !getChildFragmentManager().isStateSaved();
    }

    private void onShareClicked(View view) {
        shareQuestion();
    }

    private void onReportClicked(View view) {
        reportQuestion();
    }

    private void onPreviewClicked(View view) {
        previewQuestion();
    }

    /**
     * The preview event is tracked before the host is asked to show the question with the player's
     * answer.
     */
    public void previewQuestion() {
        trackViewAnswer();
        callbacks.onPreviewQuestion(mQuestion, mSelectedAnswer);
    }

    public void reportQuestion() {
        callbacks.onReportQuestion(mQuestion);
    }

    /**
     * Buttons are turned off around the vote and back on right after it. sendVote returns
     * synchronously, so they are unclickable only for the call itself.
     */
    public void voteNegative() {
        playQuestionOutSound();
        disableButtons();
        sendVote(Vote.NEGATIVE);
        // Clicking again after this only re-tracks the vote, because mVoted stays true once the
        // host accepts.
        enableButtons();
    }

    public void votePositive() {
        playQuestionOutSound();
        disableButtons();
        sendVote(Vote.POSITIVE);
        enableButtons();
    }

    /**
     * When the status bar does not take layout space, the header gets a fixed height and its icon
     * and text container get extra top padding equal to the status bar height, so content isn't
     * drawn under it.
     */
    public void afterViews() {
        if (StatusBarUtils.isStatusBarNotOccupyingSpace(getActivity())) {
            mQuestionHeader.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.navbar_header_height);
            mCategoryIcon.setPadding(mCategoryIcon.getPaddingLeft(), mCategoryIcon.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), mCategoryIcon.getPaddingRight(), mCategoryIcon.getPaddingBottom());
            mQuestionHeaderTextContainer.setPadding(mQuestionHeaderTextContainer.getPaddingLeft(), mQuestionHeaderTextContainer.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), mQuestionHeaderTextContainer.getPaddingRight(), mQuestionHeaderTextContainer.getPaddingBottom());
        }

        // Created here because setupQuestionView passes it to the image download just below.
        mImagesDownloader = new GlideImagesDownloader(getContext());
        setupQuestionView();
        animateButtonsIn();
    }

    /**
     * Looks in the child fragment manager under "second_chance_dialog". This is a different
     * manager and tag from those used by showExtraChance.
     */
    @Override
    public void dismissSecondChanceDialog() {
        DialogFragment fragment = (SecondChanceDialogFragment) getChildFragmentManager().findFragmentByTag("second_chance_dialog");
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks();
    }

    @Override
    public void hideLoading() {
        ActivityUtils.setShowLoadingDialog(getActivity(), false);
    }

    /**
     * The cast fails with ClassCastException if the host activity does not implement Callbacks.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) getActivity();
    }

    /**
     * The order matters: arguments first, then saved state, then dependencies, because later steps
     * read the fields earlier ones fill.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        restoreState(savedInstanceState);
        initDependencies();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_rate_without_gems, container, false);
    }

    /**
     * Clears pending main-thread work, the presenter's resources and the minishop subscription
     * before the view goes away, so none of them touch views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        presenter.onDestroyView();
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * DummyCallbacks.sendQuestionVote returns true, so a vote made after detach is marked as sent
     * although it reaches no host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = getDummyCallbacks();
    }

    /**
     * Called after a report succeeds. It hides the report link and records the report for
     * onSaveInstanceState.
     */
    public void onReportSuccessfull() {
        getView().findViewById(R.id.report_question_textview).setVisibility(View.GONE);
        mHasReportedQuestion = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasReportedQuestion", mHasReportedQuestion);
    }

    /**
     * Plays the exit animation on the same four views used for the entrance, staggered by 100 ms
     * each.
     */
    public void onSentAnswerAnimation(final GameDTO game) {
        disableButtons();

        final List<Integer> views = new ArrayList<>();
        views.add(R.id.buttons_wrapper);
        views.add(R.id.vote_negative_button);
        views.add(R.id.vote_positive_button);
        views.add(R.id.button_continue);

        final int size = views.size();
        // The size is read once before the loop, so the last index is 3 for these four views.
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            final View view = getView().findViewById(views.get(i));
            Animation voteButtonAnimationOut = PreguntadosAnimations.getVoteButtonAnimationOut();
            voteButtonAnimationOut.setStartOffset(index * ANIMATION_OFFSET);
            voteButtonAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the last view's animation, which starts 300 ms after the first, tells
                    // the host that the animation is over. The host gets one call with the game.
                    if (index == size - 1) {
                        callbacks.onVoteButtonAnimationEnded(game);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            view.startAnimation(voteButtonAnimationOut);
        }
    }

    /**
     * Reopens voting after a failed send, so the next vote click sends again.
     */
    public void onSentAnswerError() {
        mVoted = false;
    }

    /**
     * The start and stop hooks let the host react to the rate screen becoming visible or hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        callbacks.onRateQuestionViewStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        callbacks.onRateQuestionViewStopped();
    }

    /**
     * The presenter is told last, so every view it may reach through the contract is already bound
     * and set up.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setListeners();
        afterViews();
        presenter.onViewCreated();
    }

    /**
     * Passes a null vote, which the host receives as "no rating". It still goes through the same
     * mVoted guard and tracking as a real vote.
     */
    public void continueWithoutVote() {
        playQuestionOutSound();
        disableButtons();
        sendVote(null);
        enableButtons();
    }

    /**
     * Changes only clickability; the view's enabled state and look stay as they are.
     */
    public void setViewEnabled(View view, boolean enabled) {
        view.setClickable(enabled);
    }

    /**
     * The coin shop is shown only when the host is the duel question activity. With any other host
     * nothing happens.
     */
    @Override
    public void showCoinShopIfMust() {
        if (getActivity() instanceof BaseDuelQuestionActivityWithoutGems) {
            BaseDuelQuestionActivityWithoutGems activity = (BaseDuelQuestionActivityWithoutGems) getActivity();
            mWithoutCoinsHelper.showWithoutCoinsFragment(activity);
        }
    }

    /**
     * Uses the parent fragment manager. The tag lookup stops a second extra-chance dialog from
     * stacking if one is already shown.
     */
    @Override
    public void showExtraChance() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag("extra_chance_v2_dialog_fragment") == null) {
            DialogFragment extraChanceFragment = extraChanceService.getExtraChanceFragment(gameId, mQuestion, isCrownQuestion, isRandomOpponent);
            extraChanceFragment.show(fragmentManager, "extra_chance_v2_dialog_fragment");
        }
    }

    @Override
    public void showLoading() {
        ActivityUtils.setShowLoadingDialog(getActivity(), true);
    }

    /**
     * The minishop is built on the IO scheduler and delivered on the main thread. Adding it to
     * subscriptions lets onDestroyView drop a result that arrives after the view is gone.
     */
    @Override
    public void showRightAnswerMinishop() {
        subscriptions.add(MinishopModule
                .createMinishop("RIGHT_ANSWER",
                        "classic_out_of_RA", "minishop")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMinishopFragment,
                        DuelQuestionRateFragmentWithoutGems::onMinishopError));
    }

    /**
     * Gating by canShowSecondChance means the presenter is asked only for a wrong answer with
     * second chance allowed, no tutorial due, no sponsor, and unsaved fragment state.
     */
    @Override
    public void showSecondChanceIfMust() {
        if (canShowSecondChance()) {
            presenter.onMustShowExtraChance();
        }
    }

    @Override
    public void showSecondChanceQuestion() {
        callbacks.onSecondChance();
    }

    /**
     * Both tracking calls build classic-mode events from the same game id, crown flag and
     * random-opponent flag.
     */
    @Override
    public void trackSecondChanceAdButtonClicked() {
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.classic(gameId, isCrownQuestion, isRandomOpponent));
    }

    @Override
    public void trackSecondChanceShow() {
        secondChanceRewardTracker.showPopup(ShowPopupEvent.classic(gameId, isCrownQuestion, isRandomOpponent));
    }

    /**
     * Host contract. sendQuestionVote returns whether the vote was accepted, and only a true
     * result marks the fragment as having voted.
     */
    public interface Callbacks {

        void onPreviewQuestion(QuestionDTO question, int myAnswer);

        void onRateQuestionViewStarted();

        void onRateQuestionViewStopped();

        void onReportQuestion(QuestionDTO question);

        void onSecondChance();

        void onVoteButtonAnimationEnded(GameDTO game);

        boolean sendQuestionVote(QuestionDTO question, Integer answer, Vote vote,
                                 ArrayList<PowerUp> usedPowerUps);
    }

    public static final class DummyCallbacks implements Callbacks {
        @Override
        public void onPreviewQuestion(QuestionDTO question, int myAnswer) {
        }

        @Override
        public void onRateQuestionViewStarted() {
        }

        @Override
        public void onRateQuestionViewStopped() {
        }

        @Override
        public void onReportQuestion(QuestionDTO question) {
        }

        @Override
        public void onSecondChance() {
        }

        @Override
        public void onVoteButtonAnimationEnded(GameDTO game) {
        }

        @Override
        public boolean sendQuestionVote(QuestionDTO question, Integer answer, Vote vote,
                                        ArrayList<PowerUp> usedPowerUps) {
            // Returning true makes sendVote mark the vote as done, so no retry is attempted once
            // the fragment is detached.
            return true;
        }
    }
}
