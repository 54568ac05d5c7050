/*
 * Shows the rating screen for an answered classic question. The screen holds the question itself,
 * the header title and color, the category icon, a countdown bar restored from
 * GamePersistenceManager, and buttons to vote, continue, report, preview and share. User actions
 * and lifecycle events are forwarded to the host activity through Callbacks, via an Optional that
 * is filled in onAttach and emptied in onDetach. onCreate reads the arguments, the saved state and
 * the dependencies; onCreateView finds the views and wires their listeners; onViewCreated fills
 * the views and starts the vote-button entry animation. The fragment also decides whether a wrong
 * answer may lead to an extra chance.
 */
package com.drabenex.preguntados.classic.single.presentation.rate.withoutGems;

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

import com.annimon.stream.Optional;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.sharing.QuestionShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.view.QuestionView;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QuestionRateFragmentWithoutGems extends Fragment {

    /**
     * Alpha for the countdown bar's black background on ColorDrawable's 0 to 255 scale, so the
     * black is drawn partly transparent.
     */
    private static final int COUNT_DOWN_BAR_ALPHA = 100;

    /**
     * Present only between onAttach and onDetach; events raised outside that window are dropped.
     */
    private Optional<Callbacks> callbacks;
    private QuestionDTO mQuestion;
    private String mTitle;
    /**
     * A color resource id read from the arguments. A value of 0 means none was given, and the
     * header and the bar then keep their layout colors.
     */
    private int mHeaderColor;
    /**
     * Saved in onSaveInstanceState and read back in restoreState, so the report link stays hidden
     * after the fragment is recreated.
     */
    protected boolean mHasReportedQuestion;
    private boolean mHasSecondChance;
    /**
     * Compared with the question's correct answer to decide on a second chance. It is also passed
     * back in every vote, extra-chance and preview callback.
     */
    private Integer mSelectedAnswer;
    private Button mButtonContinue;
    private CustomLinearButton mButtonVotePositive;
    private CustomLinearButton mButtonVoteNegative;
    private QuestionView mQuestionView;
    private RelativeLayout mQuestionHeader;
    private ProgressBar mProgressBar;
    private TextView mQuestionDuelHeaderTextView;
    private PreguntadosImagesDownloader mImagesDownloader;
    private TutorialManager mTutorialManager;
    private ShareServiceAdapter shareServiceAdapter;
    private GamePersistenceManager mGamePersistenceManager;
    private CategoryMapper categoryMapper;
    private TextView mReportQuestionTextView;
    private TextView previewQuestionTextView;
    private TextView headerTextView;

    private ImageView categoryIconImageView;
    private View shareButton;
    private View buttonsWrapperView;
    /**
     * Used only to drop pending callbacks and messages in onDestroyView.
     */
    private Handler mainHandler;

    /**
     * Only a successful download changes the screen. Failures and download starts are ignored, so
     * the question view stays as populateQuestion bound it.
     */
    private final IMediaDownloadListener mMediaDownloaderListener = new IMediaDownloadListener() {

        @Override
        public void onMediaDownloadFailure() {
        }

        @Override
        public void onMediaDownloadStarted() {
        }

        @Override
        public void onImageDownloadSuccess(Bitmap bitmap) {
            // The static accessor reads this fragment's current mQuestionView at the moment the
            // image arrives.
            getQuestionView(QuestionRateFragmentWithoutGems.this).showImage(bitmap);
        }
    };



    /**
     * Interface to communicate all events of the fragment to its handler
     */
    public interface Callbacks {

        /**
         * Callback to notify the handler that a report button has been tapped
         */
        void onReportQuestion();

        /**
         * Callback to notify the handler that the extra chance question should be shown
         *
         * @param selectedAnswer The id of the answer selected by the user
         */
        void onExtraChance(int selectedAnswer);

        /**
         * Callback that lets the handler know that a vote has been registered
         *
         * @param selectedAnswer   The id of the answer selected by the user
         * @param vote             The actual vote registered by the user, can be positive, negative or null if the user
         *                         continued without voting
         */
        void onVote(Integer selectedAnswer, @Nullable Vote vote);

        /**
         * Callback that lets the handler know that the sent answer animation has ended.
         *
         * @param gameDTO The game the answer was sent for
         */
        void onVoteButtonAnimationEnded(GameDTO gameDTO);

        /**
         * Callback that lets the handler know that the view has started.
         */
        void onRateQuestionViewStarted();

        /**
         * Callback that lets the handler know that we are displaying the question
         */
        void onRateQuestionShown();

        /**
         * Callback that lets the handler know the preview question must be seen again.
         *
         * @param selectedAnswer the id of the answer selected by the user
         */
        void onPreviewQuestion(int selectedAnswer);

        /**
         * Callback that lets the handler know that the view has stopped.
         */
        void onRateQuestionViewStopped();

        /**
         * Callback that lets the handler know that the view has been destroyed.
         */
        void onRateQuestionViewDestroyed();

        /**
         * Callback to let the handler know that the extra chance should be shown
         */
        void onMustShowExtraChance();
    }

    /**
     * A missing bundle leaves every field at its default, with mQuestion null. A missing key
     * yields null for strings, false for booleans and 0 for ints.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("title");
            mHeaderColor = args.getInt("headerColor");
            mHasSecondChance = args.getBoolean("hasSecondChance");
            mQuestion = (QuestionDTO) args.getSerializable("question");
            // getInt returns 0 for an absent key, so mSelectedAnswer is never null after this
            // line.
            mSelectedAnswer = args.getInt("selectedAnswer");
        }
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mHasReportedQuestion = savedInstanceState.getBoolean("hasReportedQuestion");
        }
    }


    /**
     * All four conditions must hold: a second chance is allowed, the answer is wrong, the
     * first-wrong-answer tutorial is not due, and the question is not sponsored.
     */
    private boolean shouldShowSecondChance() {
        return mHasSecondChance && isSelectedAnswerIncorrect() && !mustShowTutorial() && !mQuestion.isSponsored();
    }

    private boolean shouldShowExtraChance() {
        // isStateSaved becomes true once the fragment state has been saved, and from then on no
        // extra chance is requested.
        return shouldShowSecondChance() && !getChildFragmentManager().isStateSaved();
    }

    private boolean mustShowTutorial() {
        // Without a context this returns false, so the tutorial cannot block the second chance in
        // that case.
        return getContext() != null
                && mTutorialManager.mustShowTutorial(getContext().getApplicationContext(), "first_wrong_answer");
    }

    private boolean isSelectedAnswerIncorrect() {
        return mQuestion.getCorrectAnswer() != mSelectedAnswer;
    }

    public void onReportSuccessfull() {
        // Hides the link and records the report, so restoreState can keep the link hidden later.
        mReportQuestionTextView.setVisibility(View.GONE);
        mHasReportedQuestion = true;
    }

    public void disableButtons() {
        // Both clickable and enabled are turned off, so the controls neither react to taps nor
        // look active.
        mButtonContinue.setClickable(false);
        mButtonVoteNegative.setClickable(false);
        mButtonVotePositive.setClickable(false);
        mReportQuestionTextView.setClickable(false);
        mButtonContinue.setEnabled(false);
        mButtonVoteNegative.setEnabled(false);
        mButtonVotePositive.setEnabled(false);
        mReportQuestionTextView.setEnabled(false);
    }

    public void enableButtons() {
        mButtonContinue.setClickable(true);
        mButtonVoteNegative.setClickable(true);
        mButtonVotePositive.setClickable(true);
        mReportQuestionTextView.setClickable(true);
        mButtonContinue.setEnabled(true);
        mButtonVoteNegative.setEnabled(true);
        mButtonVotePositive.setEnabled(true);
        mReportQuestionTextView.setEnabled(true);
    }

    /**
     * Static so that the anonymous download listener can reach the question view through the
     * fragment instance.
     */
    public static QuestionView getQuestionView(QuestionRateFragmentWithoutGems fragment) {
        return fragment.mQuestionView;
    }

    private void populateQuestion() {
        // Only image questions start a download; the bitmap arrives later through
        // mMediaDownloaderListener.
        if (QuestionType.IMAGE.equals(mQuestion.getQuestionType())) {
            // requireContext throws if the fragment is not attached.
            GlideImagesImplementation.INSTANCE.download(mQuestion, requireContext(), mMediaDownloaderListener, mImagesDownloader);
        }
        if (mHeaderColor != 0) {
            // mHeaderColor is treated as a resource id and resolved through getResources().
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
        }

        mQuestionView.bind(mQuestion, false);
        headerTextView.setText(mTitle);
        categoryIconImageView.setImageResource(categoryMapper.getIconByCategory(mQuestion.getCategory()));
        ColorDrawable backgroundDrawable = new ColorDrawable(getResources().getColor(R.color.black));
        backgroundDrawable.setAlpha(COUNT_DOWN_BAR_ALPHA);
        if (mHeaderColor != 0) {
            ColorDrawable progressDrawable = new ColorDrawable(getResources().getColor(mHeaderColor));
            // Gravity.RIGHT anchors the visible part of the fill to the right edge, so the colored
            // band grows leftward as progress rises.
            ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);
            mProgressBar.setProgressDrawable(clipDrawable);
        }
        // The bar is set once here from persisted values, and nothing in this class updates it
        // later. The elapsed time is truncated to an int.
        mProgressBar.setMax(mGamePersistenceManager.getProgressBarMax());
        mProgressBar.setBackgroundDrawable(backgroundDrawable);
        mProgressBar.setProgress((int) mGamePersistenceManager.getProgressBarElapsedTime());

        mQuestionDuelHeaderTextView.setVisibility(View.GONE);
    }

    public void afterViews() {
        populateQuestion();
        // A question that was already reported keeps its report link hidden.
        if (mHasReportedQuestion) {
            mReportQuestionTextView.setVisibility(View.GONE);
        }
        animateVoteButtons();
    }

    private void vote(@Nullable Vote vote) {
        // The exit sound plays before the callback on every vote, including continue without
        // voting.
        new ClassicGameSoundsPlayer().play(ClassicGameSound.PREGUNTA_SALIDA);
        callbacks.ifPresent(it->notifyVote(vote, it));
    }

    public static void notifyVoteAnimationEnded(GameDTO gameDTO, Callbacks callbacks){
        callbacks.onVoteButtonAnimationEnded(gameDTO);
    }

    public void onSentAnswerAnimation(final GameDTO gameDTO) {
        // Buttons are disabled first, so no further vote can start while the host reacts to the
        // ended animation.
        disableButtons();
        callbacks.ifPresent(it-> notifyVoteAnimationEnded(gameDTO, it));
    }

    private void setupListeners() {
        // These listeners attach to the views from findViews, so findViews must run first.
        mReportQuestionTextView.setOnClickListener(this::onReportClicked);
        previewQuestionTextView.setOnClickListener(this::onPreviewClicked);
        mButtonVotePositive.setOnClickListener(this::onPositiveVoteClicked);
        mButtonVoteNegative.setOnClickListener(this::onNegativeVoteClicked);
        mButtonContinue.setOnClickListener(this::onContinueClicked);
        shareButton.setOnClickListener(this::onShareClicked);
    }


    private void onReportClicked(View view) {
        callbacks.ifPresent(Callbacks::onReportQuestion);
    }

    private void onPreviewClicked(View view) {callbacks.ifPresent(this::notifyPreviewQuestion);}

    private void onPositiveVoteClicked(View view) {
        vote(Vote.POSITIVE);
    }

    private void onNegativeVoteClicked(View view) {
        vote(Vote.NEGATIVE);
    }

    private void onContinueClicked(View view) {
        // A null vote tells the host that the player continued without voting.
        vote(null);
    }


    private void onShareClicked(View view) {
        shareQuestion();
    }

    private void shareQuestion() {
        // The share is tracked before the share view is built.
        PreguntadosAnalytics.trackSocialShareQuestion(getContext(), mQuestion.getId());
        QuestionShareView questionViewToShare = new QuestionShareView(getActivity(), mQuestion, categoryMapper);
        TextView viewById = questionViewToShare.findViewById(R.id.question_text);
        // COMPLEX_UNIT_PX means 28 raw pixels, not scaled for screen density.
        float textSizePixelsValue = 28;
        viewById.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixelsValue);
        shareServiceAdapter.share(questionViewToShare, new ShareContent("question"));
    }

    private void animateVoteButtons() {
        List<View> voteButtonsList = getVoteButtons();
        // Covers the wrapper and all three buttons. Each becomes unclickable until its own entry
        // animation ends, so taps during the animation do nothing.
        for (int i = 0; i < voteButtonsList.size(); i++) {
            View view = voteButtonsList.get(i);
            setViewEnabled(view, false);
            Animation animation = PreguntadosAnimations.getVoteButtonAnimationIn();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Restores clickability only when this view's animation finishes.
                    setViewEnabled(view, true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }

    public void setViewEnabled(View view, boolean enabled) {
        // Only clickability changes. The enabled state, which disableButtons and enableButtons
        // manage, is left as it is.
        view.setClickable(enabled);
    }

    public void showExtraChanceIfMust() {
        // The host is asked only when shouldShowExtraChance holds; otherwise nothing happens.
        if (shouldShowExtraChance()) {
            callbacks.ifPresent(Callbacks::onMustShowExtraChance);
        }
    }

    public void showExtraChanceQuestion() {
        // Passes the selected answer so the host can show the extra-chance question for it.
        callbacks.ifPresent(this::notifyExtraChance);
    }

    private List<View> getVoteButtons() {
        // All four views are animated in the same loop in animateVoteButtons.
        return Arrays.asList(buttonsWrapperView, mButtonVoteNegative, mButtonVotePositive, mButtonContinue);
    }

    private void findViews(View fragmentView) {
        mButtonContinue = (Button) fragmentView.findViewById(R.id.button_continue);
        mButtonVoteNegative = (CustomLinearButton) fragmentView.findViewById(R.id.vote_negative_button);
        mButtonVotePositive = (CustomLinearButton) fragmentView.findViewById(R.id.vote_positive_button);
        mReportQuestionTextView = (TextView) fragmentView.findViewById(R.id.report_question_textview);
        previewQuestionTextView = (TextView) fragmentView.findViewById(R.id.preview_question_textview);
        mQuestionView = (QuestionView) fragmentView.findViewById(R.id.question_view);
        mQuestionHeader = (RelativeLayout) fragmentView.findViewById(R.id.question_header);
        mProgressBar = (ProgressBar) fragmentView.findViewById(R.id.countdown_bar);
        mQuestionDuelHeaderTextView = (TextView) fragmentView.findViewById(R.id.question_duel_textview);
        shareButton = fragmentView.findViewById(R.id.button_share);
        headerTextView = fragmentView.findViewById(R.id.question_header_text_view);
        buttonsWrapperView = fragmentView.findViewById(R.id.buttons_wrapper);
        categoryIconImageView = fragmentView.findViewById(R.id.category_icon);
    }

    private void initDependencies() {
        Context activity = getActivity();
        // With no activity, none of the dependencies are created and these fields stay null.
        if(activity!= null){
            mImagesDownloader = new GlideImagesDownloader(activity);
            mGamePersistenceManager = GamePersistenceManagerFactory.provide();
            categoryMapper = CategoryMapperFactory.provide();
            mTutorialManager = TutorialManagerFactory.getManager();
            shareServiceAdapter = ShareServiceAdapterFactory.create(activity);
            // Bound to the main thread's looper.
            mainHandler = new Handler(activity.getMainLooper());
        }

    }

    // ========================== //
    // ======== HELPERS ========= //
    // ========================== //

    public final void notifyExtraChance(final Callbacks callbacks) {
        callbacks.onExtraChance(mSelectedAnswer);
    }

    public final void notifyVote(final Vote vote, final Callbacks callbacks) {
        callbacks.onVote(mSelectedAnswer,vote);
    }

    public final void notifyPreviewQuestion(Callbacks callbacks) {
        callbacks.onPreviewQuestion(mSelectedAnswer);
    }

    // ==================================== //
    // ====== ANDROID LIFECYCLE HOOKS ===== //
    // ==================================== //

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // getActivity() is cast to Callbacks, so an activity that does not implement it fails here
        // with ClassCastException.
        callbacks = Optional.of((Callbacks) getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first, then the saved state, then the dependencies that
        // mustShowTutorial and populateQuestion use later.
        readArguments();
        restoreState(savedInstanceState);
        initDependencies();
    }

    @Override
    public void onDetach() {
        // Emptied before super.onDetach, so callbacks fired during or after detach go nowhere.
        callbacks = Optional.empty();
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_question_rate_without_gems, container, false);
        // Views must be found before setupListeners wires them.
        findViews(fragmentView);
        setupListeners();
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are filled before the host hears that the question is shown.
        afterViews();
        callbacks.ifPresent(Callbacks::onRateQuestionShown);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback and message on this handler.
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);

        callbacks.ifPresent(Callbacks::onRateQuestionViewDestroyed);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        callbacks.ifPresent(Callbacks::onRateQuestionViewStarted);
    }

    @Override
    public void onStop() {
        super.onStop();
        callbacks.ifPresent(Callbacks::onRateQuestionViewStopped);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreState when the fragment is recreated.
        outState.putBoolean("hasReportedQuestion", mHasReportedQuestion);
    }
}
