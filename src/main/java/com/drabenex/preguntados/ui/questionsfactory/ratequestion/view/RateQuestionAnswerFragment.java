package com.drabenex.preguntados.ui.questionsfactory.ratequestion.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.ISendTaskListener;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionCallbacks;
import com.drabenex.preguntados.questionsfactory.widget.NoMoreQuestionsDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.ItemPickerDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemCountry;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemLanguage;
import com.drabenex.preguntados.utils.CountryResourceMapper;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.preguntados.widgets.OutlineTextView;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.triviacommon.question.QuestionView;

import com.annimon.stream.Stream;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class RateQuestionAnswerFragment extends NavigationFragment<RateQuestionCallbacks>
        implements ISendTaskListener, IMediaDownloadListener {

    /**
     * QUESTION_VIEW and LOADING_VIEW are child indices of rateQuestionSwitcher and must follow the
     * child order in the layout.
     */
    private static final int QUESTION_VIEW = 1;
    /**
     * These keys are written in onSaveInstanceState and read in restoreState; both sides must use
     * the same strings.
     */
    private final String HAS_ANSWERED_KEY = "HasAnswered";
    private final String QUESTION_KEY = "Question";
    private final String SELECTED_LANGUAGE_KEY = "SelectedLanguage";
    private final String SELECTED_COUNTRY = "SelectedCountry";
    private final String REPORTED_QUESTION_KEY = "ReportedQuestion";
    private static final String sButtonTag = "answer_button_";
    private static final String sButtonContainerTag = "answer_button_container_";
    private static final int ANIMATION_OFFSET = 150;
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected CredentialsManager mCredentialsManager;
    protected CategoryMapper mCategoryMapper;
    protected SoundManager mSoundManager;
    protected QuestionDTO mQuestion;
    protected boolean mHasAnswered;
    protected Country mSelectedCountry;
    protected Language mSelectedLanguage;
    protected QuestionRatingDTO mReportedQuestion;
    private CustomFontTextView languageButton;
    private ImageView countryButton;
    private QuestionView questionView;
    private ProgressBar imageLoadingProgressBar;
    private PreguntadosImagesDownloader mImageDownloader;
    private ViewSwitcher rateQuestionSwitcher;
    private View rateQuestionSkipButton;
    private CustomLinearButton mistakeButton;
    private CustomLinearButton dislikeButton;
    private CustomLinearButton likeButton;
    private View noQuestionsMessage;
    private static final int LOADING_VIEW = 0;
    /**
     * Indices in this array set the animation order. The author line animates together with the
     * vote buttons, and the last entry ends the out-animation sequence.
     */
    private static final int[] voteButtonsId = {
            R.id.question_authors,
            R.id.rate_question_vote_button_mistake,
            R.id.button_dislike_container,
            R.id.button_like_container
    };

    private ItemPickerDialog<PickerItemCountry> mCountriesPicker;
    private List<PickerItemCountry> mCountryItems;
    private ItemPickerDialog<PickerItemLanguage> mLanguagesPicker;
    private List<PickerItemLanguage> mLanguageItems;
    private CompositeDisposable compositeDisposable;
    private QuestionFactoryConfiguration factoryConfiguration;

    private void restoreState(Bundle savedInstanceState) {
        mHasAnswered = savedInstanceState.getBoolean(HAS_ANSWERED_KEY);
        mQuestion = (QuestionDTO) savedInstanceState.getSerializable(QUESTION_KEY);
        mSelectedLanguage = (Language) savedInstanceState.getSerializable(SELECTED_LANGUAGE_KEY);
        mSelectedCountry = (Country) savedInstanceState.getSerializable(SELECTED_COUNTRY);
        mReportedQuestion = (QuestionRatingDTO) savedInstanceState.getSerializable(REPORTED_QUESTION_KEY);
    }

    private void startAnswerAnimationIn(final View view, int position) {
        final Button button = view.findViewById(R.id.answer_button);
        final Animation answerAnimationIn = PreguntadosAnimations.getAnswerAnimationIn();
        // Each answer starts ANIMATION_OFFSET ms after the previous one, so the answer at position
        // 2 starts 300 ms after the first. The button stays disabled until its own animation ends,
        // so no answer can be picked while it is still sliding in.
        answerAnimationIn.setStartOffset(position * ANIMATION_OFFSET);
        answerAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // The fit reads the button's width, so it runs when the animation starts rather
                // than during inflation.
                fitButtonTextSize(button);
                button.setEnabled(false);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                button.setEnabled(true);
            }
        });
        view.startAnimation(answerAnimationIn);
    }

    // Shrinks the text so that it fits in the button width minus padding
    private void fitButtonTextSize(Button button) {
        TextPaint textPaint = button.getPaint();
        int padding = 20;
        Rect boundsText = new Rect();
        textPaint.getTextBounds(button.getText().toString(), 0,
                button.getText().length(),
                boundsText);
        if (button.getWidth() - padding < boundsText.width()) {

            float newTextSize = (button.getWidth() - padding) / (float) boundsText.width();
            // getTextSize is in pixels, so the new size has to be set with COMPLEX_UNIT_PX to keep
            // the ratio exact.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getTextSize() * (newTextSize));

        }
    }

    private void showQuestion(QuestionDTO question) {
        questionView.setQuestion(question.getText());
        mImageDownloader.downloadFrom(question, this);

    }

    /**
     * The order matters here. The language falls back to EN when the saved one is disabled. The
     * country comes from the saved value, then the user's nationality, then GX. Finally the
     * country is reset to GX if the language does not offer it. Both results are saved, so the
     * next visit starts from them.
     */
    private void applyFactoryConfiguration(QuestionFactoryConfiguration configuration) {
        factoryConfiguration = configuration;
        QuestionsFactoryUtils factoryUtils = QuestionsFactoryUtils.getInstance(getContext());
        mSelectedLanguage = factoryUtils.getRateLanguage();
        mSelectedCountry = factoryUtils.getRateCountry();

        if (!isLanguageEnabled(mSelectedLanguage)) {
            mSelectedLanguage = Language.EN;
        }

        if (mSelectedCountry == null) {
            if (mCredentialsManager.getNationality() != null) {
                mSelectedCountry = CountryResourceMapper.getByString(mCredentialsManager.getNationality().name()).getCode();
            } else {
                mSelectedCountry = Country.GX;
            }
        }

        // This check runs after the EN fallback, so it tests the language that will actually be
        // used.
        if (!isLanguageEnabled(mSelectedLanguage) || !isCountryAvailableForLanguage()) {
            mSelectedCountry = Country.GX;
        }

        factoryUtils.saveRateCountry(mSelectedCountry);
        factoryUtils.saveRateLanguage(mSelectedLanguage);
    }

    private void runIfAdded(Runnable runnable) {
        if (isAdded()) {
            runnable.run();
        }
    }

    private void setVoteButtonsEnabled(boolean enabled) {
        likeButton.setEnabled(enabled);
        dislikeButton.setEnabled(enabled);
        mistakeButton.setEnabled(enabled);
    }

    private void showQuestionResult(final int resultTextViewId) {
        OutlineTextView textview = getView().findViewById(resultTextViewId);
        final Animation questionResultAnimation = PreguntadosAnimations.getQuestionResultAnimation();
        questionResultAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateAnswersOut();
            }
        });
        textview.setVisibility(View.VISIBLE);
        View animatedView = getView().findViewById(R.id.game_question_result_textview_container);
        animatedView.startAnimation(questionResultAnimation);
    }

    private void setButtonBackground(View button, int resource) {
        button.setBackground(getResources().getDrawable(resource));
    }

    private void populateQuestion(final QuestionDTO question) {
        final View rootView = getView();

        rootView.findViewById(R.id.backButton).setOnClickListener(backButtonView -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        final TextView gameQuestionHeader = rootView.findViewById(R.id.category_name);
        gameQuestionHeader.setText(getString(mCategoryMapper.getByCategory(question.getCategory()).getNameResource()));

        rootView.findViewById(R.id.category_name).setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource()));
        mCallbacks.onChangeStatusBarColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource());
        rateQuestionSwitcher.setDisplayedChild(QUESTION_VIEW);

        showQuestion(question);

        // mHasAnswered is true only when restored from saved state after an answer. In that case
        // the answer buttons are not rebuilt, and the vote buttons are shown at once.
        if (mHasAnswered) {
            showQuestionDetails(rootView);
        } else {
            mSoundManager.play(R.raw.sfx_pregunta_aparicion);
            ViewGroup buttonLayoutContainer = rootView.findViewById(R.id.answers_container);
            // Old answer buttons are removed first, so the tags built from an index stay unique in
            // the view tree.
            buttonLayoutContainer.removeAllViews();

            for (int i = 0; i < question.getAnswers().size(); i++) {

                View buttonContainer = getActivity().getLayoutInflater().inflate(R.layout.game_question_answer_button_layout, buttonLayoutContainer, false);
                Button optionAnswer = buttonContainer.findViewById(R.id.answer_button);
                // The container and button tags use the answer index. markAnswerCorrect,
                // markAnswerIncorrect, disableButtons and animateAnswersOut look the views up by
                // these same strings, so both sides must change together.
                buttonContainer.setTag(sButtonContainerTag + i);
                optionAnswer.setText(question.getAnswers().get(i));
                optionAnswer.setTag(sButtonTag + i);
                optionAnswer.setOnClickListener(createAnswerClickListener(i));
                buttonLayoutContainer.addView(buttonContainer);
                startAnswerAnimationIn(buttonContainer, i);

            }
        }
        updateFactoryBar();
    }

    private void onFactoryConfigurationLoaded(QuestionFactoryConfiguration configuration) {
        applyFactoryConfiguration(configuration);
        updateFactoryBar();
        if (mQuestion != null) {
            populateQuestion(mQuestion);
        } else {
            loadQuestion();
        }
    }

    private void showNoQuestions(boolean show) {
        // The no-questions message lives in the loading child, so that child is shown with its
        // spinner hidden.
        rateQuestionSwitcher.setDisplayedChild(LOADING_VIEW);
        getView().findViewById(R.id.rate_question_loading).setVisibility(View.INVISIBLE);
        if (show) {
            noQuestionsMessage.setVisibility(View.VISIBLE);
        } else {
            noQuestionsMessage.setVisibility(View.GONE);
        }
    }

    private boolean isLanguageEnabled(Language language) {
        return factoryConfiguration.isLanguageEnabled(language);
    }

    private void markAnswerCorrect(int position) {

        CustomFontButton button = (CustomFontButton) getView().findViewWithTag(sButtonTag + position);
        setButtonBackground(button, R.drawable.selector_button_green);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    private void markAnswerIncorrect(int position) {
        CustomFontButton buttonContainer = (CustomFontButton) getView().findViewWithTag(sButtonTag + position);
        setButtonBackground(buttonContainer, R.drawable.selector_button_red);
        buttonContainer.setTextColor(getResources().getColor(R.color.white));
    }

    private void disableButtons() {
        for (int i = 0; i < mQuestion.getAnswers().size(); i++) {
            View button = getView().findViewWithTag(sButtonTag + i);
            button.setEnabled(false);
        }
    }

    private View.OnClickListener createAnswerClickListener(final int position) {
        return v -> {
            // This is set before anything else so that the region and language pickers stay closed
            // from the first click on.
            mHasAnswered = true;
            disableButtons();
            int soundResource;
            int resultViewId;
            // getCorrectAnswer is compared to the zero-based index in getAnswers. A wrong pick is
            // painted red, and the correct answer is always painted green in both cases.
            if (position == mQuestion.getCorrectAnswer()) {
                resultViewId = R.id.answer_correct_textview;
                soundResource = R.raw.sfx_correcto;

            } else {
                markAnswerIncorrect(position);
                resultViewId = R.id.answer_incorrect_textview;
                soundResource = R.raw.sfx_incorrecto;
            }

            markAnswerCorrect(mQuestion.getCorrectAnswer());

            mSoundManager.play(soundResource);
            // This starts a chain: the result animation ends, then the answers animate out, then
            // showQuestionDetails shows the vote buttons.
            showQuestionResult(resultViewId);
        };
    }

    private void loadFactoryConfiguration() {
        // The loading dialog calls go through runIfAdded, so they are skipped once the fragment is
        // detached. If the configuration cannot be obtained, the second handler exits the screen.
        compositeDisposable.add(QuestionFactoryConfigInstanceProvider.provide()
                .map(builder -> builder.build().blockingGet())
                .compose(RXUtils.applySingleSchedulers())
                .doFinally(() -> runIfAdded(this::hideLoading))
                .doOnSubscribe(disposable -> runIfAdded(this::showLoading))
                .subscribe(this::onFactoryConfigurationLoaded, e -> mCallbacks.onExitButtonPressed()));
    }

    public static Fragment getNewFragment() {
        return new RateQuestionAnswerFragment();
    }

    @Override
    public RateQuestionCallbacks getDummyCallbacks() {
        return new RateQuestionCallbacks() {

            @Override
            public void onQuestionVoted(QuestionRatingDTO question, ISendTaskListener listener) {

            }

            @Override
            public void onExitButtonPressed() {

            }

            @Override
            public void onVoteButtonAnimationEnd() {

            }

            @Override
            public void onChangeStatusBarColor(int headerColorResource) {

            }

            @Override
            public void onReportQuestionButtonPressed(QuestionDTO question, Language language) {
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.rate_question_answer_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.category_name)).setText(R.string.rate);
        mImageDownloader = new GlideImagesDownloader(getContext());
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mSoundManager = SoundManagerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        mCredentialsManager = CredentialManagerFactory.provide();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    @Override
    public void onFailedSending() {
        setVoteButtonsEnabled(true);
    }

    @Override
    public void onFinishedSending() {
        View containers = getView().findViewById(R.id.vote_buttons_container);
        // The vote buttons leave one after another, each 150 ms later than the previous one. Only
        // the last one, which starts last, carries the listener that tells the host to move on.
        for (int i = 0; i < voteButtonsId.length; i++) {

            View buttonToAnimate = containers.findViewById(voteButtonsId[i]);
            Animation voteButtonAnimationOut = PreguntadosAnimations.getVoteButtonAnimationOut();
            voteButtonAnimationOut.setStartOffset(i * ANIMATION_OFFSET);

            if (i == voteButtonsId.length - 1) {
                voteButtonAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mCallbacks.onVoteButtonAnimationEnd();

                    }
                });


            }
            buttonToAnimate.startAnimation(voteButtonAnimationOut);

        }
        // Resetting mHasAnswered lets the pickers open again, and the next question shows answer
        // buttons instead of vote details.
        mImageDownloader.cancel();
        mHasAnswered = false;
    }

    @Override
    public void onImageDownloadSuccess(Bitmap imageBitmap) {
        questionView.setQuestionImageBitmap(imageBitmap);
        questionView.setQuestion(mQuestion.getText());
        imageLoadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMediaDownloadFailure() {
        imageLoadingProgressBar.setVisibility(View.GONE);
        questionView.setQuestion(mQuestion.getText());
        // A question whose image cannot be loaded is skipped, not shown without it.
        rateQuestionSkipButtonClicked();
    }

    @Override
    public void onMediaDownloadStarted() {
        // The text is blanked while the image loads. Both the success and the failure path put it
        // back.
        questionView.setQuestion("");
        imageLoadingProgressBar.setVisibility(View.VISIBLE);

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(HAS_ANSWERED_KEY, mHasAnswered);
        savedInstanceState.putSerializable(QUESTION_KEY, mQuestion);
        savedInstanceState.putSerializable(SELECTED_LANGUAGE_KEY, mSelectedLanguage);
        savedInstanceState.putSerializable(SELECTED_COUNTRY, mSelectedCountry);
        savedInstanceState.putSerializable(REPORTED_QUESTION_KEY, mReportedQuestion);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    public void rateQuestionSkipButtonClicked() {
        // The skip button is enabled again only when the next question has arrived, in
        // onPostExecute of loadQuestion.
        rateQuestionSkipButton.setEnabled(false);
        setVoteButtonsEnabled(false);
        mImageDownloader.cancel();
        mCallbacks.onVoteButtonAnimationEnd();
    }

    public void rateQuestionVoteButtonDislikeClicked() {
        // The vote buttons stay disabled while the vote is sent. onFailedSending enables them
        // again, and onFinishedSending moves on to the next question.
        setVoteButtonsEnabled(false);
        QuestionRatingDTO questionRatingDTO = new QuestionRatingDTO(mQuestion.getId(),
                mSelectedLanguage, Vote.NEGATIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(questionRatingDTO, this);
    }

    public void rateQuestionVoteButtonLikeClicked() {
        setVoteButtonsEnabled(false);
        QuestionRatingDTO questionRatingDTO = new QuestionRatingDTO(mQuestion.getId(),
                mSelectedLanguage, Vote.POSITIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(questionRatingDTO, this);
    }

    public void rateQuestionVoteButtonMistakeClicked() {
        mCallbacks.onReportQuestionButtonPressed(mQuestion, mSelectedLanguage);
    }

    private void bindViews(View view) {
        questionView = view.findViewById(R.id.question_view);
        imageLoadingProgressBar = view.findViewById(R.id.question_image_loading);
        rateQuestionSwitcher = view.findViewById(R.id.rate_question_switcher);
        rateQuestionSkipButton = view.findViewById(R.id.rate_question_skip_button);
        mistakeButton = view.findViewById(R.id.rate_question_vote_button_mistake);
        dislikeButton = view.findViewById(R.id.rate_question_vote_button_dislike);
        likeButton = view.findViewById(R.id.rate_question_vote_button_like);
        noQuestionsMessage = view.findViewById(R.id.rate_question_no_questions_message);
        languageButton = view.findViewById(R.id.questions_factory_bar_language_button);
        countryButton = view.findViewById(R.id.questions_factory_bar_country_button);

        setClickListeners();

        afterViews();
    }

    private void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    private List<Country> getAvailableCountries() {
        return factoryConfiguration.getCountriesFor(mSelectedLanguage);
    }

    private void showQuestionDetails(View rootView) {
        ((TextView) rootView.findViewById(R.id.rate_question_answer_subtitle)).setText(getString(R.string.rate_question));

        ((ViewSwitcher) rootView.findViewById(R.id.rate_question_buttons_switcher)).showNext();

        View authorTextView = getView().findViewById(R.id.question_authors);

        QuestionAuthorPopulator populator = new QuestionAuthorPopulator();

        populator.populateViews(this, authorTextView, mQuestion.getAuthor(), mQuestion.getTranslator());

        View containers = rootView.findViewById(R.id.vote_buttons_container);
        containers.setVisibility(View.VISIBLE);
        for (int i = 0; i < voteButtonsId.length; i++) {

            View buttonToAnimate = rootView.findViewById(voteButtonsId[i]);
            Animation voteButtonAnimationIn = PreguntadosAnimations.getVoteButtonAnimationIn();
            voteButtonAnimationIn.setStartOffset(i * ANIMATION_OFFSET);

            voteButtonAnimationIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            buttonToAnimate.startAnimation(voteButtonAnimationIn);

        }

    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> createCountryPickerListener() {
        return selectedCountry -> {
            // Picking the current region again does nothing; no reload and no analytics event.
            if (!selectedCountry.getCountry().equals(mSelectedCountry)) {
                mSelectedCountry = selectedCountry.getCountry();
                QuestionsFactoryUtils factoryUtils = QuestionsFactoryUtils.getInstance(getContext());
                factoryUtils.saveRateCountry(mSelectedCountry);
                updateFactoryBar();
                loadQuestion();
                PreguntadosAnalytics.trackContentChangeRegion(getContext(), "rate");
            }
        };
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> createLanguagePickerListener() {
        return selectedLanguage -> {
            if (!selectedLanguage.getLanguage().equals(mSelectedLanguage)) {
                mSelectedLanguage = selectedLanguage.getLanguage();
                // A new language resets the region to GX, because the previous region may not be
                // offered for that language. Both values are saved before the question is
                // reloaded.
                mSelectedCountry = Country.GX;
                QuestionsFactoryUtils factoryUtils = QuestionsFactoryUtils.getInstance(getContext());
                factoryUtils.saveRateLanguage(mSelectedLanguage);
                factoryUtils.saveRateCountry(mSelectedCountry);
                updateFactoryBar();
                loadQuestion();
                PreguntadosAnalytics.trackContentChangeLanguage(getContext(), "rate");
            }
        };
    }

    private boolean isCountryAvailableForLanguage() {
        return factoryConfiguration.isCountryAvailableOnLanguage(mSelectedCountry, mSelectedLanguage);
    }

    private void setClickListeners() {
        likeButton.setOnClickListener(v -> rateQuestionVoteButtonLikeClicked());
        dislikeButton.setOnClickListener(v -> rateQuestionVoteButtonDislikeClicked());
        mistakeButton.setOnClickListener(v -> rateQuestionVoteButtonMistakeClicked());
        rateQuestionSkipButton.setOnClickListener(v -> rateQuestionSkipButtonClicked());
        languageButton.setOnClickListener(v -> openLanguagePicker());
        countryButton.setOnClickListener(v -> openCountryPicker());
    }

    /**
     * compositeDisposable is created here, when the view is created. factoryConfiguration is not
     * part of the saved state, so after recreation it is loaded again. A question is fetched here
     * only when the configuration is already present and there is no current question.
     */
    void afterViews() {
        compositeDisposable = new CompositeDisposable();

        if (factoryConfiguration == null) {
            loadFactoryConfiguration();
        } else {
            if (mQuestion == null) {
                updateFactoryBar();
                loadQuestion();
            }
        }
    }

    void openCountryPicker() {
        // Once a question has been answered, region and language cannot change until the vote is
        // sent.
        if (!mHasAnswered) {
            showCountryPicker();
        }
    }

    void openLanguagePicker() {
        if (!mHasAnswered) {
            showLanguagePicker();
        }
    }

    private void showCountryPicker() {
        if (mCountryItems == null) {
            mCountryItems = new ArrayList<>();
        }
        // The region list is rebuilt on every opening, because the countries available depend on
        // the language selected at that moment.
        mCountryItems.clear();
        for (Country country : getAvailableCountries()) {
            mCountryItems.add(new PickerItemCountry(country));
        }

        mCountriesPicker = new ItemPickerDialog<>(getActivity(),
                getString(R.string.select_region), mCountryItems, createCountryPickerListener(), true);

        // GX is put first after the dialog has been built on this list, and refreshData is called
        // afterwards so the dialog shows the added entry.
        mCountryItems.add(0, new PickerItemCountry(Country.GX));
        mCountriesPicker.refreshData();
        mCountriesPicker.show();
    }

    private void showLanguagePicker() {
        // The language items and their dialog are built only once and reused on later openings.
        if (mLanguageItems == null) {
            mLanguageItems = new ArrayList<>();
            Stream.of(factoryConfiguration.getLanguagesPerCountryList())
                    .forEach(language -> mLanguageItems.add(new PickerItemLanguage(language)));
        }

        if (mLanguagesPicker == null) {
            mLanguagesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_language), mLanguageItems, createLanguagePickerListener(), true);
        }

        mLanguagesPicker.show();
    }

    private void resetQuestionView() {
        rateQuestionSwitcher.setDisplayedChild(LOADING_VIEW);
        getView().findViewById(R.id.rate_question_loading).setVisibility(View.VISIBLE);
        noQuestionsMessage.setVisibility(View.GONE);
    }

    private void loadQuestion() {
        resetQuestionView();
        new AuthDialogErrorManagedAsyncTask<RateQuestionAnswerFragment, QuestionDTO>() {
            @Override
            protected void onPostExecute(RateQuestionAnswerFragment fragment, QuestionDTO result) {
                super.onPostExecute(fragment, result);
                mQuestion = result;
                populateQuestion(mQuestion);
                rateQuestionSkipButton.setEnabled(true);
            }

            @Override
            protected void onException(RateQuestionAnswerFragment fragment, Exception exception) {
                PreguntadosException e = (PreguntadosException) exception;
                // 416: there are no more questions to rate
                if (e.getCode() == 416) {
                    AcceptDialogFragment fragmentDialog = NoMoreQuestionsDialog.getDialog(fragment.getContext());
                    fragmentDialog.setTargetFragment(fragment, 0);
                    fragmentDialog.show(fragment.getActivity().getSupportFragmentManager(), "");
                    showNoQuestions(true);
                } else {
                    super.onException(fragment, e);
                }
                // The bar is refreshed on every failure, so it shows the current language and
                // region even when no question is displayed.
                updateFactoryBar();
            }

            @Override
            public QuestionDTO doInBackground() throws Exception {
                return mPreguntadosDataSource.getQuestionToRate(mSelectedLanguage, mSelectedCountry);
            }
        }.execute(this);
    }

    private void animateAnswersOut() {
        for (int i = 0; i < mQuestion.getAnswers().size(); i++) {
            View buttonToAnimate = getView().findViewWithTag(sButtonContainerTag + i);
            Animation answerAnimationOut = PreguntadosAnimations.getAnswerAnimationOut();
            answerAnimationOut.setStartOffset(i * ANIMATION_OFFSET);
            // Only the last answer, which starts last, gets the listener, so the details appear
            // once after all answers have gone.
            if (i == mQuestion.getAnswers().size() - 1) {
                answerAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showQuestionDetails(getView());
                    }
                });
            }
            buttonToAnimate.startAnimation(answerAnimationOut);
        }
    }

    private void updateFactoryBar() {
        View rootView = getView();

        View countryButton = rootView.findViewById(R.id.questions_factory_bar_country_button);
        countryButton.setContentDescription(getString(CountryResourceMapper.getByCode(mSelectedCountry).getNameResource()));
        ((ImageView) countryButton).setImageResource(CountryResourceMapper.getByCode(mSelectedCountry).getFlagResource());

        LanguageResourceMapper languageResourceMapper = LanguageResourceMapper.getByCode(mSelectedLanguage);
        // When no mapper exists for the language, the previous label stays as it is.
        if (languageResourceMapper != null) {
            TextView languageSelectorButton = rootView.findViewById(R.id.questions_factory_bar_language_button);
            languageSelectorButton.setText(languageResourceMapper.getNameResource());
        }
    }

    private void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }
}
