/*
 * Runs the screen where a player first answers a community question and then rates it. When the
 * view is created, the fragment fetches the question factory configuration. It then resolves the
 * language and country from stored preferences, the player's nationality and that configuration,
 * and requests a question for that pair; a question restored from saved state is shown instead of
 * a new one. Picking an answer marks the buttons, plays a sound and chains animations (result
 * label, answers out, vote buttons in); like, dislike or report then go to the host through
 * RateQuestionCallbacks, which reports back through the ISendTaskListener methods. mHasAnswered
 * separates the answering stage from the voting stage, is kept in saved state and blocks the
 * language and country pickers while set.
 */
package com.drabenex.preguntados.questionsfactory.ratequestion.view;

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

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.questionsfactory.CountryResourceMapper;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.QuestionFactoryConfigComponentsCreator;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionRatingDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.MediaDownloadListener;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.ISendTaskListener;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionCallbacks;
import com.drabenex.preguntados.questionsfactory.widget.NoMoreQuestionsDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.ItemPickerDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemCountry;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemLanguage;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.question.QuestionAuthorPopulator;
import com.drabenex.preguntados.ui.game.question.view.QuestionImageView;
import com.drabenex.preguntados.ui.game.question.view.QuestionTextView;
import com.drabenex.preguntados.ui.widget.AnswerOptionButton;
import com.drabenex.preguntados.ui.widget.PreguntadosLoading;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.preguntados.widgets.OutlineTextView;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class NewRateQuestionAnswerFragment extends NavigationFragment<RateQuestionCallbacks> implements ISendTaskListener, MediaDownloadListener {
    /**
     * Stagger step, in milliseconds, between consecutive buttons in each staggered animation:
     * position n starts n * 150 ms late, so the four answer buttons start at 0, 150, 300 and 450
     * ms.
     */
    private static final int ANIMATION_OFFSET = 150;
    private static final String sButtonTag = "answer_button_";
    private static final String sButtonContainerTag = "answer_button_container_";

    protected QuestionDTO mQuestion;
    /**
     * True from the moment an answer is tapped until onFinishedSending; while set, showQuestion
     * goes straight to the voting views and the language and country pickers do not open.
     */
    protected boolean mHasAnswered;
    /**
     * Current language and country used to fetch questions; applyFactoryConfiguration replaces
     * them with the stored preferences, so values restored from the bundle are overwritten once
     * the configuration arrives.
     */
    protected Language mSelectedLanguage;
    protected Country mSelectedCountry;
    protected QuestionsFactoryRetrofitService questionsFactoryRetrofitService;

    private List<CustomLinearButton> ratingVoteButtons;
    private static final int[] voteButtonsId = new int[] {
            R.id.question_authors,
            R.id.rate_question_vote_button_mistake,
            R.id.button_dislike_container,
            R.id.button_like_container};
    protected QuestionRatingDTO mReportedQuestion;
    /**
     * Bundle keys shared by onSaveInstanceState and restoreSavedState; each value must be written
     * and read under the same key.
     */
    private final String HAS_ANSWERED_KEY = "HasAnswered";
    private final String QUESTION_KEY = "Question";
    private final String SELECTED_LANGUAGE_KEY = "SelectedLanguage";
    private final String SELECTED_COUNTRY = "SelectedCountry";
    private final String REPORTED_QUESTION_KEY = "ReportedQuestion";
    protected SoundManager mSoundManager;
    /**
     * Backing list for the country picker, rebuilt on each opening because the available countries
     * depend on the selected language.
     */
    private List<PickerItemCountry> mCountryItems;
    /**
     * Built once on the first language picker opening and reused afterwards.
     */
    private List<PickerItemLanguage> mLanguageItems;
    private PreguntadosImagesDownloader mImageDownloader;
    protected CredentialsManager mCredentialsManager;
    private ItemPickerDialog<PickerItemCountry> mCountriesPicker;
    private ItemPickerDialog<PickerItemLanguage> mLanguagesPicker;
    protected CategoryMapper mCategoryMapper;
    /**
     * Holds the configuration subscription; created anew in afterViews and cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private FetchQuestionFactoryConfig fetchQuestionFactoryConfig;
    /**
     * Null until the first configuration fetch succeeds; every language and country check reads
     * it, so the pickers and applyFactoryConfiguration require it to be set.
     */
    private QuestionFactoryConfiguration factoryConfiguration;
    private static final int QUESTION_VIEW = 1;
    private static final int LOADING_VIEW = 0;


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
    /**
     * groupRateAnswer holds the answering stage views and groupRateQuestion the voting stage
     * views; showQuestion and showRateQuestionAuthors switch between them.
     */
    private Group groupRateAnswer;
    private Group groupRateQuestion;
    private AnswerOptionButton firstAnswerButton;
    private AnswerOptionButton secondAnswerButton;
    private AnswerOptionButton thirdAnswerButton;
    private AnswerOptionButton fourthAnswerButton;
    private OutlineTextView rateAnswerCorrect;
    private OutlineTextView rateAnswerIncorrect;
    private PreguntadosLoading rateQuestionLoading;


    /**
     * Builds the click handler for answer index answer, which is both the button's position in
     * answerOptionButtons and the index compared with getCorrectAnswer. Example: tapping index 2
     * when the correct answer is 0 marks button 2 incorrect, marks button 0 correct, plays the
     * incorrect sound and animates the incorrect label; tapping 0 only marks button 0 correct and
     * animates the correct label.
     */
    private View.OnClickListener createAnswerClickListener(final int answer) {
        return v -> {
            mHasAnswered = true;
            // All four buttons are disabled first so a second tap cannot choose another answer.
            disableButtons();
            boolean correctAnswer = false;
            int actionSound;
            if (answer == mQuestion.getCorrectAnswer()) {
                correctAnswer = true;
                actionSound = R.raw.sfx_correcto;
            } else {
                answerOptionButtons.get(answer).markAsIncorrectAnswer();
                actionSound = R.raw.sfx_incorrecto;
            }
            OutlineTextView viewToAnimate = getResultAnswerView(correctAnswer);
            // The correct button is marked in both cases so the player always sees the right
            // answer.
            answerOptionButtons.get(mQuestion.getCorrectAnswer()).markAsCorrectAnswer();
            mSoundManager.play(actionSound);
            // Starts the chain that ends in the voting stage: the result animation's end animates
            // the answers out, and the last answer's exit shows the vote buttons.
            animateQuestionResult(viewToAnimate);
        };
    }

    /**
     * Asks the loaded configuration which countries offer questions in mSelectedLanguage; requires
     * factoryConfiguration to be loaded.
     */
    private List<Country> getCountriesForSelectedLanguage() {
        return factoryConfiguration.getCountriesFor(mSelectedLanguage);
    }

    /**
     * Handles a pick in the country dialog. Choosing the country already selected does nothing;
     * otherwise the choice is stored in preferences, the bar is refreshed, a new question is
     * requested for the new pair and the change is tracked as a region change on the rate screen.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> createCountrySelectedListener() {
        return selected -> {
            if(!selected.getCountry().equals(mSelectedCountry)) {
                mSelectedCountry = selected.getCountry();
                QuestionsFactoryUtils.getInstance(getFragmentContext()).saveRateCountry(mSelectedCountry);
                updateCountryAndLanguageButtons();
                loadQuestionToRate();
                PreguntadosAnalytics.trackContentChangeRegion(getContext(), "rate");
            }
        };
    }

    /**
     * Handles a pick in the language dialog. Choosing the current language does nothing; a new
     * language resets the country to Country.GX, because the previous country may not be offered
     * for it, and both values are saved before a new question is requested.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> createLanguageSelectedListener() {
        return selected -> {
            if(!selected.getLanguage().equals(mSelectedLanguage)) {
                mSelectedLanguage = selected.getLanguage();
                mSelectedCountry = Country.GX;
                QuestionsFactoryUtils.getInstance(getFragmentContext()).saveRateLanguage(mSelectedLanguage);
                QuestionsFactoryUtils.getInstance(getFragmentContext()).saveRateCountry(mSelectedCountry);
                updateCountryAndLanguageButtons();
                loadQuestionToRate();
                PreguntadosAnalytics.trackContentChangeLanguage(getContext(), "rate");
            }
        };
    }

    private OutlineTextView getResultAnswerView(boolean correctAnswer) {
        return correctAnswer ? rateAnswerCorrect : rateAnswerIncorrect;
    }

    private void hideNoQuestionsMessage() {
        noQuestionsMessage.setVisibility(View.GONE);
    }

    /**
     * Resolves the language and country once the configuration arrives and writes the result back
     * to preferences. It starts from the stored preferences, and a disabled language falls back to
     * Language.EN. A missing country comes from the player's nationality through
     * CountryResourceMapper, or is Country.GX when there is none, and a country not offered for
     * the language becomes Country.GX. Example: with no stored country, language EN and a
     * nationality mapped to a country EN does not list, the result is EN with Country.GX.
     */
    private void applyFactoryConfiguration(QuestionFactoryConfiguration factoryConfiguration) {
        this.factoryConfiguration = factoryConfiguration;
        final QuestionsFactoryUtils instance = QuestionsFactoryUtils.getInstance(getFragmentContext());
        mSelectedLanguage = instance.getRateLanguage();
        mSelectedCountry = instance.getRateCountry();

        if (!isLanguageEnabled(mSelectedLanguage)) {
            mSelectedLanguage = Language.EN;
        }
        if (mSelectedCountry == null) {
            if (mCredentialsManager.getNationality() != null) {
                // The nationality's enum name is looked up in CountryResourceMapper to get the
                // matching country code.
                mSelectedCountry = CountryResourceMapper.getByString(mCredentialsManager.getNationality().name()).getCode();
            } else {
                mSelectedCountry = Country.GX;
            }
        }

        if (!isLanguageEnabled(mSelectedLanguage) || !isCountryAvailableOnLanguage()) {
            mSelectedCountry = Country.GX;
        }

        // Saving the resolved pair means the next visit starts from it instead of repeating the
        // fallbacks.
        instance.saveRateCountry(mSelectedCountry);
        instance.saveRateLanguage(mSelectedLanguage);
    }

    /**
     * Looks up every view from the inflated layout, then builds the ordered button lists, attaches
     * the listeners and starts loading through afterViews. The lists must be built after the
     * lookups because Arrays.asList takes the field values as they are at the call.
     */
    private void bindViews(View view){
        questionImageView = (QuestionImageView) view.findViewById(R.id.rate_question_image);
        questionTextView = (QuestionTextView) view.findViewById(R.id.rate_question_text);
        imageLoadingProgressBar = (ProgressBar) view.findViewById(R.id.question_image_loading);
        rateQuestionSkipButton = view.findViewById(R.id.rate_question_skip_button);
        mistakeButton = (CustomLinearButton) view.findViewById(R.id.rate_question_vote_button_mistake);
        dislikeButton = (CustomLinearButton) view.findViewById(R.id.rate_question_vote_button_dislike);
        likeButton = (CustomLinearButton) view.findViewById(R.id.rate_question_vote_button_like);
        noQuestionsMessage = view.findViewById(R.id.rate_question_no_questions_message);
        languageButton = (CustomFontTextView) view.findViewById(R.id.questions_factory_bar_language_button);
        countryButton = (ImageView) view.findViewById(R.id.questions_factory_bar_country_button);
        groupRateAnswer = view.findViewById(R.id.group_rate_answer);
        groupRateQuestion = view.findViewById(R.id.group_rate_question);
        firstAnswerButton = view.findViewById(R.id.btn_rate_first_answer);
        secondAnswerButton = view.findViewById(R.id.btn_rate_second_answer);
        thirdAnswerButton = view.findViewById(R.id.btn_rate_third_answer);
        fourthAnswerButton = view.findViewById(R.id.btn_rate_fourth_answer);
        rateAnswerCorrect = view.findViewById(R.id.rate_answer_correct_textview);
        rateAnswerIncorrect = view.findViewById(R.id.rate_answer_incorrect_textview);
        rateQuestionLoading = view.findViewById(R.id.rate_question_loading);

        createAnswerButtonsList();
        createRatingVoteButtonsList();
        setClickListeners();
        afterViews();
    }

    /**
     * isLanguageEnabled and isCountryAvailableOnLanguage delegate to factoryConfiguration and
     * require it to be loaded.
     */
    private boolean isLanguageEnabled(Language language) {
        return factoryConfiguration.isLanguageEnabled(language);
    }

    private boolean isCountryAvailableOnLanguage() {
        return factoryConfiguration.isCountryAvailableOnLanguage(mSelectedCountry, mSelectedLanguage);
    }

    /**
     * Success path of the configuration fetch: after resolving language and country and refreshing
     * the bar, it shows the question restored from saved state if there is one, and otherwise
     * requests a new one.
     */
    private void onFactoryConfigurationLoaded(QuestionFactoryConfiguration questionFactoryConfiguration) {
        applyFactoryConfiguration(questionFactoryConfiguration);
        updateCountryAndLanguageButtons();
        if (mQuestion != null) {
            showQuestion(mQuestion);
        } else {
            loadQuestionToRate();
        }
    }

    /**
     * Shows the category icon, name and header colour for the question and asks the host to tint
     * the status bar with the same colour resource; each value is looked up in mCategoryMapper by
     * the question's category.
     */
    private void bindCategory(QuestionDTO question, View view) {
        ((ImageView) view.findViewById(R.id.category_icon)).setImageResource(mCategoryMapper.getIconByCategory(question.getCategory()));
        ((TextView) view.findViewById(R.id.category_name)).setText(getString(mCategoryMapper.getByCategory(question.getCategory()).getNameResource()));
        view.findViewById(R.id.category_name).setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource()));
        mCallbacks.onChangeStatusBarColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource());

    }

    /**
     * Creates the fragment with no arguments; its state comes from the configuration, preferences
     * or a saved bundle.
     */
    public static Fragment getNewFragment() {
        return new NewRateQuestionAnswerFragment();
    }

    /**
     * No-op callbacks: each method does nothing, so calls on mCallbacks while these are in place
     * have no effect.
     */
    @Override
    public RateQuestionCallbacks getDummyCallbacks() {
        return new RateQuestionCallbacks() {
            @Override
            public void onQuestionVoted(QuestionRatingDTO questionRating, ISendTaskListener sendTaskListener) {
            }

            @Override
            public void onExitButtonPressed() {
            }

            @Override
            public void onVoteButtonAnimationEnd() {
            }

            @Override
            public void onChangeStatusBarColor(int color) {
            }

            @Override
            public void onReportQuestionButtonPressed(QuestionDTO question, Language language) {
            }
        };
    }

    /**
     * Enables or disables the like, dislike and report buttons together, blocking repeated votes
     * while one is being sent.
     */
    private void setVoteButtonsEnabled(boolean enabled) {
        likeButton.setEnabled(enabled);
        dislikeButton.setEnabled(enabled);
        mistakeButton.setEnabled(enabled);
    }


    /**
     * hideLoading and showLoading toggle the loading dialog through FragmentUtils; both are called
     * only through runIfAdded from the configuration fetch.
     */
    private void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    /**
     * Inline loader for question requests, separate from the loading dialog; the no-questions
     * message is hidden so the two never show together.
     */
    private void showQuestionLoading() {
        rateQuestionLoading.setVisibility(View.VISIBLE);
        noQuestionsMessage.setVisibility(View.GONE);
    }

    private void showNoQuestionsMessage() {
        noQuestionsMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Renders a question in the stage given by mHasAnswered. When it is already set, for example
     * after state is restored, the voting views are shown directly; otherwise the answer buttons
     * are filled and animated in. Position n takes answer n, so the question needs at least four
     * answers.
     */
    private void showQuestion(QuestionDTO question) {
        View view = getView();

        bindCategory(question, view);
        loadQuestionMedia(question);

        if(mHasAnswered) {
            showRateQuestionAuthors(view);
        } else {
            mSoundManager.play(R.raw.sfx_pregunta_aparicion);
            groupRateAnswer.setVisibility(View.VISIBLE);

            int buttonPosition = 0;
            for(AnswerOptionButton answerOptionButton : answerOptionButtons){
                setupAnswerButton(answerOptionButton,question, buttonPosition);
                buttonPosition++;
            }
        }
        updateCountryAndLanguageButtons();
        hideQuestionLoading();
    }

    /**
     * Slides the four answer buttons out with staggered offsets. Only the last button's animation
     * carries a listener, so the voting stage appears after the final button has left; the view is
     * read once up front for use in that listener.
     */
    private void animateAnswersOut() {
        final View view = getView();
        int animationPosition = 0;

        for (AnswerOptionButton buttonContainer : answerOptionButtons) {
            Animation answerAnimationOut = PreguntadosAnimations.getAnswerAnimationOut();
            answerAnimationOut.setStartOffset(animationPosition * ANIMATION_OFFSET);

            if (animationPosition == (answerOptionButtons.size() - 1)) {
                answerAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showRateQuestionAuthors(view);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            buttonContainer.startAnimation(answerAnimationOut);
            animationPosition++;
        }

    }

    /**
     * INVISIBLE rather than GONE, so the loader keeps its space in the layout.
     */
    private void hideQuestionLoading() {
        rateQuestionLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Refreshes the bar with the flag and name of mSelectedCountry and, when
     * LanguageResourceMapper has a mapping for the code, the name of mSelectedLanguage; without a
     * mapping the previous language text stays.
     */
    private void updateCountryAndLanguageButtons() {
        final View view = getView();
        final View countryView = view.findViewById(R.id.questions_factory_bar_country_button);

        countryView.setContentDescription(getString(CountryResourceMapper.getByCode(mSelectedCountry).getNameResource()));
        ((ImageView) countryView).setImageResource(CountryResourceMapper.getByCode(mSelectedCountry).getFlagResource());

        final LanguageResourceMapper language = LanguageResourceMapper.getByCode(mSelectedLanguage);

        if(language != null){
            ((TextView) view.findViewById(R.id.questions_factory_bar_language_button)).setText(language.getNameResource());

        }
    }

    /**
     * The order fixes what each index means: position 0 is the first button and answer 0, so the
     * click listener and getCorrectAnswer use the same numbering.
     */
    private void createAnswerButtonsList(){
        answerOptionButtons = Arrays.asList(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton);
    }

    /**
     * Wires the vote, skip and bar buttons; the answer buttons get their listeners per question in
     * setupAnswerButton.
     */
    private void setClickListeners() {
        likeButton.setOnClickListener( view -> rateQuestionVoteButtonLikeClicked());
        dislikeButton.setOnClickListener( view -> rateQuestionVoteButtonDislikeClicked());
        mistakeButton.setOnClickListener( view -> rateQuestionVoteButtonMistakeClicked());
        rateQuestionSkipButton.setOnClickListener( view ->  rateQuestionSkipButtonClicked());
        languageButton.setOnClickListener( view -> onLanguageButtonClicked());
        countryButton.setOnClickListener( view -> onCountryButtonClicked());
    }

    /**
     * Prepares one answer button for a new question: stores its position as the tag, clears marks
     * left from the previous question, sets answer number buttonPosition and a listener bound to
     * that index, then animates it in.
     */
    private void setupAnswerButton(AnswerOptionButton buttonContainer, QuestionDTO question, int buttonPosition) {

        buttonContainer.setTag(buttonPosition);
        buttonContainer.resetMarks();
        buttonContainer.setAnswer(question.getAnswers().get(buttonPosition));
        buttonContainer.setOnClickListener(createAnswerClickListener(buttonPosition));

        animateAnswerIn(buttonContainer, buttonPosition);
    }

    private void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    private void disableButtons() {
        for (AnswerOptionButton buttonContainer : answerOptionButtons) {
            buttonContainer.setEnabled(false);
        }
    }

    /**
     * Animates a button in after buttonPosition * 150 ms and keeps it disabled from the
     * animation's start until its end, so an answer cannot be tapped while it is still moving in.
     */
    private void animateAnswerIn(final AnswerOptionButton buttonContainer, int buttonPosition) {
        Animation answerAnimation = PreguntadosAnimations.getAnswerAnimationIn();
        answerAnimation.setStartOffset(buttonPosition * ANIMATION_OFFSET);
        answerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                buttonContainer.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonContainer.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        buttonContainer.startAnimation(answerAnimation);
    }

    /**
     * Shows the result label and plays the result animation; the animation's end starts
     * animateAnswersOut.
     */
    private void animateQuestionResult(View result) {
        Animation animation = PreguntadosAnimations.getQuestionResultAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        result.setVisibility(View.VISIBLE);
        result.startAnimation(animation);
    }

    /**
     * With media, the text is set on the image view and the download reports to this fragment
     * through the MediaDownloadListener methods; without media, the plain text view is shown and
     * the image view hidden.
     */
    private void loadQuestionMedia(QuestionDTO question) {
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
     * Runs the task only while the fragment is added to its activity, because the configuration
     * request can finish after the fragment has been removed.
     */
    private void runIfAdded(Runnable runnable){
        if (isAdded()) {
            runnable.run();
        }
    }

    /**
     * Restores what onSaveInstanceState wrote, under the same keys; the language and country read
     * here last only until applyFactoryConfiguration replaces them.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        mHasAnswered = savedInstanceState.getBoolean(HAS_ANSWERED_KEY);
        mQuestion = (QuestionDTO) savedInstanceState.getSerializable(QUESTION_KEY);
        mSelectedLanguage = (Language)savedInstanceState.getSerializable(SELECTED_LANGUAGE_KEY);
        mSelectedCountry = (Country)savedInstanceState.getSerializable(SELECTED_COUNTRY);
        mReportedQuestion = (QuestionRatingDTO) savedInstanceState.getSerializable(REPORTED_QUESTION_KEY);

    }

    /**
     * Requests the configuration, builds it with GetQuestionFactoryConfig and applies the
     * schedulers from RXUtils. The loading dialog shows on subscribe and hides when the request
     * ends or is disposed. Any error makes the host leave the screen through onExitButtonPressed.
     * The subscription goes into compositeDisposable so onDestroy can clear it.
     */
    private void fetchFactoryConfiguration() {
        compositeDisposable.add(
                fetchQuestionFactoryConfig.invoke()
                        .flatMap(GetQuestionFactoryConfig::build)
                        .compose(RXUtils.applySingleSchedulers())
                        .doFinally(() -> runIfAdded(this::hideLoading))
                        .doOnSubscribe(disposable -> runIfAdded(this::showLoading))
                        .subscribe(this::onFactoryConfigurationLoaded,
                                e -> mCallbacks.onExitButtonPressed()));
    }

    /**
     * Requests a question for the current language and country on a background task, showing the
     * inline loader until the result or an error arrives.
     */
    private void loadQuestionToRate() {
        showQuestionLoading();
        AuthDialogErrorManagedAsyncTask<NewRateQuestionAnswerFragment, QuestionDTO> task =
                new AuthDialogErrorManagedAsyncTask<NewRateQuestionAnswerFragment, QuestionDTO>() {
                    @Override
                    public QuestionDTO doInBackground() throws Exception {
                        return questionsFactoryRetrofitService.getQuestionToRate(mSelectedLanguage, mSelectedCountry);
                    }

                    @Override
                    protected void onException(NewRateQuestionAnswerFragment newRateQuestionAnswerFragment, Exception exception) {
                        // The error is read as a PreguntadosException so its server code can be
                        // checked.
                        PreguntadosException e = (PreguntadosException) exception;
                        // 416: there are no more questions left to rate
                        if (e.getCode() == 416) {
                            AcceptDialogFragment dialogFragment = NoMoreQuestionsDialog.getDialog(newRateQuestionAnswerFragment.getFragmentContext());
                            dialogFragment.setTargetFragment(newRateQuestionAnswerFragment, 0);
                            dialogFragment.show(newRateQuestionAnswerFragment.getActivity().getSupportFragmentManager(), "");
                            // For this code the inline loader is replaced by the no-questions
                            // message; other codes are left to the base class handling.
                            hideQuestionLoading();
                            showNoQuestionsMessage();
                        } else {
                            super.onException(newRateQuestionAnswerFragment, e);
                        }
                        // Runs for every error code, so the bar shows the pair that was requested.
                        updateCountryAndLanguageButtons();
                    }

                    @Override
                    protected void onPostExecute(NewRateQuestionAnswerFragment newRateQuestionAnswerFragment, QuestionDTO question) {
                        super.onPostExecute(newRateQuestionAnswerFragment, question);

                        // Stored before showing, because the vote handlers, the media callbacks
                        // and saved state all read mQuestion.
                        mQuestion = question;
                        hideNoQuestionsMessage();
                        showQuestion(mQuestion);
                        // Re-enables skip, which rateQuestionSkipButtonClicked disables until the
                        // next question arrives.
                        rateQuestionSkipButton.setEnabled(true);
                    }
                };
        task.execute(this);
    }

    /**
     * Switches to the voting stage: sets the subtitle, swaps the answer group for the vote group,
     * fills in the author and translator of mQuestion and animates the vote buttons in with
     * staggered offsets. Example: report, dislike and like start at 0, 150 and 300 ms.
     */
    private void showRateQuestionAuthors(View view) {

        final TextView title = ((TextView) view.findViewById(R.id.rate_question_answer_subtitle));
        title.setText(getString(R.string.rate_question));

        groupRateAnswer.setVisibility(View.GONE);
        groupRateQuestion.setVisibility(View.VISIBLE);
        final View questionAuthors = view.findViewById(R.id.question_authors);
        new QuestionAuthorPopulator().populateViews(this, questionAuthors, mQuestion.getAuthor(), mQuestion.getTranslator());

        int position = 0;

        for (CustomLinearButton questionAuthorRateLayout : ratingVoteButtons) {
            Animation anim = PreguntadosAnimations.getVoteButtonAnimationIn();
            anim.setStartOffset(position * ANIMATION_OFFSET);
            anim.setAnimationListener(new Animation.AnimationListener() {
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
            questionAuthorRateLayout.startAnimation(anim);
            position++;
        }
    }

    /**
     * The pickers are blocked after answering, since a new language or country would replace the
     * question being rated.
     */
    void onCountryButtonClicked(){
        if(!mHasAnswered){
            showCountriesPicker();
        }
    }

    void onLanguageButtonClicked(){
        if(!mHasAnswered){
            showLanguagesPicker();
        }
    }

    /**
     * Rebuilds the country list for the current language on each opening and creates a new dialog.
     * Country.GX is inserted at index 0 after the dialog receives the list, and refreshData is
     * then called, so it shows first. Example: countries A and B for the language give the choices
     * Country.GX, A, B.
     */
    private void showCountriesPicker() {
        if(mCountryItems == null){
            mCountryItems = new ArrayList<PickerItemCountry>();
        }
        mCountryItems.clear();
        for(Country country : getCountriesForSelectedLanguage()){
            mCountryItems.add(new PickerItemCountry(country));
        }

        mCountriesPicker = new ItemPickerDialog<PickerItemCountry>(getActivity(), getString(R.string.select_region), mCountryItems, createCountrySelectedListener(), true);
        mCountryItems.add(0, new PickerItemCountry(Country.GX));
        mCountriesPicker.refreshData();
        mCountriesPicker.show();

    }

    /**
     * Unlike the countries, the language list and its dialog are built once, from the
     * configuration's getLanguagesPerCountryList, and reused on later openings.
     */
    private void showLanguagesPicker() {

        if(mLanguageItems == null){
            mLanguageItems = new ArrayList<PickerItemLanguage>();
            Stream.of(factoryConfiguration.getLanguagesPerCountryList())
               .forEach(language -> mLanguageItems.add(new PickerItemLanguage(language)));
        }

        if(mLanguagesPicker == null) {
            mLanguagesPicker = new ItemPickerDialog<PickerItemLanguage>(getActivity(), getString(R.string.select_language), mLanguageItems, createLanguageSelectedListener(), true);
        }
        mLanguagesPicker.show();
    }

    /**
     * A new container is created whenever views are bound. Without a configuration, fetching it
     * also loads a question, or shows the restored one. With a configuration but no question, only
     * a question is loaded. When both are present nothing is loaded here.
     */
    void afterViews() {
        compositeDisposable = new CompositeDisposable();

        if (factoryConfiguration == null) {
            fetchFactoryConfiguration();
        } else if (mQuestion == null) {
            updateCountryAndLanguageButtons();
            loadQuestionToRate();
        }

    }

    /**
     * Inflates the layout and shows the rate title in the category header until a question is
     * bound. It creates the downloader, config action, retrofit service and managers, and restores
     * saved state before onViewCreated calls bindViews, so afterViews already sees a restored
     * question.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.new_rate_question_answer_fragment, parent, false);
        ((TextView) view.findViewById(R.id.category_name)).setText(R.string.rate);

        mImageDownloader = new GlideImagesDownloader(getContext());
        fetchQuestionFactoryConfig = QuestionFactoryConfigComponentsCreator.createFetchQuestionFactoryConfigAction(getFragmentContext());
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getFragmentContext());
        mSoundManager = SoundManagerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        mCredentialsManager = CredentialManagerFactory.provide();

        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        }
        return view;
    }

    /**
     * Binding happens here, after onCreateView, so the views and the collaborators created there
     * are all available.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }


    /**
     * Skips without voting: disables the skip and vote buttons, stops any image download and tells
     * the host as if the vote animation had ended. onMediaDownloadFailure also calls it when the
     * question image fails to load.
     */
    public void rateQuestionSkipButtonClicked() {

        rateQuestionSkipButton.setEnabled(false);
        setVoteButtonsEnabled(false);
        mImageDownloader.cancel();
        mCallbacks.onVoteButtonAnimationEnd();
    }

    /**
     * Like and dislike disable the vote buttons and send a rating with the question id, language,
     * vote and question type; this fragment is passed as the listener so the host can report
     * success or failure.
     */
    public void rateQuestionVoteButtonLikeClicked() {
        setVoteButtonsEnabled(false);
        QuestionRatingDTO vote = new QuestionRatingDTO(mQuestion.getId(), mSelectedLanguage, Vote.POSITIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(vote, this);
    }

    public void rateQuestionVoteButtonDislikeClicked() {
        setVoteButtonsEnabled(false);
        QuestionRatingDTO vote = new QuestionRatingDTO(mQuestion.getId(), mSelectedLanguage, Vote.NEGATIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(vote, this);
    }

    /**
     * Reporting passes the question and language to the host without disabling the vote buttons.
     */
    public void rateQuestionVoteButtonMistakeClicked() {
        mCallbacks.onReportQuestionButtonPressed(mQuestion, mSelectedLanguage);
    }

    /**
     * Called once the vote has been sent: animates the vote buttons out with staggered offsets,
     * and the last one's end tells the host. The download is cancelled and mHasAnswered is
     * cleared, so the next question starts in the answering stage.
     */
    @Override
    public void onFinishedSending() {
        int position = 0;

        for (CustomLinearButton questionAuthorRateLayout : ratingVoteButtons) {
            Animation anim = PreguntadosAnimations.getVoteButtonAnimationOut();
            anim.setStartOffset(position * ANIMATION_OFFSET);
            if (position == ratingVoteButtons.size() - 1) {
                anim.setAnimationListener(new Animation.AnimationListener() {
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
            questionAuthorRateLayout.startAnimation(anim);
            position++;
        }
        mImageDownloader.cancel();
        mHasAnswered = false;
    }

    /**
     * Re-enables the vote buttons so the player can vote again.
     */
    @Override
    public void onFailedSending() {
        setVoteButtonsEnabled(true);
    }

    /**
     * Saves the stage flag, current question, language, country and mReportedQuestion under the
     * keys that restoreSavedState reads.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(HAS_ANSWERED_KEY, mHasAnswered);
        outState.putSerializable(QUESTION_KEY, mQuestion);
        outState.putSerializable(SELECTED_LANGUAGE_KEY, mSelectedLanguage);
        outState.putSerializable(SELECTED_COUNTRY, mSelectedCountry);
        outState.putSerializable(REPORTED_QUESTION_KEY, mReportedQuestion);
    }

    /**
     * Clears the configuration subscription so its callbacks do not run on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    /**
     * Shows the bitmap and restores the text that onMediaDownloadStarted cleared.
     */
    @Override
    public void onImageDownloadSuccess(Bitmap bitmap) {
        questionImageView.setQuestionImage(bitmap);
        questionImageView.setQuestionText(mQuestion.getText());
        imageLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * On failure the question text is restored and the question is skipped.
     */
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

    {
        // Initial empty lists; createAnswerButtonsList and createRatingVoteButtonsList replace
        // them with fixed-size lists once the views are bound.
        answerOptionButtons = new ArrayList<AnswerOptionButton>(4);
        ratingVoteButtons = new ArrayList<CustomLinearButton>(3);
    }

    /**
     * The order sets the vote animation sequence: report, dislike, like; the last one, like,
     * carries the listener in onFinishedSending.
     */
    private void createRatingVoteButtonsList() {
        ratingVoteButtons = Arrays.asList(mistakeButton, dislikeButton, likeButton);
    }

    /**
     * Fixed-size list of the four answer buttons; index n is answer n of the current question.
     */
    private List<AnswerOptionButton> answerOptionButtons;

}
