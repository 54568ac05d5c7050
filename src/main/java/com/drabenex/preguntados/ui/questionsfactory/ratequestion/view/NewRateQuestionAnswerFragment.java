/*
 * Shows a question that the user answers first and then rates, working with the host screen
 * through RateQuestionCallbacks. onCreateView creates the helpers and restores saved state, and
 * onViewCreated binds the views and calls afterViews. When no configuration is loaded yet,
 * afterViews loads it, and onConfigurationLoaded then picks the language and country and either
 * fetches a question or rebinds the restored one. Tapping an answer marks the correct and wrong
 * buttons and shows the result banner, then animates the answers out and the vote buttons in. A
 * vote goes to the host with this fragment as its ISendTaskListener, and mHasAnswered records
 * which of the two phases is showing.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionRatingDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigInstanceProvider;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.question.QuestionAuthorPopulator;
import com.drabenex.preguntados.ui.game.question.view.QuestionImageView;
import com.drabenex.preguntados.ui.game.question.view.QuestionTextView;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.ISendTaskListener;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionCallbacks;
import com.drabenex.preguntados.questionsfactory.widget.NoMoreQuestionsDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.ItemPickerDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemCountry;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemLanguage;
import com.drabenex.preguntados.ui.widget.AnswerOptionButton;
import com.drabenex.preguntados.ui.widget.PreguntadosLoading;
import com.drabenex.preguntados.utils.CountryResourceMapper;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.preguntados.widgets.OutlineTextView;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import com.annimon.stream.Stream;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewRateQuestionAnswerFragment extends NavigationFragment<RateQuestionCallbacks> implements ISendTaskListener, IMediaDownloadListener {

    private static final int LOADING_VIEW = 0;
    private static final int QUESTION_VIEW = 1;

    /**
     * Stagger step in milliseconds passed to Animation.setStartOffset, so item i starts 150 * i ms
     * later: the four answer buttons start at 0, 150, 300 and 450 ms.
     */
    private static final int ANIMATION_OFFSET = 150;
    private static final String sButtonContainerTag = "answer_button_container_";
    private static final String sButtonTag = "answer_button_";
    private static final int[] voteButtonsId = new int[]{R.id.question_authors, R.id.rate_question_vote_button_mistake, R.id.button_dislike_container, R.id.button_like_container};
    /**
     * Bundle keys shared by onSaveInstanceState and restoreState, so each pair must keep using the
     * same constant.
     */
    private final String HAS_ANSWERED_KEY = "HasAnswered";
    private final String QUESTION_KEY = "Question";
    private final String SELECTED_LANGUAGE_KEY = "SelectedLanguage";
    private final String SELECTED_COUNTRY = "SelectedCountry";
    private final String REPORTED_QUESTION_KEY = "ReportedQuestion";
    private QuestionImageView questionImageView;
    private QuestionTextView questionTextView;
    private ProgressBar imageLoadingProgressBar;
    private View rateQuestionSkipButton;
    private CustomLinearButton mistakeButton;
    private CustomLinearButton dislikeButton;
    private CustomLinearButton likeButton;
    private View noQuestionsMessage;
    private CustomFontTextView languageButton;
    private ImageView countryButton;
    private ItemPickerDialog<PickerItemCountry> mCountriesPicker;
    private ItemPickerDialog<PickerItemLanguage> mLanguagesPicker;
    private PreguntadosLoading rateQuestionLoading;
    private OutlineTextView rateAnswerCorrect;
    private OutlineTextView rateAnswerIncorrect;
    private Group groupRateAnswer;
    private Group groupRateQuestion;
    private AnswerOptionButton fourthAnswerButton;
    private AnswerOptionButton firstAnswerButton;
    private AnswerOptionButton secondAnswerButton;
    private AnswerOptionButton thirdAnswerButton;
    /**
     * Set to true as soon as an answer is tapped and reset by onFinishedSending. It is saved
     * across recreation, picks the branch in bindQuestion, and blocks both pickers while it is
     * true.
     */
    protected boolean mHasAnswered;
    protected SoundManager mSoundManager;
    protected CategoryMapper mCategoryMapper;
    /**
     * The question being shown, or null before the first fetch. Answer indices and the vote DTOs
     * are read from here rather than from the question passed to bindQuestion.
     */
    protected QuestionDTO mQuestion;
    /**
     * Current filter for fetching questions. It is persisted through QuestionsFactoryUtils
     * whenever loadConfiguration or a picker changes it.
     */
    protected Language mSelectedLanguage;
    protected Country mSelectedCountry;
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected CredentialsManager mCredentialsManager;
    protected QuestionRatingDTO mReportedQuestion;
    /**
     * Replaced in initAnswerOptionButtons by a fixed-size list whose position i holds the button
     * for answer i, so getCorrectAnswer() can be used as an index into it.
     */
    private List<AnswerOptionButton> answerOptionButtons = new ArrayList<>(4);
    /**
     * Replaced in initRatingVoteButtons. The list order (mistake, dislike, like) sets the order in
     * which the vote buttons animate in and out.
     */
    private List<CustomLinearButton> ratingVoteButtons = new ArrayList<>(3);
    private PreguntadosImagesDownloader mImageDownloader;
    private List<PickerItemLanguage> mLanguageItems;
    private List<PickerItemCountry> mCountryItems;
    /**
     * Null until the first configuration load succeeds. Every availability check reads it, so
     * those checks must not run before onConfigurationLoaded.
     */
    private QuestionFactoryConfiguration factoryConfiguration;
    /**
     * Recreated on each afterViews call and cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    public NewRateQuestionAnswerFragment() {
    }

    /**
     * Picks the banner shown after answering: true gives the correct one, false the incorrect one.
     */
    private OutlineTextView getRateAnswerView(boolean correct) {
        return correct ? rateAnswerCorrect : rateAnswerIncorrect;
    }

    /**
     * Only called from onCreateView with a non-null bundle, before bindViews runs, so afterViews
     * sees the restored question and selection.
     */
    private void restoreState(Bundle savedInstanceState) {
        mHasAnswered = savedInstanceState.getBoolean(HAS_ANSWERED_KEY);
        mQuestion = (QuestionDTO) savedInstanceState.getSerializable(QUESTION_KEY);
        mSelectedLanguage = (Language) savedInstanceState.getSerializable(SELECTED_LANGUAGE_KEY);
        mSelectedCountry = (Country) savedInstanceState.getSerializable(SELECTED_COUNTRY);
        mReportedQuestion = (QuestionRatingDTO) savedInstanceState.getSerializable(REPORTED_QUESTION_KEY);
    }

    /**
     * Questions with media put their text on the image view and start a download that reports back
     * through this fragment's IMediaDownloadListener methods. Questions without media use the
     * plain text view, and only one of the two views stays visible.
     */
    private void showQuestion(QuestionDTO question) {
        if (question.haveMediaToDownload()) {
            questionImageView.setQuestionText(question.getText());
            mImageDownloader.downloadFrom(question, this);
            questionImageView.setVisibility(View.VISIBLE);
            questionTextView.setVisibility(View.GONE);
        } else {
            questionTextView.setQuestionText(question.getText());
            questionImageView.setVisibility(View.GONE);
            questionTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The category is mapped three times to get the icon, name and header colour. The same colour
     * resource is also pushed to the host for the status bar.
     */
    private void showCategory(QuestionDTO question, View content) {
        ImageView categoryIcon = content.findViewById(R.id.category_icon);
        categoryIcon.setImageResource(mCategoryMapper.getIconByCategory(question.getCategory()));
        TextView categoryName = content.findViewById(R.id.category_name);
        categoryName.setText(getString(mCategoryMapper.getByCategory(question.getCategory()).getNameResource()));
        content.findViewById(R.id.category_name).setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource()));
        mCallbacks.onChangeStatusBarColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource());
    }

    /**
     * Resolves language and country from the stored preferences and falls back where needed.
     * Example: stored language disabled and stored country null with no nationality gives EN and
     * GX. If EN is still not enabled, or the chosen country is not offered for the language, the
     * country becomes GX. The result is written back to storage.
     */
    private void loadConfiguration(QuestionFactoryConfiguration factoryConfiguration) {
        this.factoryConfiguration = factoryConfiguration;
        final QuestionsFactoryUtils questionsFactoryUtils = QuestionsFactoryUtils.getInstance(getContext());
        mSelectedLanguage = questionsFactoryUtils.getRateLanguage();
        mSelectedCountry = questionsFactoryUtils.getRateCountry();

        if (!isLanguageEnabled(mSelectedLanguage)) {
            mSelectedLanguage = Language.EN;
        }
        // With no stored country, the user's nationality is mapped to a country code by its enum
        // name, and GX is used when there is no nationality.
        if (mSelectedCountry == null) {
            if(mCredentialsManager.getNationality() != null) {
                mSelectedCountry = CountryResourceMapper.getByString(mCredentialsManager.getNationality().name()).getCode();
            } else {
                mSelectedCountry = Country.GX;
            }
        }
        // Checked after the fallbacks above, so even a country derived from nationality is
        // replaced by GX when the configuration does not pair it with the chosen language.
        if (!isLanguageEnabled(mSelectedLanguage) || !isCountryAvailable()) {
            mSelectedCountry = Country.GX;
        }

        questionsFactoryUtils.saveRateCountry(mSelectedCountry);
        questionsFactoryUtils.saveRateLanguage(mSelectedLanguage);
    }

    /**
     * The button is disabled for the length of its entrance animation so it cannot be tapped while
     * still moving in. The multiplier is the answer index, giving the 0 to 450 ms stagger.
     */
    private void animateAnswerIn(final AnswerOptionButton answerOptionButton, int animationOffsetMultiplier) {
        final Animation answerAnimationIn = PreguntadosAnimations.getAnswerAnimationIn();
        answerAnimationIn.setStartOffset(ANIMATION_OFFSET * animationOffsetMultiplier);
        answerAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                answerOptionButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerOptionButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        answerOptionButton.startAnimation(answerAnimationIn);
    }

    /**
     * The tag is the answer index, and resetMarks clears the correct or incorrect marks left from
     * the previous question. get(i) requires the question to have at least as many answers as
     * there are buttons, which is four.
     */
    private void setupAnswerButton(AnswerOptionButton answerOptionButton, QuestionDTO question, int i) {
        answerOptionButton.setTag(i);
        answerOptionButton.resetMarks();
        answerOptionButton.setAnswer(question.getAnswers().get(i));
        answerOptionButton.setOnClickListener(createAnswerClickListener(i));
        animateAnswerIn(answerOptionButton, i);
    }

    /**
     * Guards UI work started from Rx callbacks, which may arrive after the fragment has been
     * detached.
     */
    private void runIfAdded(Runnable runnable) {
        if (isAdded()) {
            runnable.run();
        }
    }

    /**
     * Compares the captured button index with mQuestion.getCorrectAnswer(). Example: tapping index
     * 2 when the correct index is 0 marks button 2 incorrect, marks button 0 correct, plays the
     * incorrect sound and shows the incorrect banner.
     */
    private View.OnClickListener createAnswerClickListener(final int i) {
        return view -> {
            // The flag is set before anything else so that a recreation from here on restores the
            // voting phase and the pickers stay locked.
            mHasAnswered = true;
            // All four buttons are disabled so a second answer cannot be given while the result
            // animates.
            disableButtons();
            int soundResId;
            final boolean correct;
            if (i == mQuestion.getCorrectAnswer()) {
                soundResId = R.raw.sfx_correcto;
                correct = true;
            } else {
                soundResId = R.raw.sfx_incorrecto;
                final AnswerOptionButton answerOptionButton = answerOptionButtons.get(i);
                answerOptionButton.markAsIncorrectAnswer();
                correct = false;
            }
            final OutlineTextView rateAnswerView = getRateAnswerView(correct);
            final AnswerOptionButton correctAnswerButton = answerOptionButtons.get(mQuestion.getCorrectAnswer());
            correctAnswerButton.markAsCorrectAnswer();
            mSoundManager.play(soundResId);
            // Starts the chain: result banner, then answers animate out, then the vote buttons
            // animate in.
            animateResultIn(rateAnswerView);
        };
    }

    private void disableButtons() {
        for (AnswerOptionButton answerOptionButton : answerOptionButtons) {
            answerOptionButton.setEnabled(false);
        }
    }

    /**
     * Used for both a freshly fetched and a restored question, and needs the fragment's view to
     * exist. An answered question skips the answer buttons and goes straight to the voting layout.
     */
    private void bindQuestion(QuestionDTO question) {
        final View content = getView();
        showCategory(question, content);
        showQuestion(question);
        if(mHasAnswered){
            showAlreadyAnsweredState(content);
        }else {
            int i = 0;
            mSoundManager.play(R.raw.sfx_pregunta_aparicion);
            groupRateAnswer.setVisibility(View.VISIBLE);
            for (AnswerOptionButton b : answerOptionButtons) {
                setupAnswerButton(b, question, i++);
            }
        }
        // The factory bar is refreshed and the question spinner is hidden on both branches.
        updateFactoryBar();
        hideQuestionLoading();
    }

    /**
     * The provided configuration source is built inside map with blockingGet, so the build runs on
     * whatever thread RXUtils' schedulers put map on. A loading dialog covers the load, and any
     * error makes the host leave the screen through onExitButtonPressed.
     */
    private void loadFactoryConfiguration() {
        compositeDisposable.add(QuestionFactoryConfigInstanceProvider.provide()
                .map(config -> config.build().blockingGet())
                .compose(RXUtils.applySingleSchedulers())
                .doFinally(() -> runIfAdded(this::hideLoading))
                .doOnSubscribe(disposable -> runIfAdded(this::showLoading))
                .subscribe(this::onConfigurationLoaded, throwable -> mCallbacks.onExitButtonPressed()));
    }

    /**
     * The restored language and country are captured before loadConfiguration overwrites them with
     * stored values. They are put back only when a question was also restored, so the rebound
     * question keeps the selection shown with it. Storage still holds the values that
     * loadConfiguration wrote.
     */
    private void onConfigurationLoaded(QuestionFactoryConfiguration factoryConfiguration) {
        final Language restoredLanguage = mSelectedLanguage;
        final Country restoredCountry = mSelectedCountry;
        loadConfiguration(factoryConfiguration);
        if (mQuestion != null && restoredLanguage != null && restoredCountry != null) {
            mSelectedLanguage = restoredLanguage;
            mSelectedCountry = restoredCountry;
        }
        updateFactoryBar();
        // With no restored question a new one is fetched, and otherwise the restored question is
        // rebound without a network call.
        if (mQuestion == null) {
            loadQuestionToRate();
        } else {
            bindQuestion(mQuestion);
        }
    }

    private void setVoteButtonsEnabled(boolean enabled) {
        likeButton.setEnabled(enabled);
        dislikeButton.setEnabled(enabled);
        mistakeButton.setEnabled(enabled);
    }

    /**
     * Only the last button's animation gets a listener. Its end, at least 450 ms after the first,
     * switches to the voting layout once every answer has started leaving. content is captured
     * before the animations start.
     */
    private void animateAnswersOut() {
        final View content = getView();
        int i = 0;
        for (final AnswerOptionButton answerOptionButton : answerOptionButtons) {
            final Animation questionAnimation = PreguntadosAnimations.getAnswerAnimationOut();
            questionAnimation.setStartOffset(ANIMATION_OFFSET * i);
            if(i == answerOptionButtons.size() - 1){
                questionAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showAlreadyAnsweredState(content);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            answerOptionButton.startAnimation(questionAnimation);
            i++;
        }
    }

    /**
     * The view is made visible before the animation starts. Its end begins animateAnswersOut.
     */
    private void animateResultIn(View view) {
        final Animation questionResultAnimation = PreguntadosAnimations.getQuestionResultAnimation();
        questionResultAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateAnswersOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(questionResultAnimation);
    }

    private boolean isLanguageEnabled(Language language) {
        return factoryConfiguration.isLanguageEnabled(language);
    }


    public static Fragment getNewFragment() {
        return new NewRateQuestionAnswerFragment();
    }

    /**
     * Fetches in the background with the current language and country. On success the question is
     * stored and bound, and the skip button, which is disabled by skipping, is enabled again.
     */
    private void loadQuestionToRate() {
        showQuestionLoading();
        new AuthDialogErrorManagedAsyncTask<NewRateQuestionAnswerFragment, QuestionDTO>() {

            @Override
            public QuestionDTO doInBackground() throws Exception {
                return mPreguntadosDataSource.getQuestionToRate(mSelectedLanguage, mSelectedCountry);
            }

            @Override
            protected void onPostExecute(NewRateQuestionAnswerFragment obj, QuestionDTO result) {
                super.onPostExecute(obj, result);
                mQuestion = result;
                hideNoQuestionsMessage();
                bindQuestion(mQuestion);
                rateQuestionSkipButton.setEnabled(true);
            }

            // A PreguntadosException with code 416 shows the no-more-questions dialog and the
            // empty message. Any other code goes to the base class's error handling.
            @Override
            protected void onException(NewRateQuestionAnswerFragment taskUIFragment, Exception e) {
                PreguntadosException pe = (PreguntadosException) e;
                // 416: there are no more questions to rate for the selected language and country
                if (pe.getCode() == 416) {
                    // The dialog's target fragment is this fragment, and it is shown through the
                    // activity's fragment manager.
                    AcceptDialogFragment noMoreQuestionsAlert = NoMoreQuestionsDialog.getDialog(taskUIFragment.getContext());
                    noMoreQuestionsAlert.setTargetFragment(taskUIFragment,0);
                    noMoreQuestionsAlert.show(taskUIFragment.getActivity().getSupportFragmentManager(), "");
                    hideQuestionLoading();
                    showNoQuestionsMessage();
                } else {
                    super.onException(taskUIFragment, pe);
                }
                // Runs on both branches so the bar matches the selection that was just tried.
                updateFactoryBar();
            }
        }.execute(this);
    }

    private void showNoQuestionsMessage() {
        noQuestionsMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The order matters: the view fields must be set before the lists and listeners are built from
     * them, and afterViews runs last because it may bind a question right away.
     */
    private void bindViews(View view) {
        questionImageView = view.findViewById(R.id.rate_question_image);
        questionTextView = view.findViewById(R.id.rate_question_text);
        imageLoadingProgressBar = view.findViewById(R.id.question_image_loading);
        rateQuestionSkipButton = view.findViewById(R.id.rate_question_skip_button);
        mistakeButton = view.findViewById(R.id.rate_question_vote_button_mistake);
        dislikeButton = view.findViewById(R.id.rate_question_vote_button_dislike);
        likeButton = view.findViewById(R.id.rate_question_vote_button_like);
        noQuestionsMessage = view.findViewById(R.id.rate_question_no_questions_message);
        languageButton = view.findViewById(R.id.questions_factory_bar_language_button);
        countryButton = view.findViewById(R.id.questions_factory_bar_country_button);
        groupRateAnswer = view.findViewById(R.id.group_rate_answer);
        groupRateQuestion = view.findViewById(R.id.group_rate_question);
        firstAnswerButton = view.findViewById(R.id.btn_rate_first_answer);
        secondAnswerButton = view.findViewById(R.id.btn_rate_second_answer);
        thirdAnswerButton = view.findViewById(R.id.btn_rate_third_answer);
        fourthAnswerButton = view.findViewById(R.id.btn_rate_fourth_answer);
        rateAnswerCorrect = view.findViewById(R.id.rate_answer_correct_textview);
        rateAnswerIncorrect = view.findViewById(R.id.rate_answer_incorrect_textview);
        rateQuestionLoading = view.findViewById(R.id.rate_question_loading);
        initAnswerOptionButtons();
        initRatingVoteButtons();
        setClickListeners();
        afterViews();
    }

    /**
     * Switches from the answer group to the rate group, fills in the author and translator of
     * mQuestion, and staggers the vote buttons in (mistake at 0, dislike at 150, like at 300 ms).
     */
    private void showAlreadyAnsweredState(View content) {
        TextView rateQuestionAnswerSubtitle = content.findViewById(R.id.rate_question_answer_subtitle);
        rateQuestionAnswerSubtitle.setText(getString(R.string.rate_question));
        groupRateAnswer.setVisibility(View.GONE);
        groupRateQuestion.setVisibility(View.VISIBLE);

        View authorContainer = content.findViewById(R.id.question_authors);
        QuestionAuthorPopulator questionAuthorPopulator = new QuestionAuthorPopulator();
        questionAuthorPopulator.populateViews(this, authorContainer, mQuestion.getAuthor(), mQuestion.getTranslator());

        int i = 0;
        for (final CustomLinearButton customButton : ratingVoteButtons) {
            final Animation questionAnimation = PreguntadosAnimations.getVoteButtonAnimationIn();
            questionAnimation.setStartOffset(ANIMATION_OFFSET * i);
            questionAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            customButton.startAnimation(questionAnimation);
            i++;
        }
    }

    /**
     * Picking the country already selected does nothing. Any other pick is saved, the bar is
     * refreshed, a new question is fetched and the change is tracked.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> createCountrySelectedListener() {
        return item -> {
            if (!item.getCountry().equals(mSelectedCountry)) {
                mSelectedCountry = item.getCountry();
                QuestionsFactoryUtils questionsFactoryUtils = QuestionsFactoryUtils.getInstance(getContext());
                questionsFactoryUtils.saveRateCountry(mSelectedCountry);
                updateFactoryBar();
                loadQuestionToRate();
                PreguntadosAnalytics.trackContentChangeRegion(getContext(), "rate");
            }
        };
    }

    /**
     * A new language always resets the country to GX, both in memory and in storage, before
     * fetching a question for the new pair.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> createLanguageSelectedListener() {
        return item -> {
            if (!item.getLanguage().equals(mSelectedLanguage)) {
                mSelectedLanguage = item.getLanguage();
                mSelectedCountry = Country.GX;

                QuestionsFactoryUtils.getInstance(getContext()).saveRateLanguage(mSelectedLanguage);
                QuestionsFactoryUtils.getInstance(getContext()).saveRateCountry(mSelectedCountry);

                updateFactoryBar();
                loadQuestionToRate();
                PreguntadosAnalytics.trackContentChangeLanguage(getContext(), "rate");
            }
        };
    }

    private void hideNoQuestionsMessage() {
        noQuestionsMessage.setVisibility(View.GONE);
    }

    private void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    /**
     * Asks the configuration whether the current country is offered for the current language, so
     * both fields must be set first.
     */
    private boolean isCountryAvailable() {
        return factoryConfiguration.isCountryAvailableOnLanguage(mSelectedCountry, mSelectedLanguage);
    }

    /**
     * The list order defines which button shows which answer index.
     */
    private void initAnswerOptionButtons() {
        answerOptionButtons = Arrays.asList(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton);
    }

    private void setClickListeners() {
        likeButton.setOnClickListener(view -> rateQuestionVoteButtonLikeClicked());
        dislikeButton.setOnClickListener(view -> rateQuestionVoteButtonDislikeClicked());
        mistakeButton.setOnClickListener(view -> rateQuestionVoteButtonMistakeClicked());
        rateQuestionSkipButton.setOnClickListener(view -> rateQuestionSkipButtonClicked());
        languageButton.setOnClickListener(view -> onLanguageButtonClicked());
        countryButton.setOnClickListener(view -> onCountryButtonClicked());
    }

    private void initRatingVoteButtons() {
        ratingVoteButtons = Arrays.asList(mistakeButton, dislikeButton, likeButton);
    }

    /**
     * The country list is rebuilt from the configuration for the current language each time the
     * picker opens. GX is then inserted at position 0 and refreshData is called before the dialog
     * is shown.
     */
    private void showCountriesPicker() {
        if (mCountryItems == null) {
            mCountryItems = new ArrayList<>();
        }
        mCountryItems.clear();
        for (Country c : getCountriesForLanguage()) {
            mCountryItems.add(new PickerItemCountry(c));
        }
        mCountriesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_region), mCountryItems, createCountrySelectedListener(), true);
        mCountryItems.add(0, new PickerItemCountry(Country.GX));
        mCountriesPicker.refreshData();
        mCountriesPicker.show();
    }

    private List<Country> getCountriesForLanguage() {
        return factoryConfiguration.getCountriesFor(mSelectedLanguage);
    }

    /**
     * The language items and dialog are built on first use and reused on later openings, unlike
     * the country picker.
     */
    private void showLanguagesPicker() {
        if (mLanguageItems == null) {
            mLanguageItems = new ArrayList<>();
            Stream.of(factoryConfiguration.getLanguagesPerCountryList()).forEach(language -> mLanguageItems.add(new PickerItemLanguage(language)));
        }
        if (mLanguagesPicker == null) {
            mLanguagesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_language), mLanguageItems, createLanguageSelectedListener(), true);
        }
        mLanguagesPicker.show();
    }

    /**
     * Also hides the no-questions message so the two never show together.
     */
    private void showQuestionLoading() {
        rateQuestionLoading.setVisibility(View.VISIBLE);
        noQuestionsMessage.setVisibility(View.GONE);
    }

    private void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    /**
     * INVISIBLE rather than GONE, so the spinner still takes up its layout space.
     */
    private void hideQuestionLoading() {
        rateQuestionLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the views from getView() and sets the flag image and its content description from the
     * country mapper. The language label is set only when the mapper knows the language.
     */
    private void updateFactoryBar() {
        final View view = getView();
        final View flagButton = view.findViewById(R.id.questions_factory_bar_country_button);
        flagButton.setContentDescription(getString(CountryResourceMapper.getByCode(mSelectedCountry).getNameResource()));
        ((ImageView) flagButton).setImageResource(CountryResourceMapper.getByCode(mSelectedCountry).getFlagResource());

        LanguageResourceMapper languageResourceMapper = LanguageResourceMapper.getByCode(mSelectedLanguage);
        if (languageResourceMapper != null) {
            final TextView languageButton = view.findViewById(R.id.questions_factory_bar_language_button);
            languageButton.setText(languageResourceMapper.getNameResource());
        }
    }

    /**
     * Runs once per view binding, after restoreState has already filled mQuestion in onCreateView.
     * With no factoryConfiguration the whole chain runs (configuration, then selection, then
     * question, or the restored question and selection are kept). With a configuration but no
     * question only the question is fetched. With both present nothing is fetched and the
     * existing question stays.
     */
    void afterViews() {
        // A fresh container for each view binding, since onDestroy clears the previous one.
        compositeDisposable = new CompositeDisposable();
        if (this.factoryConfiguration == null) {
            loadFactoryConfiguration();
        } else if (mQuestion == null) {
            updateFactoryBar();
            loadQuestionToRate();
        }
    }

    /**
     * Changing country is blocked between answering and finishing the vote, and likewise changing
     * language below.
     */
    void onCountryButtonClicked() {
        if (!mHasAnswered) showCountriesPicker();
    }

    void onLanguageButtonClicked() {
        if (!mHasAnswered) showLanguagesPicker();
    }

    /**
     * Every callback is a no-op, so calls made through this object have no effect.
     */
    @Override
    public RateQuestionCallbacks getDummyCallbacks() {
        return new RateQuestionCallbacks() {
            @Override
            public void onChangeStatusBarColor(int color) {
            }

            @Override
            public void onExitButtonPressed() {
            }

            @Override
            public void onQuestionVoted(QuestionRatingDTO questionRating, ISendTaskListener listener) {
            }

            @Override
            public void onReportQuestionButtonPressed(QuestionDTO question, Language language) {
            }

            @Override
            public void onVoteButtonAnimationEnd() {
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.new_rate_question_answer_fragment, container, false);
        TextView categoryName = view.findViewById(R.id.category_name);
        categoryName.setText(R.string.rate);
        mImageDownloader = new GlideImagesDownloader(getContext());
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mSoundManager = SoundManagerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        mCredentialsManager = CredentialManagerFactory.provide();

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a configuration load still in progress, so its callbacks do not run after
        // destruction.
        compositeDisposable.clear();
    }

    @Override
    public void onFailedSending() {
        setVoteButtonsEnabled(true);
    }

    @Override
    public void onFinishedSending() {
        int i = 0;
        for (final CustomLinearButton customButton : ratingVoteButtons) {
            final Animation questionAnimation = PreguntadosAnimations.getVoteButtonAnimationOut();
            questionAnimation.setStartOffset(ANIMATION_OFFSET * i);
            if(i == ratingVoteButtons.size() - 1){
                questionAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mCallbacks.onVoteButtonAnimationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            customButton.startAnimation(questionAnimation);
            i++;
        }
        mImageDownloader.cancel();
        mHasAnswered = false;
    }


    @Override
    public void onImageDownloadSuccess(Bitmap bitmap) {
        questionImageView.setQuestionImage(bitmap);
        questionImageView.setQuestionText(mQuestion.getText());
        imageLoadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMediaDownloadFailure() {
        imageLoadingProgressBar.setVisibility(View.GONE);
        questionImageView.setQuestionText(mQuestion.getText());
        rateQuestionSkipButtonClicked();
    }

    @Override
    public void onMediaDownloadStarted() {
        questionImageView.setQuestionText("");
        imageLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HAS_ANSWERED_KEY, mHasAnswered);
        outState.putSerializable(QUESTION_KEY, mQuestion);
        outState.putSerializable(SELECTED_LANGUAGE_KEY, mSelectedLanguage);
        outState.putSerializable(SELECTED_COUNTRY, mSelectedCountry);
        outState.putSerializable(REPORTED_QUESTION_KEY, mReportedQuestion);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Disables skip and voting and cancels any download, then reports the end of the vote
     * animation to the host directly, with no vote sent. Skip is enabled again when the next
     * question arrives.
     */
    public void rateQuestionSkipButtonClicked() {
        rateQuestionSkipButton.setEnabled(false);
        setVoteButtonsEnabled(false);
        mImageDownloader.cancel();
        mCallbacks.onVoteButtonAnimationEnd();
    }

    /**
     * The vote buttons stay disabled while the host sends the negative rating, and onFailedSending
     * enables them again.
     */
    public void rateQuestionVoteButtonDislikeClicked() {
        setVoteButtonsEnabled(false);
        QuestionRatingDTO questionRating = new QuestionRatingDTO(mQuestion.getId(), mSelectedLanguage, Vote.NEGATIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(questionRating, this);
    }

    /**
     * Same as the dislike path but with a positive vote.
     */
    public void rateQuestionVoteButtonLikeClicked() {
        setVoteButtonsEnabled(false);
        QuestionRatingDTO questionRating = new QuestionRatingDTO(mQuestion.getId(), mSelectedLanguage, Vote.POSITIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(questionRating, this);
    }

    /**
     * The buttons are not disabled here. The host receives the question and the current language.
     */
    public void rateQuestionVoteButtonMistakeClicked() {
        mCallbacks.onReportQuestionButtonPressed(mQuestion, mSelectedLanguage);
    }

}
