/*
 * Shows a question already answered in a classic game and lets the player rate it, report it,
 * preview it, share it or continue. The arguments fix the question, the chosen answer and the used
 * power-ups. onAttach, onCreate and onViewCreated run in that order, so the host callbacks,
 * arguments, dependencies and views all exist before content is bound and the buttons fade in.
 * Vote, continue and the gem dialog's more-cards action all go through sendVote to the host
 * activity, and onSentAnswerAnimation then fades the buttons out and hands control back. A
 * presenter drives the second-chance, extra-chance, minishop, coin-shop and loading steps through
 * the contract methods.
 */
package com.drabenex.preguntados.ui.game.question.rate;

import android.app.Activity;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.sounds.SoundManager;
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
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory;
import com.drabenex.preguntados.classic.single.presentation.extrachance.GetExtraChanceFragment;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.gacha.GachaYouWonAGemDialogFragment;
import com.drabenex.preguntados.gacha.ProgressBarGachaQuestionView;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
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
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.BaseQuestionActivity;
import com.drabenex.preguntados.ui.game.question.view.QuestionView;
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelper;
import com.drabenex.preguntados.ui.withoutcoins.WithoutCoinsHelperFactory;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Serves as the gem progress bar's callback (onFinishAnimation), the gem dialog's callback
 * (onButtonMoreCardsClicked) and the presenter's view. The hosting activity must implement
 * Callbacks, because onAttach casts it without a check.
 */
public class QuestionRateFragment extends Fragment implements ProgressBarGachaQuestionView.Callbacks, GachaYouWonAGemDialogFragment.Callbacks, QuestionRateContract.View {

    /**
     * Child fragment tag used both to add the gem dialog and to check that only one copy is added.
     */
    private static final String GACHA_WON_A_GEM_DIALOG_TAG = "gacha_you_won_a_gem";

    /**
     * Delay in milliseconds between the starts of consecutive button animations. With five views,
     * the last one starts 400 ms after the first.
     */
    private static final int ANIMATION_OFFSET = 100;
    /**
     * Alpha on the 0 to 255 scale applied to the black countdown-bar background, so the background
     * is partly transparent.
     */
    private static final int COUNT_DOWN_BAR_ALPHA = 100;
    /**
     * Index of the answer the player picked. It is read from the arguments with getInt, so it is 0
     * when the key is absent.
     */
    private Integer mSelectedAnswer;
    /**
     * Power-up that was granted for free. It is removed from mUsedPowerUps before a vote is sent.
     */
    private PowerUp mPowerUpFree;
    private ArrayList<PowerUp> mUsedPowerUps;
    /**
     * Set once a report succeeds, and kept across recreation through the saved state.
     */
    protected boolean mHasReportedQuestion;
    private Button mButtonContinue;
    private CustomLinearButton mButtonVoteNegative;
    private CustomLinearButton mButtonVotePositive;
    private QuestionView mQuestionView;
    private WithoutCoinsHelper mWithoutCoinsHelper;
    private PreguntadosDataSource mPreguntadosDataSource;
    private TutorialManager mTutorialManager;
    private GamePersistenceManager mGamePersistenceManager;
    /**
     * Set by the more-cards action and passed to the host when the fade-out animation ends.
     */
    private boolean mGoToGachaMachineRoom = false;
    /**
     * Taken from the arguments; it is one of the conditions for offering a second chance.
     */
    private boolean mHasSecondChance;
    private QuestionDTO mQuestion;
    private String mTitle;
    private RelativeLayout mQuestionHeader;
    private ImageView mCategoryIcon;
    private ProgressBar mProgressBar;
    private View mQuestionHeaderTextContainer;
    /**
     * Guards sendVote so that a successful host send happens at most once. onSentAnswerError
     * resets it to false so a failed send can be retried.
     */
    private boolean mVoted = false;
    private SoundManager soundManager;
    /**
     * Gems earned by this answer. bindQuestionContent sets it from the gacha config when the
     * answer is correct; it is saved across recreation and reported to the host on every sendVote.
     */
    protected int mGemPointsWon = 0;
    private PreguntadosImagesDownloader mImagesDownloader;
    private CategoryMapper categoryMapper;
    private TextView previewQuestionTextView;
    private TextView mQuestionDuelHeaderTextView;
    private ProgressBarGachaQuestionView mProgressBarGacha;
    private Callbacks callbacks;
    /**
     * Height forced on the question view. The value -1, which is the default when the argument is
     * absent, leaves the layout height unchanged.
     */
    private int questionContainerViewHeight;
    private TextView mReportQuestionTextView;
    private TogglesService togglesService;
    /**
     * Color resource id for the header and countdown bar. A value of 0 means no color, so the
     * layout defaults are kept.
     */
    private int mHeaderColor;
    /**
     * Main-looper handler. onDestroyView clears every pending message and callback on it.
     */
    private Handler mainHandler;
    private SecondChanceRewardTracker secondChanceRewardTracker;
    private QuestionRateContract.Presenter presenter;
    private ClassicModeTracker classicModeTracker;
    private long gameId;
    private boolean isRandomOpponent;
    private View shareButton;
    private boolean isCrownQuestion;
    private ShareServiceAdapter shareServiceAdapter;
    /**
     * Holds the minishop subscription. It is cleared in onDestroyView so its callback does not run
     * after the view is gone.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Created once in onCreate and reused each time the extra-chance dialog is requested.
     */
    private GetExtraChanceFragment getExtraChanceFragment;

    /**
     * Only the success callback acts, putting the downloaded bitmap into the question view. Start
     * and failure are ignored, so an image question whose download fails shows no image.
     */
    private IMediaDownloadListener mMediaDownloaderListener = new IMediaDownloadListener() {

        @Override
        public void onMediaDownloadFailure() {

        }

        @Override
        public void onMediaDownloadStarted() {

        }

        @Override
        public void onImageDownloadSuccess(Bitmap bitmap) {
            mQuestionView.showImage(bitmap);
        }
    };

    /**
     * Fills the views from the arguments. It depends on bindViews having found every view and on
     * afterViews having created mImagesDownloader. Image questions start an asynchronous download
     * first; the header, question text, category icon, countdown bar and gem bar are then set
     * synchronously.
     */
    private void bindQuestionContent() {
        if (QuestionType.IMAGE.equals(mQuestion.getQuestionType()))
            mImagesDownloader.downloadFrom(mQuestion, mMediaDownloaderListener);
        // A zero color id is not a resource, so in that case the layout's own header background
        // stays.
        if(mHeaderColor != 0) {
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
        }
        mQuestionView.bind(this.mQuestion, false);
        adjustQuestionViewHeight();
        TextView headerTextView = getView().findViewById(R.id.question_header_text_view);
        headerTextView.setText(mTitle);
        ((ImageView) getView().findViewById(R.id.category_icon)).setImageResource(categoryMapper.getIconByCategory(mQuestion.getCategory()));

        // Registers this fragment so the gem bar calls onFinishAnimation when its fill animation
        // ends. onDestroyView removes the registration again.
        mProgressBarGacha.setCallback(this);

        // The bar's background is black at alpha 100 of 255, so the unfilled part shows as a
        // translucent dark track.
        ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.black));
        backgroundColor.setAlpha(COUNT_DOWN_BAR_ALPHA);

        // The filled part uses the header color, clipped horizontally from the right. Without a
        // header color, the layout's own progress drawable is kept.
        ColorDrawable color = mHeaderColor != 0 ? new ColorDrawable(getResources().getColor(mHeaderColor)) : null;
        ClipDrawable clipDrawable = new ClipDrawable(color, Gravity.RIGHT, ClipDrawable.HORIZONTAL);
        // Max and progress both come from the persistence manager, so the bar shows the saved
        // elapsed time against the saved maximum.
        mProgressBar.setMax(mGamePersistenceManager.getProgressBarMax());
        if (color != null) {
            mProgressBar.setProgressDrawable(clipDrawable);
        }
        mProgressBar.setBackgroundDrawable(backgroundColor);
        mProgressBar.setProgress((int) mGamePersistenceManager.getProgressBarElapsedTime());

        // The duel header text is always hidden on this screen.
        mQuestionDuelHeaderTextView.setVisibility(View.GONE);
        // Only a correct answer shows the gem bar with the player's current gem points and earns
        // the normal-answer gem reward. A wrong answer leaves mGemPointsWon at its restored value,
        // or at zero.
        if (mSelectedAnswer == mQuestion.getCorrectAnswer()) {
            mProgressBarGacha.setVisibility(View.VISIBLE);
            mProgressBarGacha.setPoints(mPreguntadosDataSource.getGemPoints());
            mGemPointsWon = mPreguntadosDataSource.getAppConfig().getGachaConfig().getNormalAnswerGemPoints();
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first element equal to mPowerUpFree and leaves the
     * list unchanged when there is none. The vote paths reach it through sendVote.
     */
    private void removeFreePowerUp(ArrayList<PowerUp> usedPowerUps) {
        usedPowerUps.remove(mPowerUpFree);
    }

    /**
     * Closes the preview dialog, found by its tag in the activity's fragment manager, if it is
     * open. Nothing happens when it is not open.
     */
    private void dismissQuestionPreview() {
        String questionPreviewTag = "fragment_question_preview";
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment previewFragment = fm.findFragmentByTag(questionPreviewTag);

        if (previewFragment != null) {
            ((PreguntadosBaseDialogFragment) previewFragment).dismiss();
        }
    }

    /**
     * Removes the free power-up, then asks the host to send the vote. Only a true return marks the
     * fragment as voted, so a false return or a later onSentAnswerError lets the next tap try
     * again. Tracking and the gem report run on every call, even when a vote was already sent. A
     * null vote means continue without rating. Because the method is synchronized, two threads
     * cannot both pass the mVoted check at once.
     */
    private synchronized void sendVote(Vote vote) {
        if (!mVoted) {
            removeFreePowerUp(mUsedPowerUps);
            if (callbacks.sendQuestionVote(mQuestion, mSelectedAnswer, vote, mUsedPowerUps))
                mVoted = true;
        }
        trackQuestionRate(vote);
        callbacks.onGemPointsWon(mGemPointsWon);
    }

    /**
     * Each clickable view maps to one action. The vote, continue and report views are also toggled
     * by disableButtons and enableButtons.
     */
    private void initListeners() {
        shareButton.setOnClickListener(v -> shareQuestion());
        mReportQuestionTextView.setOnClickListener(v -> QuestionRateFragment.this.reportQuestion());
        previewQuestionTextView.setOnClickListener(v -> QuestionRateFragment.this.previewQuestion());
        mButtonVotePositive.setOnClickListener(v -> QuestionRateFragment.this.votePositive());
        mButtonVoteNegative.setOnClickListener(v -> QuestionRateFragment.this.voteNegative());
        mButtonContinue.setOnClickListener(v -> QuestionRateFragment.this.continueGame());
    }

    /**
     * Tracks the share, then builds a share view of the question. It sets that view's question
     * text to 28 pixels and hands it to the share adapter with the content name question.
     */
    private void shareQuestion() {
        PreguntadosAnalytics.trackSocialShareQuestion(getContext(), mQuestion.getId());

        QuestionShareView questionShareView = new QuestionShareView(getActivity(), mQuestion, categoryMapper);
        TextView questionTextView = questionShareView.findViewById(com.drabenex.preguntados.pro.R.id.question_text);
        questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0F);

        shareServiceAdapter.share(questionShareView, new ShareContent("question"));
    }

    /**
     * Fades in the button area, the gem bar and the three buttons, each starting after the
     * previous one. Each view stays unclickable until its own animation ends. When the gem bar's
     * animation ends, its fill animation starts with the normal-answer gem reward, and that fill
     * later triggers onFinishAnimation.
     */
    private void animateButtonsIn() {
        final ArrayList<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.buttons_wrapper);
        viewIds.add(R.id.progress_bar_gacha_question);
        viewIds.add(R.id.vote_negative_button);
        viewIds.add(R.id.vote_positive_button);
        viewIds.add(R.id.button_continue);

        for (int i = 0; i < viewIds.size(); i++) {

            final View view = getView().findViewById(viewIds.get(i));
            setViewEnabled(view, false);

            final Animation voteFadeInAnim = PreguntadosAnimations.getVoteButtonAnimationIn();
            // The offset is the index times ANIMATION_OFFSET, giving 0, 100, 200, 300 and 400 ms
            // for the five views.
            voteFadeInAnim.setStartOffset(i * ANIMATION_OFFSET);

            voteFadeInAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setViewEnabled(view, true);
                    if (view.getId() == R.id.progress_bar_gacha_question) {
                        mProgressBarGacha.startAnimation(mPreguntadosDataSource.getAppConfig().getGachaConfig().getNormalAnswerGemPoints());
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.startAnimation(voteFadeInAnim);
        }
    }

    /**
     * Logs that the player viewed the answer, using a new analytics instance each time.
     */
    private void trackViewAnswer2() {
        PreguntadosAnalytics myAnalytics = new PreguntadosAnalytics(getContext());
        myAnalytics.trackViewAnswer();
    }

    /**
     * Sends the rating event with the game id, whether the chosen answer was correct, the vote
     * (null for continue), the question type and the crown flag.
     */
    private void trackQuestionRate(Vote vote){
        boolean isCorrectAnswer = mQuestion.getCorrectAnswer() == mSelectedAnswer;
        classicModeTracker.trackQuestionRate(
                gameId,
                isCorrectAnswer,
                vote,
                mQuestion.getQuestionType(),
                isCrownQuestion);
    }

    /**
     * Only clickability changes, so the views keep their look while they are off.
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
     * Overrides the layout height with the value from the arguments. For example, 600 makes the
     * question view 600 pixels tall, while -1 skips the override.
     */
    private void adjustQuestionViewHeight() {
        if(questionContainerViewHeight != -1) {
            ViewGroup.LayoutParams layoutParams = mQuestionView.getLayoutParams();
            layoutParams.height = questionContainerViewHeight;
            mQuestionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A second chance needs both the game conditions and a child fragment manager whose state is
     * not saved, because a normal commit after state is saved throws.
     */
    private boolean shouldShowSecondChance() {
        return  isSecondChanceAvailable() && isChildFragmentManagerAvailable();
    }

    /**
     * Looks up every view once. Listeners and binding rely on these fields, so this must run first
     * in onViewCreated.
     */
    private void bindViews(View view) {
        mProgressBarGacha = view.findViewById(R.id.progress_bar_gacha_question);
        mButtonContinue = view.findViewById(R.id.button_continue);
        mButtonVoteNegative = view.findViewById(R.id.vote_negative_button);
        mButtonVotePositive = view.findViewById(R.id.vote_positive_button);
        mReportQuestionTextView = view.findViewById(R.id.report_question_textview);
        previewQuestionTextView = view.findViewById(R.id.preview_question_textview);
        mQuestionView = view.findViewById(R.id.question_view);
        mQuestionHeader = view.findViewById(R.id.question_header);
        mProgressBar = view.findViewById(R.id.countdown_bar);
        mCategoryIcon = view.findViewById(R.id.category_icon);
        mQuestionHeaderTextContainer = view.findViewById(R.id.question_header_text_container);
        mQuestionDuelHeaderTextView = view.findViewById(R.id.question_duel_textview);
        shareButton = view.findViewById(R.id.button_share);
    }

    /**
     * Builds the collaborators from their factories. It needs an attached activity for the share
     * adapter, the handler and the tracker. The presenter gets this fragment as its view, the
     * right-answer minishop checks and the extra-chance event source.
     */
    private void initDependencies() {
        Activity activity = getActivity();
        togglesService = TogglesModule.getTogglesService();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        soundManager = SoundManager.getInstance();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        categoryMapper = CategoryMapperFactory.provide();
        mWithoutCoinsHelper = WithoutCoinsHelperFactory.create();
        mTutorialManager = TutorialManagerFactory.create();
        shareServiceAdapter = ShareServiceAdapterFactory.create(activity);
        mainHandler = new Handler(activity.getMainLooper());
        secondChanceRewardTracker = SecondChanceRewardTrackerFactory.create(activity);
        presenter = new QuestionRatePresenter(
                this,
                RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(),
                ClassicModeViewFactory.INSTANCE.getExtraChanceService().provideExtraChanceEvents());
        classicModeTracker = ClassicModeTrackerFactory.create();
        getExtraChanceFragment = new GetExtraChanceFragment();
    }

    /**
     * isStateSaved is true after state has been saved and before the next restore, which is when a
     * normal transaction commit would fail.
     */
    private boolean isChildFragmentManagerAvailable() {
        return !getChildFragmentManager().isStateSaved();
    }

    /**
     * Reads what the creator put in the bundle; getArguments must not be null. Missing primitive
     * keys read as 0 or false, and a missing question height reads as -1.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        gameId = arguments.getLong("gameId");
        mTitle = arguments.getString("title");
        mHeaderColor = arguments.getInt("headerColor");
        mHasSecondChance = arguments.getBoolean("hasSecondChance");
        mQuestion = (QuestionDTO) arguments.getSerializable("question");
        mSelectedAnswer = arguments.getInt("selectedAnswer");
        mUsedPowerUps = (ArrayList<PowerUp>) arguments.getSerializable("usedPowerUps");
        mPowerUpFree = (PowerUp) arguments.getSerializable("powerUpFree");
        isCrownQuestion = arguments.getBoolean("isCrownQuestion");
        isRandomOpponent = arguments.getBoolean("isRandomOpponent");
        questionContainerViewHeight = arguments.getInt("questionContainerViewHeight", -1);
    }

    /**
     * Only the report flag and the gem points survive recreation. mVoted and mGoToGachaMachineRoom
     * start again from their defaults.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mHasReportedQuestion = savedInstanceState.getBoolean("hasReportedQuestion");
            mGemPointsWon = savedInstanceState.getInt("gemPointsWon");
        }
    }

    /**
     * A second chance is offered only when the game allows it, the answer is wrong, the tutorial
     * manager reports that the first_wrong_answer tutorial need not be shown, and the question is
     * not sponsored.
     */
    private boolean isSecondChanceAvailable() {
        boolean shouldShow = mQuestion.getCorrectAnswer() != mSelectedAnswer;
        boolean isTutorialAlreadySeen = mTutorialManager.mustShowTutorial(getContext(), "first_wrong_answer");
        return mHasSecondChance && shouldShow && !isTutorialAlreadySeen && !mQuestion.isSponsored();
    }

    /**
     * Played by the vote and continue actions, but not by the more-cards action.
     */
    private void playQuestionExitSound() {
        soundManager.play(R.raw.sfx_pregunta_salida);
    }

    /**
     * Logs the view event before the host shows the preview for the chosen answer.
     */
    protected void previewQuestion() {
        trackViewAnswer2();
        callbacks.onPreviewQuestion(mQuestion, mSelectedAnswer);
    }

    protected void reportQuestion() {
        callbacks.onReportQuestion(mQuestion);
    }

    /**
     * Buttons are made unclickable around the vote. Because sendVote runs synchronously, they
     * become clickable again as soon as it returns.
     */
    protected void voteNegative() {
        playQuestionExitSound();
        disableButtons();
        sendVote(Vote.NEGATIVE);
        enableButtons();
    }

    /**
     * Same steps as voteNegative, but with a positive vote.
     */
    protected void votePositive() {
        playQuestionExitSound();
        disableButtons();
        sendVote(Vote.POSITIVE);
        enableButtons();
    }

    /**
     * When the status bar does not take up layout space, the header gets the navbar header height.
     * The icon and the title container are then pushed down by the status bar height. The image
     * downloader must exist before bindQuestionContent runs, and content is bound before the
     * buttons animate in.
     */
    protected void afterViews() {
        if (StatusBarUtils.isStatusBarNotOccupyingSpace(getActivity())){
            mQuestionHeader.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.navbar_header_height);
            mCategoryIcon.setPadding(mCategoryIcon.getPaddingLeft(), mCategoryIcon.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), mCategoryIcon.getPaddingRight(), mCategoryIcon.getPaddingBottom());
            mQuestionHeaderTextContainer.setPadding(mQuestionHeaderTextContainer.getPaddingLeft(), mQuestionHeaderTextContainer.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), mQuestionHeaderTextContainer.getPaddingRight(), mQuestionHeaderTextContainer.getPaddingBottom());
        }
        mImagesDownloader = new GlideImagesDownloader(getContext());
        bindQuestionContent();
        animateButtonsIn();
    }

    /**
     * Looks up the second-chance dialog by tag in the child fragment manager and dismisses it if
     * present.
     */
    @Override
    public void dismissSecondChanceDialog() {
        SecondChanceDialogFragment secondChanceDialogFragment = (SecondChanceDialogFragment) getChildFragmentManager().findFragmentByTag("second_chance_dialog");
        if (secondChanceDialogFragment != null) {
            secondChanceDialogFragment.dismiss();
        }
    }

    /**
     * Returns a fresh no-op Callbacks. onDetach installs it, so events that arrive after detaching
     * go to empty methods.
     */
    public QuestionRateFragment.Callbacks getDummyCallbacks() {
        return new QuestionRateFragment.DummyCallbacks2();
    }

    /**
     * Hides the activity-wide loading dialog; showLoading is its counterpart.
     */
    @Override
    public void hideLoading() {
        ActivityUtils.setShowLoadingDialog(getActivity(), false);
    }

    /**
     * Continue sends a null vote, so the host gets the answer without a rating.
     */
    protected void continueGame() {
        playQuestionExitSound();
        disableButtons();
        sendVote(null);
        enableButtons();
    }

    /**
     * The activity is cast to Callbacks here, so every hosting activity must implement it or
     * attaching throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) getActivity();
    }

    /**
     * Called by the gem dialog. It closes any open preview, records that the host should go to the
     * gacha room, and sends a null vote as continue does.
     */
    @Override
    public void onButtonMoreCardsClicked() {
        dismissQuestionPreview();
        mGoToGachaMachineRoom = true;
        disableButtons();
        sendVote(null);
        enableButtons();
    }

    /**
     * Arguments must be read before state is restored and dependencies are built. None of these
     * steps need the view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        restoreState(savedInstanceState);
        initDependencies();
    }

    /**
     * Inflates the layout without attaching it; the views are looked up later in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_rate_v1, container, false);
    }

    /**
     * Stops the gem bar and drops its callback before the view goes, so onFinishAnimation cannot
     * fire on a destroyed view. Pending handler work, presenter work and the minishop subscription
     * are also released.
     */
    @Override
    public void onDestroyView() {
        mProgressBarGacha.stopAnimation();
        mProgressBarGacha.setCallback(null);
        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        presenter.onDestroyView();
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * After detaching, the field holds no-op callbacks. Because the dummy's sendQuestionVote
     * returns true, a late vote still marks the fragment as voted.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = getDummyCallbacks();
    }

    /**
     * Shows the gem dialog once the gems earned plus the stored gem points reach the configured
     * maximum; for example, 20 earned plus 80 held with a maximum of 100 shows it. The tag check
     * prevents a second copy, and isVisible keeps it off a hidden fragment.
     * commitAllowingStateLoss lets the dialog commit even after state is saved.
     */
    @Override
    public void onFinishAnimation() {
        if (mGemPointsWon + mPreguntadosDataSource.getGemPoints() >= mPreguntadosDataSource.getAppConfig().getGachaConfig().getMaxGemPoints()
                && getChildFragmentManager().findFragmentByTag(GACHA_WON_A_GEM_DIALOG_TAG) == null
                && isVisible()) {

            GachaYouWonAGemDialogFragment gachaYouWonAGem = new GachaYouWonAGemDialogFragment();
            gachaYouWonAGem.setCallback(this);
            getChildFragmentManager().beginTransaction().add(gachaYouWonAGem, GACHA_WON_A_GEM_DIALOG_TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Hides the report link and records the report so it is kept in the saved state.
     */
    public void onReportSuccessfull() {
        getView().findViewById(R.id.report_question_textview).setVisibility(View.GONE);
        mHasReportedQuestion = true;
    }

    /**
     * Saves the two values that restoreState reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasReportedQuestion", mHasReportedQuestion);
        outState.putInt("gemPointsWon", mGemPointsWon);
    }

    /**
     * Makes the buttons unclickable, then fades the same five views out, 100 ms apart. Only the
     * end of the last view's animation, which starts last, notifies the host with the game and the
     * gacha flag.
     */
    public void onSentAnswerAnimation(final GameDTO game) {
        disableButtons();
        final ArrayList<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.buttons_wrapper);
        viewIds.add(R.id.progress_bar_gacha_question);
        viewIds.add(R.id.vote_negative_button);
        viewIds.add(R.id.vote_positive_button);
        viewIds.add(R.id.button_continue);
        final int size = viewIds.size();

        for (int i = 0; i < viewIds.size(); i++) {

            final int index = i;
            final View view = getView().findViewById(viewIds.get(i));
            final Animation voteFadeOutAnim = PreguntadosAnimations.getVoteButtonAnimationOut();
            voteFadeOutAnim.setStartOffset(i * ANIMATION_OFFSET);

            voteFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // index equals size minus 1 only for the continue button, the fifth view.
                    if (index == size - 1) {
                        callbacks.onVoteButtonAnimationEnded(game, mGoToGachaMachineRoom);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.startAnimation(voteFadeOutAnim);
        }
    }

    /**
     * Clears the voted flag so the next vote, continue or more-cards action sends again.
     */
    public void onSentAnswerError() {
        mVoted = false;
    }

    /**
     * Start and stop are forwarded to the host.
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
     * Order matters: views are found, listeners set, content bound and animated, and only then is
     * the presenter told the view exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initListeners();
        afterViews();
        presenter.onViewCreated();
    }

    /**
     * Here "enabled" means clickable only; the view's enabled state is left unchanged.
     */
    public void setViewEnabled(View view, boolean enabled) {
        view.setClickable(enabled);
    }

    /**
     * The coin shop opens only in a BaseQuestionActivity; any other host skips it.
     */
    @Override
    public void showCoinShopIfMust() {
        if (getActivity() instanceof BaseQuestionActivity) {
            BaseQuestionActivity activity = (BaseQuestionActivity) getActivity();
            mWithoutCoinsHelper.showWithoutCoinsFragment(activity);
        }
    }

    /**
     * Uses the fragment's own fragment manager and the tag so at most one extra-chance dialog is
     * shown. With no manager, nothing is shown.
     */
    @Override
    public void showExtraChance() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag("extra_chance_v2_dialog_fragment") == null) {
            getExtraChanceFragment.invoke(gameId, mQuestion, isCrownQuestion, isRandomOpponent)
                    .show(fragmentManager, "extra_chance_v2_dialog_fragment");
        }
    }

    @Override
    public void showLoading() {
        ActivityUtils.setShowLoadingDialog(getActivity(), true);
    }

    /**
     * Builds the right-answer minishop on an io thread and shows it on the main thread. Errors are
     * ignored, so a failed build shows nothing.
     */
    @Override
    public void showRightAnswerMinishop() {
        subscriptions.add(MinishopModule.createMinishop("RIGHT_ANSWER")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment -> fragment.show(getFragmentManager(), "right-answer-minishop"),
                e -> {
                    //do nothing
                }));
    }

    /**
     * Asks the presenter to show the extra chance only when shouldShowSecondChance holds.
     */
    @Override
    public void showSecondChanceIfMust() {
        if (shouldShowSecondChance()) {
            presenter.onMustShowExtraChance();
        }
    }

    /**
     * Hands the second-chance question over to the host.
     */
    @Override
    public void showSecondChanceQuestion() {
        callbacks.onSecondChance();
    }

    /**
     * Both tracking calls tag the event with the game id, the crown flag and the random-opponent
     * flag.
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
     * Implemented by the hosting activity; onAttach casts the activity to it.
     */
    public interface Callbacks {

        void onGemPointsWon(int gemPoints);

        void onPreviewQuestion(QuestionDTO questionDTO, int SelectedAnswer);

        void onRateQuestionViewStarted();

        void onRateQuestionViewStopped();

        void onReportQuestion(QuestionDTO questionDTO);

        void onSecondChance();

        /**
         * goToGachaMachineRoom is true when the more-cards action started the exit.
         */
        void onVoteButtonAnimationEnded(GameDTO game, boolean goToGachaMachineRoom);

        /**
         * Returns whether the vote was accepted. Only true marks the fragment as voted.
         */
        boolean sendQuestionVote(QuestionDTO questionDTO, Integer SelectedAnswer, Vote vote, ArrayList<PowerUp> usedPowerUps);
    }

    /**
     * No-op host used after detaching; every method does nothing.
     */
    private static final class DummyCallbacks2 implements Callbacks {

        @Override
        public void onGemPointsWon(int gemPoints) {
        }

        @Override
        public void onPreviewQuestion(QuestionDTO questionDTO, int SelectedAnswer) {
        }

        @Override
        public void onRateQuestionViewStarted() {
        }

        @Override
        public void onRateQuestionViewStopped() {
        }

        @Override
        public void onReportQuestion(QuestionDTO questionDTO) {
        }

        @Override
        public void onSecondChance() {
        }

        @Override
        public void onVoteButtonAnimationEnded(GameDTO game, boolean goToGachaMachineRoom) {
        }

        /**
         * Returns true, so sendVote marks the fragment as voted even though nothing is sent.
         */
        @Override
        public boolean sendQuestionVote(QuestionDTO questionDTO, Integer SelectedAnswer, Vote vote, ArrayList<PowerUp> usedPowerUps) {
            return true;
        }
    }
}
