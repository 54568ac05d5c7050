/*
 * Shows the rating screen that follows a classic single-player question. It reads the question,
 * the chosen answer and the gem data from the fragment arguments, then binds them into the
 * question view, the header, the countdown bar and the gem progress bar before sliding the vote,
 * continue and gem views in. Each user action (vote up, vote down, continue, report, preview,
 * share) is passed to the host activity through the Callbacks interface, which is held only
 * between onAttach and onDetach. The lifecycle order matters: onCreate loads arguments, saved
 * state and helpers, onCreateView finds views and wires clicks, and onViewCreated binds data and
 * starts the animations. The report flag and the gems won survive recreation through the
 * saved-instance bundle.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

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
import com.drabenex.preguntados.gacha.ProgressBarGachaQuestionView;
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

public class QuestionRateFragmentV1 extends Fragment {

    /**
     * Alpha on the 0–255 scale for the black track behind the countdown bar, so 100 gives a track
     * about 39% opaque.
     */
    private static final int COUNT_DOWN_BAR_ALPHA = 100;

    private QuestionDTO mQuestion;
    /**
     * Index of the answer the player picked, read from the arguments and passed unchanged to every
     * vote, extra-chance and preview callback.
     */
    private Integer mSelectedAnswer;
    private QuestionView mQuestionView;
    private Button mButtonContinue;
    private CustomLinearButton mButtonVoteNegative;
    private CustomLinearButton mButtonVotePositive;
    private ProgressBarGachaQuestionView mProgressBarGacha;
    private TextView mReportQuestionTextView;
    private TextView previewQuestionTextView;
    private TextView mQuestionDuelHeaderTextView;
    /**
     * Set after a successful report or restored from saved state; when true, afterViews hides the
     * report link.
     */
    protected boolean mHasReportedQuestion;
    private RelativeLayout mQuestionHeader;
    private ProgressBar mProgressBar;
    private String mTitle;
    private int mHeaderColor;
    private boolean mHasSecondChance;
    private int gemPoints;
    private int gemsWonPerGame;
    /**
     * Gems credited for this question and sent with every vote; it stays 0 unless bindQuestionData
     * sees a correct answer or a saved value is restored.
     */
    protected int mGemPointsWon = 0;
    /**
     * Final and false, so notifyVoteAnimationEnded always passes false as the gacha-room flag.
     */
    private final boolean mGoToGachaMachineRoom = false;
    private TextView headerTextView;
    private ImageView categoryIconImageView;
    private CategoryMapper categoryMapper;
    private GamePersistenceManager mGamePersistenceManager;
    private TutorialManager mTutorialManager;
    private PreguntadosImagesDownloader mImagesDownloader;
    private View shareButton;
    /**
     * The host activity cast to Callbacks in onAttach and emptied in onDetach, so every
     * notification goes through ifPresent and is silently dropped while detached.
     */
    private Optional<Callbacks> callbacks;
    /**
     * Created only when initDependencies finds an activity, which is why onDestroyView null-checks
     * it before clearing its pending posts.
     */
    private Handler mainHandler;
    private ShareServiceAdapter shareServiceAdapter;
    private View buttonsWrapperView;

    private void reportQuestion(View view) {
        callbacks.ifPresent(Callbacks::onReportQuestion);
    }

    /**
     * Loads the setup values into fields; without a bundle every field keeps its Java default,
     * such as a null question and zero colors and points.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString("title");
            mHeaderColor = arguments.getInt("headerColor");
            mHasSecondChance = arguments.getBoolean("hasSecondChance");
            mQuestion = (QuestionDTO) arguments.getSerializable("question");
            // getInt yields 0 for a missing key, so an absent selected answer becomes index 0.
            mSelectedAnswer = arguments.getInt("selectedAnswer");
            gemPoints = arguments.getInt("gemPoints");
            gemsWonPerGame = arguments.getInt("gemsWonPerGame");
            arguments.getInt("maxGemPoints");
            arguments.getInt("questionContainerViewHeight", -1);
        }
    }

    /**
     * Fills the found views from the fields set in onCreate, so findViews and initDependencies
     * must have run first. For image questions a download starts here, and the bitmap later
     * reaches the question view through mMediaDownloaderListener.
     */
    private void bindQuestionData() {
        if (QuestionType.IMAGE.equals(mQuestion.getQuestionType())) {
            GlideImagesImplementation.INSTANCE.download(mQuestion, requireContext(), mMediaDownloaderListener,
                    mImagesDownloader);
        }

        // A header color of 0 means none was passed, so the layout's own header background is
        // kept.
        if (mHeaderColor != 0) {
            mQuestionHeader.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mHeaderColor)));
        }

        mQuestionView.bind(mQuestion, false);
        headerTextView.setText(mTitle);
        categoryIconImageView.setImageResource(categoryMapper.getIconByCategory(mQuestion.getCategory()));

        // The countdown bar is a translucent black track with a clip of the header color anchored
        // right, so the fill grows in from the right edge.
        ColorDrawable progressDrawable = new ColorDrawable(getResources().getColor(R.color.black));
        progressDrawable.setAlpha(COUNT_DOWN_BAR_ALPHA);
        // Without a header color the fill is a default ColorDrawable, whose color is 0
        // (transparent), so only the track shows.
        ColorDrawable progressColorDrawable = mHeaderColor != 0
                ? new ColorDrawable(getResources().getColor(mHeaderColor)) : new ColorDrawable();
        ClipDrawable clipDrawable = new ClipDrawable(progressColorDrawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);

        // Max and elapsed time come from the shared persistence manager; for example, a max of
        // 30000 with 12000 elapsed shows the bar 40% filled.
        mProgressBar.setMax(mGamePersistenceManager.getProgressBarMax());
        mProgressBar.setProgressDrawable(clipDrawable);
        mProgressBar.setBackgroundDrawable(progressDrawable);
        mProgressBar.setProgress((int) mGamePersistenceManager.getProgressBarElapsedTime());

        mQuestionDuelHeaderTextView.setVisibility(View.GONE);

        // Only a correct answer shows the gem bar and credits gemsWonPerGame. A wrong answer
        // leaves mGemPointsWon at 0 or at the value restored in onCreate.
        if (mSelectedAnswer == mQuestion.getCorrectAnswer()) {
            mProgressBarGacha.setVisibility(View.VISIBLE);
            mProgressBarGacha.setPoints(gemPoints);
            mGemPointsWon = gemsWonPerGame;
        }
    }

    /**
     * Must run after findViews, because the view fields are null until then.
     */
    private void setClickListeners() {
        mReportQuestionTextView.setOnClickListener(this::reportQuestion);
        previewQuestionTextView.setOnClickListener(this::onPreviewClick);
        mButtonVotePositive.setOnClickListener(this::onPositiveVoteClick);
        mButtonVoteNegative.setOnClickListener(this::onNegativeVoteClick);
        mButtonContinue.setOnClickListener(this::onContinueClick);
        shareButton.setOnClickListener(this::onShareClick);
    }

    /**
     * Every later view access assumes these lookups found their ids in fragment_question_rate_v1.
     */
    private void findViews(View v) {
        mProgressBarGacha = v.findViewById(R.id.progress_bar_gacha_question);

        mButtonContinue = v.findViewById(R.id.button_continue);

        mButtonVoteNegative = v.findViewById(R.id.vote_negative_button);
        mButtonVotePositive = v.findViewById(R.id.vote_positive_button);

        mReportQuestionTextView = v.findViewById(R.id.report_question_textview);
        previewQuestionTextView = v.findViewById(R.id.preview_question_textview);
        mQuestionView = v.findViewById(R.id.question_view);
        mQuestionHeader = v.findViewById(R.id.question_header);
        mProgressBar = v.findViewById(R.id.countdown_bar);
        mQuestionDuelHeaderTextView = v.findViewById(R.id.question_duel_textview);
        shareButton = v.findViewById(R.id.button_share);
        headerTextView = v.findViewById(R.id.question_header_text_view);
        buttonsWrapperView = v.findViewById(R.id.buttons_wrapper);
        categoryIconImageView = v.findViewById(R.id.category_icon);
    }

    /**
     * Builds the helpers from their factories and skips all of them when no activity is attached,
     * leaving them null.
     */
    private void initDependencies() {
        Context context = getActivity();
        if (context != null) {
            mImagesDownloader = new GlideImagesDownloader(context);
            mGamePersistenceManager = GamePersistenceManagerFactory.provide();
            categoryMapper = CategoryMapperFactory.provide();
            mTutorialManager = TutorialManagerFactory.getManager();
            shareServiceAdapter = ShareServiceAdapterFactory.create(context);
            mainHandler = new Handler(context.getMainLooper());
        }
    }

    /**
     * Host-side contract: the fragment reports lifecycle events and user choices, and the host
     * decides what to do with reports, votes, extra chances and previews.
     */
    public interface Callbacks {

        void onRateQuestionShown();

        void onRateQuestionViewStarted();

        void onRateQuestionViewStopped();

        void onReportQuestion();

        void onMustShowExtraChance();

        void onRateQuestionViewDestroyed();

        void onVoteButtonAnimationEnded(GameDTO gameDTO, boolean shouldShowGachaMachineRoom);

        /**
         * vote is null when the player pressed continue without rating; mGemPointsWon is 0 for a
         * wrong answer.
         */
        void onVote(Integer selectedAnswer, @Nullable Vote vote, int mGemPointsWon);

        void onExtraChance(int selectedAnswer);

        void onPreviewQuestion(int selectedAnswer);
    }

    /**
     * Gives the host the current selected answer so it can show the question preview.
     */
    public final void notifyPreviewQuestion(Callbacks callbacks) {
        callbacks.onPreviewQuestion(mSelectedAnswer);
    }

    public final void onPreviewClick(View view) {
        callbacks.ifPresent(callbacks -> notifyPreviewQuestion(callbacks));
    }

    public final void onPositiveVoteClick(View view) {
        sendVote(Vote.POSITIVE);
    }

    public final void onNegativeVoteClick(View view) {
        sendVote(Vote.NEGATIVE);
    }

    public final void onContinueClick(View view) {
        sendVote(null);
    }

    public final void onShareClick(View view) {
        shareQuestion();
    }

    public final void notifyExtraChance(Callbacks callbacks) {
        callbacks.onExtraChance(mSelectedAnswer);
    }

    /**
     * Called in onCreate after readArguments; bindQuestionData later overwrites the gem count with
     * gemsWonPerGame when the answer was correct.
     */
    public final void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mHasReportedQuestion = savedInstanceState.getBoolean("hasReportedQuestion");
            mGemPointsWon = savedInstanceState.getInt("gemPointsWon");
        }
    }

    /**
     * A second chance needs four things: it was granted in the arguments, the answer is wrong, the
     * first-wrong-answer tutorial is not due, and the question is not sponsored. For example, a
     * wrong answer on a plain question with the tutorial already seen returns mHasSecondChance.
     * With no context, the tutorial is treated as not due.
     */
    public final boolean shouldShowSecondChance() {
        boolean answerIsBad = mQuestion.getCorrectAnswer() != mSelectedAnswer;
        boolean showTutorialSecondChance = getContext() != null
                && mTutorialManager.mustShowTutorial(getContext().getApplicationContext(), "first_wrong_answer");

        return mHasSecondChance
                && answerIsBad
                && !showTutorialSecondChance
                && !mQuestion.isSponsored();
    }

    /**
     * The exit sound plays on every path, continue included, even if the host is detached and the
     * vote is dropped.
     */
    public final void sendVote(@Nullable final Vote vote) {
        new ClassicGameSoundsPlayer().play(ClassicGameSound.PREGUNTA_SALIDA);

        callbacks.ifPresent(callbacks -> notifyVote(vote, callbacks));
    }

    /**
     * Logs the share for analytics, then renders a standalone share view of the question and hands
     * it to the share adapter.
     */
    public final void shareQuestion() {
        PreguntadosAnalytics.trackSocialShareQuestion(getContext(), mQuestion.getId());
        QuestionShareView questionShareView = new QuestionShareView(getActivity(), mQuestion, categoryMapper);
        TextView questionText = questionShareView.findViewById(R.id.question_text);
        // COMPLEX_UNIT_PX sets 28 raw pixels, not scaled by screen density.
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        shareServiceAdapter.share(questionShareView, new ShareContent("question"));
    }

    /**
     * Each animated view is made unclickable before its slide-in and clickable again when its own
     * animation ends, so taps during the entrance are ignored.
     */
    public final void animateButtonsIn() {
        final List<View> viewList = getAnimatedViews();
        for (int i = 0; i < viewList.size(); i++) {
            final View view = viewList.get(i);

            setViewEnabled(view, false);
            Animation animationIn = PreguntadosAnimations.getVoteButtonAnimationIn();
            animationIn.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setViewEnabled(view, true);
                    // The gem bar starts filling toward gemsWonPerGame only after it has finished
                    // sliding in.
                    if (view == mProgressBarGacha) {
                        mProgressBarGacha.startAnimation(gemsWonPerGame);
                    }
                }
            });
            view.startAnimation(animationIn);
        }
    }

    /**
     * Runs from onViewCreated, once the view fields exist: binds the data, hides the report link
     * if a report was already made, then starts the entrance animations.
     */
    public void afterViews() {
        bindQuestionData();
        if (mHasReportedQuestion) {
            mReportQuestionTextView.setVisibility(View.GONE);
        }
        animateButtonsIn();
    }

    /**
     * Turns off both clickability and enabled state for continue, both votes and report; share and
     * preview stay active.
     */
    public void disableButtons() {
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

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the activity does not implement Callbacks;
        // ofNullable covers a null activity.
        callbacks = Optional.ofNullable((Callbacks) getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come first, then saved state, then helpers; no views exist yet at this point.
        readArguments();
        restoreState(savedInstanceState);
        initDependencies();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question_rate_v1, container, false);
        findViews(v);
        setClickListeners();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Stops the gem animation, detaches its callback and drops pending handler work so nothing
        // runs against the destroyed view, then tells the host.
        mProgressBarGacha.stopAnimation();
        mProgressBarGacha.setCallback(null);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        callbacks.ifPresent(Callbacks::onRateQuestionViewDestroyed);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the activity reference so later notifications become no-ops.
        callbacks = Optional.empty();
        super.onDetach();
    }

    /**
     * Called by the host once a report succeeds; the flag is saved in onSaveInstanceState so the
     * link stays hidden after recreation.
     */
    public void onReportSuccessfull() {
        mReportQuestionTextView.setVisibility(View.GONE);
        mHasReportedQuestion = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasReportedQuestion", mHasReportedQuestion);
        outState.putInt("gemPointsWon", mGemPointsWon);
    }

    public final void notifyVoteAnimationEnded(GameDTO gameDTO, Callbacks callbacks) {
        callbacks.onVoteButtonAnimationEnded(gameDTO, mGoToGachaMachineRoom);
    }

    /**
     * Disables the buttons first so no second vote can be sent, then passes the game to the host.
     */
    public void onSentAnswerAnimation(GameDTO gameDTO) {
        disableButtons();
        callbacks.ifPresent(callbacks -> notifyVoteAnimationEnded(gameDTO, callbacks));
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViews();
        callbacks.ifPresent(Callbacks::onRateQuestionShown);
    }

    /**
     * Toggles only clickability, not enabled state, so views keep their normal look while they
     * animate.
     */
    public void setViewEnabled(View view, boolean isEnabled) {
        view.setClickable(isEnabled);
    }

    /**
     * Asks the host to show the extra-chance offer only when canShowExtraChance passes.
     */
    public void showExtraChanceIfMust() {
        if (canShowExtraChance()) {
            callbacks.ifPresent(Callbacks::onMustShowExtraChance);
        }
    }

    public void showExtraChanceQuestion() {
        callbacks.ifPresent(callbacks -> notifyExtraChance(callbacks));
    }

    /**
     * Also requires that the child fragment manager has not saved its state, meaning the fragment
     * is not past onSaveInstanceState.
     */
    public final boolean canShowExtraChance() {
        return shouldShowSecondChance() && !getChildFragmentManager().isStateSaved();
    }

    /**
     * The animations for all five views start in this order within a single pass of
     * animateButtonsIn.
     */
    public final List<View> getAnimatedViews() {
        return Arrays.asList(
                buttonsWrapperView,
                mProgressBarGacha,
                mButtonVoteNegative,
                mButtonVotePositive,
                mButtonContinue);
    }

    public final void notifyVote(Vote vote, Callbacks callbacks) {
        callbacks.onVote(mSelectedAnswer, vote, mGemPointsWon);
    }

    /**
     * Handles success only, by showing the bitmap. Start and failure do nothing, so a failed
     * download leaves the question view without an image.
     */
    private final IMediaDownloadListener mMediaDownloaderListener = new IMediaDownloadListener() {
        @Override
        public void onImageDownloadSuccess(Bitmap bitmap) {
            mQuestionView.showImage(bitmap);
        }

        @Override
        public void onMediaDownloadStarted() {
        }

        @Override
        public void onMediaDownloadFailure() {
        }
    };
}
