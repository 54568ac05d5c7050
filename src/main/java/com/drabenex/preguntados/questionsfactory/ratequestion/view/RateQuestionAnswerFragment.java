/*
 * Runs a screen where the user answers a fetched question and then votes on it. Once the view
 * exists, an Rx chain loads a factory configuration. The language and country filter is then
 * resolved from stored preferences, the user's nationality and that configuration, and a
 * background task fetches a question for that pair. Tapping an answer marks it right or wrong,
 * plays a sound and animates the result. The answers then slide out and the vote buttons slide in.
 * Votes go to the host callbacks with this fragment as the send listener. mHasAnswered, mQuestion
 * and the filter pair are saved in instance state so the answered screen can be rebuilt.
 */
package com.drabenex.preguntados.questionsfactory.ratequestion.view;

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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class RateQuestionAnswerFragment extends NavigationFragment<RateQuestionCallbacks>
        implements ISendTaskListener, MediaDownloadListener {

    /**
     * Bundle keys shared by onSaveInstanceState and restoreState; each field must be written and
     * read under the same key or it comes back null or false.
     */
    private final String HAS_ANSWERED_KEY = "HasAnswered";
    private final String QUESTION_KEY = "Question";
    private final String SELECTED_LANGUAGE_KEY = "SelectedLanguage";
    private final String SELECTED_COUNTRY = "SelectedCountry";
    private final String REPORTED_QUESTION_KEY = "ReportedQuestion";
    /**
     * Child indexes of rateQuestionSwitcher: index 0 is shown while loading and for the
     * no-questions message, index 1 once a question is drawn.
     */
    private static final int LOADING_VIEW = 0;
    private static final int QUESTION_VIEW = 1;
    /**
     * Views animated in this order by showAnsweredState and onFinishedSending; the array position
     * sets each start delay (index times ANIMATION_OFFSET), and the last entry's exit animation is
     * the one that tells the host to advance.
     */
    private static final int[] voteButtonsId = {
            R.id.question_authors,
            R.id.rate_question_vote_button_mistake,
            R.id.button_dislike_container,
            R.id.button_like_container
    };
    /**
     * Prefixes with the answer index appended, e.g. "answer_button_2" for the third answer.
     * disableButtons, markCorrectAnswer, markWrongAnswer and animateAnswersOut find the views by
     * these tags instead of keeping references.
     */
    private static final String sButtonContainerTag = "answer_button_container_";
    private static final String sButtonTag = "answer_button_";
    /**
     * Milliseconds between the starts of staggered animations: item i starts after i * 150 ms, so
     * the fourth vote view waits 450 ms.
     */
    private static final int ANIMATION_OFFSET = 150;

    protected Language mSelectedLanguage;
    protected Country mSelectedCountry;
    protected QuestionDTO mQuestion;
    protected QuestionRatingDTO mReportedQuestion;
    /**
     * True from an answer tap until onFinishedSending; while set, the pickers ignore taps and
     * showQuestion rebuilds the vote state instead of answer buttons.
     */
    protected boolean mHasAnswered;
    protected SoundManager mSoundManager;
    protected QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    protected CredentialsManager mCredentialsManager;
    protected CategoryMapper mCategoryMapper;
    private PreguntadosImagesDownloader mImageDownloader;
    private FetchQuestionFactoryConfig fetchQuestionFactoryConfig;
    /**
     * Null until fetchFactoryConfiguration succeeds; afterViews uses that null to decide whether
     * to fetch it, and the pickers and availability checks read it.
     */
    private QuestionFactoryConfiguration factoryConfiguration;
    private ItemPickerDialog<PickerItemLanguage> mLanguagesPicker;
    private ItemPickerDialog<PickerItemCountry> mCountriesPicker;
    /**
     * Picker backing lists: the country list is refilled on every picker open, the language list
     * is filled once per fragment instance.
     */
    private List<PickerItemCountry> mCountryItems;
    private List<PickerItemLanguage> mLanguageItems;
    private QuestionView questionView;
    private ProgressBar imageLoadingProgressBar;
    private ViewSwitcher rateQuestionSwitcher;
    private View rateQuestionSkipButton;
    private CustomLinearButton mistakeButton;
    private CustomLinearButton dislikeButton;
    private CustomLinearButton likeButton;
    private View noQuestionsMessage;
    private CustomFontTextView languageButton;
    private ImageView countryButton;
    /**
     * Created in afterViews for each view; holds the configuration subscription so destroying the
     * view can cancel it.
     */
    private CompositeDisposable compositeDisposable;

    // Shrinks the text size so the answer text fits inside the button width.
    private void fitButtonText(Button button){
        TextPaint textPaint = button.getPaint();
        Rect bounds = new Rect();
        textPaint.getTextBounds(button.getText().toString(), 0, button.getText().length(), bounds);
        int padding = 20;
        // Only ever shrinks the text. Example: a 200 px button with text measuring 270 px at 30 px
        // size gives 30 * (180 / 270) = 20 px; text already narrower than 180 px is left as is.
        if ((button.getWidth() - padding) < bounds.width()) {
            float newSize = button.getTextSize() * ((float)(button.getWidth() - padding) / bounds.width());
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }

    /**
     * The index i is compared with getCorrectAnswer, so the correct answer is a zero-based
     * position in getAnswers(), matching the order the buttons are built in showQuestion.
     */
    private View.OnClickListener createAnswerClickListener(final int i) {
        return view -> {
            // Set first so that a redraw after this point shows the answered state and the filter
            // pickers stay locked while the vote is pending.
            mHasAnswered = true;

            // Every answer button is disabled so a second tap cannot run this flow again.
            disableButtons();

            int idResultado;
            int idSonido;

            if (i == mQuestion.getCorrectAnswer()) {
                idResultado = R.id.answer_correct_textview;
                idSonido = R.raw.sfx_correcto;
            } else {
                // On a wrong pick that button turns red and the correct one green below; on a
                // right pick only the correct button changes.
                markWrongAnswer(i);
                idResultado = R.id.answer_incorrect_textview;
                idSonido = R.raw.sfx_incorrecto;
            }

            markCorrectAnswer(mQuestion.getCorrectAnswer());

            mSoundManager.play(idSonido);

            // Starts a chain: the result animation's end calls animateAnswersOut, and the last
            // answer's exit calls showAnsweredState.
            showQuestionResult(idResultado);
        };
    }

    /**
     * Countries the configuration allows for the current language; fills the country picker.
     */
    private List<Country> getCountriesForLanguage() {
        return factoryConfiguration.getCountriesFor(mSelectedLanguage);
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> createCountrySelectedListener() {
        // Picking the current country does nothing; otherwise the choice is persisted, the bar
        // redrawn and a new question fetched for the new pair.
        return country -> {
            if (!country.getCountry().equals(mSelectedCountry)) {
                mSelectedCountry = country.getCountry();
                QuestionsFactoryUtils.getInstance(getAppContext()).saveRateCountry(mSelectedCountry);

                updateFilterBar();
                fetchQuestion();
                PreguntadosAnalytics.trackContentChangeRegion(getContext(), "rate");
            }
        };
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> createLanguageSelectedListener() {

        return language -> {
            // A new language resets the country to GX, the same fallback applyFactoryConfiguration
            // uses when a country is not available for a language, and both values are persisted
            // before the refetch.
            if (!language.getLanguage().equals(mSelectedLanguage)) {

                mSelectedLanguage = language.getLanguage();
                mSelectedCountry = Country.GX;

                QuestionsFactoryUtils.getInstance(getAppContext()).saveRateLanguage(mSelectedLanguage);
                QuestionsFactoryUtils.getInstance(getAppContext()).saveRateCountry(mSelectedCountry);


                updateFilterBar();
                fetchQuestion();
                PreguntadosAnalytics.trackContentChangeLanguage(getContext(), "rate");
            }
        };
    }

    /**
     * Resolves the filter pair in steps. Example: a stored language that is disabled becomes EN.
     * With no stored country, the country comes from the user's nationality, or GX without one. If
     * the resulting country is not available for the language, it becomes GX.
     */
    private void applyFactoryConfiguration(QuestionFactoryConfiguration factoryConfiguration) {
        this.factoryConfiguration = factoryConfiguration;

        QuestionsFactoryUtils utils = QuestionsFactoryUtils.getInstance(getAppContext());
        mSelectedLanguage = utils.getRateLanguage();
        mSelectedCountry = utils.getRateCountry();

        if (!isLanguageEnabled(mSelectedLanguage)) {
            mSelectedLanguage = Language.EN;
        }
        // A null stored country is the only case where nationality is consulted; a stored country
        // is kept as is until the availability check below.
        if (mSelectedCountry == null) {
            if (null != mCredentialsManager.getNationality()) {
                mSelectedCountry = CountryResourceMapper
                        .getByString(mCredentialsManager.getNationality().name()).getCode();
            } else {
                mSelectedCountry = Country.GX;
            }
        }

        // After the EN fallback, the language can only still be disabled if EN itself is; either
        // failed check resets the country to GX.
        if (!isLanguageEnabled(mSelectedLanguage) || !isCountryAvailableOnLanguage()) {
            mSelectedCountry = Country.GX;
        }
        // Written back so later fetches and the next visit start from the resolved pair rather
        // than the raw stored one.
        utils.saveRateCountry(mSelectedCountry);
        utils.saveRateLanguage(mSelectedLanguage);
    }

    /**
     * Caches the views before wiring listeners and calling afterViews, because afterViews may call
     * updateFilterBar and fetchQuestion, which use these fields.
     */
    private void bindViews(View v) {
        questionView = (QuestionView) v.findViewById(R.id.question_view);
        imageLoadingProgressBar = (ProgressBar) v.findViewById(R.id.question_image_loading);
        rateQuestionSwitcher = (ViewSwitcher) v.findViewById(R.id.rate_question_switcher);
        rateQuestionSkipButton = v.findViewById(R.id.rate_question_skip_button);
        mistakeButton = (CustomLinearButton) v.findViewById(R.id.rate_question_vote_button_mistake);
        dislikeButton = (CustomLinearButton) v.findViewById(R.id.rate_question_vote_button_dislike);
        likeButton = (CustomLinearButton) v.findViewById(R.id.rate_question_vote_button_like);
        noQuestionsMessage = v.findViewById(R.id.rate_question_no_questions_message);
        languageButton = (CustomFontTextView) v.findViewById(R.id.questions_factory_bar_language_button);
        countryButton = (ImageView) v.findViewById(R.id.questions_factory_bar_country_button);

        setupClickListeners();
        afterViews();
    }

    private boolean isLanguageEnabled(Language language) {
        return factoryConfiguration.isLanguageEnabled(language);
    }

    private boolean isCountryAvailableOnLanguage() {
        return factoryConfiguration.isCountryAvailableOnLanguage(mSelectedCountry, mSelectedLanguage);
    }

    /**
     * A question already held (restored from saved state) is redrawn; otherwise a new one is
     * fetched for the freshly resolved pair.
     */
    private void onFactoryConfigurationLoaded(QuestionFactoryConfiguration questionFactoryConfiguration) {
        applyFactoryConfiguration(questionFactoryConfiguration);
        updateFilterBar();
        if (mQuestion != null) {
            showQuestion(mQuestion);
        } else {
            fetchQuestion();
        }
    }

    /**
     * Builds the post-answer screen. The subtitle changes, the buttons switcher flips to its next
     * child, the author and translator views are filled and the vote container is shown. Called at
     * the end of the answer animations and from showQuestion when redrawing an answered question.
     */
    private void showAnsweredState(View view) {
        TextView title = (TextView) view.findViewById(R.id.rate_question_answer_subtitle);
        title.setText(getString(R.string.rate_question));

        ViewSwitcher viewSwitcher = (ViewSwitcher) view.findViewById(R.id.rate_question_buttons_switcher);
        viewSwitcher.showNext();

        View authorsView = getView().findViewById(R.id.question_authors);
        QuestionAuthorPopulator authorPopulator = new QuestionAuthorPopulator();
        authorPopulator.populateViews(this, authorsView, mQuestion.getAuthor(), mQuestion.getTranslator());

        View buttonsContainer = view.findViewById(R.id.vote_buttons_container);
        buttonsContainer.setVisibility(View.VISIBLE);

        // Staggered entry: with four ids the delays are 0, 150, 300 and 450 ms.
        for (int i = 0; i < voteButtonsId.length; i++) {
            final View buttonView = view.findViewById(voteButtonsId[i]);
            Animation buttonIn = PreguntadosAnimations.getVoteButtonAnimationIn();
            buttonIn.setStartOffset(i * ANIMATION_OFFSET);

            buttonIn.setAnimationListener(new Animation.AnimationListener() {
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

            buttonView.startAnimation(buttonIn);
        }
    }

    /**
     * Relies on buttons tagged 0 to size-1 for the same mQuestion, as built by showQuestion.
     */
    private void disableButtons() {
        for(int i = 0; i < mQuestion.getAnswers().size(); i++) {
            getView().findViewWithTag(sButtonTag + i).setEnabled(false);
        }
    }

    private void setViewBackground(View view, int drawableResId) {
        view.setBackground(getResources().getDrawable(drawableResId));
    }

    /**
     * Vote, skip and picker buttons are wired here; answer buttons get their listeners when
     * showQuestion builds them.
     */
    private void setupClickListeners() {
        likeButton.setOnClickListener(v -> rateQuestionVoteButtonLikeClicked());
        dislikeButton.setOnClickListener(v -> rateQuestionVoteButtonDislikeClicked());
        mistakeButton.setOnClickListener(v -> rateQuestionVoteButtonMistakeClicked());
        rateQuestionSkipButton.setOnClickListener(v -> rateQuestionSkipButtonClicked());
        languageButton.setOnClickListener(view -> onLanguageButtonClicked());
        countryButton.setOnClickListener(view -> onCountryButtonClicked());
    }


    /**
     * After answering, the pickers stay closed; a filter change triggers fetchQuestion, which
     * would replace the question being voted on.
     */
    void onCountryButtonClicked() {
        if (!mHasAnswered) {
            showCountryPicker();
        }
    }

    void onLanguageButtonClicked() {
        if (!mHasAnswered) {
            showLanguagePicker();
        }
    }

    /**
     * Turned off when a vote is sent; only onFailedSending turns them back on, while success
     * animates them away.
     */
    private void setVoteButtonsEnabled(boolean enabled) {
        likeButton.setEnabled(enabled);
        dislikeButton.setEnabled(enabled);
        mistakeButton.setEnabled(enabled);
    }


    public static Fragment getNewFragment() {
        return new RateQuestionAnswerFragment();
    }

    @Override
    public RateQuestionCallbacks getDummyCallbacks() {
        return new RateQuestionCallbacks() {

            @Override
            public void onReportQuestionButtonPressed(QuestionDTO reportedQuestion, Language selectedLanguage) {
            }

            @Override
            public void onQuestionVoted(QuestionRatingDTO rating, ISendTaskListener sendTaskListener) {
            }

            @Override
            public void onExitButtonPressed() {
            }

            @Override
            public void onVoteButtonAnimationEnd() {
            }

            @Override
            public void onChangeStatusBarColor(int colorResource) {
            }

        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, unlike the dependencies in onCreateView, which are
        // recreated with each view.
        fetchQuestionFactoryConfig = QuestionFactoryConfigComponentsCreator.createFetchQuestionFactoryConfigAction(getAppContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.rate_question_answer_fragment, container, false);
        TextView title = (TextView) v.findViewById(R.id.category_name);
        title.setText(R.string.rate);

        mImageDownloader = new GlideImagesDownloader(getContext());
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getAppContext());

        mSoundManager = SoundManagerFactory.create();
        mCategoryMapper = CategoryMapperFactory.provide();
        mCredentialsManager = CredentialManagerFactory.provide();

        // Restores fields only. factoryConfiguration is not saved, so afterViews fetches it again
        // and applyFactoryConfiguration re-reads language and country from stored preferences.
        // mQuestion and mHasAnswered then decide what gets redrawn.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cleared in onDestroyView; clearing here covers the fragment being destroyed as a
        // whole.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending configuration fetch so its result cannot reach views that no longer
        // exist.
        compositeDisposable.clear();
    }

    @Override
    public void onFailedSending() {
        setVoteButtonsEnabled(true);
    }

    @Override
    public void onFinishedSending() {
        // Vote views animate out with the same stagger as they came in. Only the last one's end
        // calls onVoteButtonAnimationEnd, so the host advances once, after every view has left.
        View buttonsContainer = getView().findViewById(R.id.vote_buttons_container);

        for (int i = 0; i < voteButtonsId.length; i++) {
            final View buttonView = buttonsContainer.findViewById(voteButtonsId[i]);
            Animation buttonOut = PreguntadosAnimations.getVoteButtonAnimationOut();
            buttonOut.setStartOffset(i * ANIMATION_OFFSET);

            if (i == voteButtonsId.length -1) {
                buttonOut.setAnimationListener(new Animation.AnimationListener() {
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

            buttonView.startAnimation(buttonOut);
        }
        // Any image still loading is cancelled and the answered flag cleared before the next
        // question arrives.
        mImageDownloader.cancel();
        mHasAnswered = false;
    }

    @Override
    public void onImageDownloadSuccess(Bitmap image) {
        // The question text is restored here because onMediaDownloadStarted blanks it while the
        // image loads.
        questionView.setQuestionImageBitmap(image);
        questionView.setQuestion(mQuestion.getText());
        imageLoadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMediaDownloadFailure() {
        imageLoadingProgressBar.setVisibility(View.GONE);
        questionView.setQuestion(mQuestion.getText());
        rateQuestionSkipButtonClicked();
    }

    @Override
    public void onMediaDownloadStarted() {
        // Blanks the text set by loadQuestionImage until success or failure sets it again.
        questionView.setQuestion("");
        imageLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only these fields survive recreation; the configuration, pickers and their lists are
        // rebuilt afterwards.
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
     * The list is refilled from the current language on every open because the available countries
     * depend on it. GX is added at the front after the dialog is built with this list, and
     * refreshData runs before show.
     */
    private void showCountryPicker() {
        if (mCountryItems == null) {
            mCountryItems = new ArrayList<>();
        }

        mCountryItems.clear();

        for (Country country : getCountriesForLanguage()) {
            mCountryItems.add(new PickerItemCountry(country));
        }

        mCountriesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_region), mCountryItems, createCountrySelectedListener(), true);
        mCountryItems.add(0, new PickerItemCountry(Country.GX));

        mCountriesPicker.refreshData();
        mCountriesPicker.show();
    }

    private void hideLoading() {
            FragmentUtils.showLoadingDialog(this, false);
    }

    /**
     * Language items and the dialog are built once per fragment instance; the language list comes
     * from the configuration and does not depend on the current selection.
     */
    private void showLanguagePicker() {
        if (mLanguageItems == null) {
            mLanguageItems = new ArrayList<>();

            Stream
                    .of(factoryConfiguration.getLanguagesPerCountryList())
                    .forEach(language -> mLanguageItems.add(new PickerItemLanguage(language)));

        }

        if (mLanguagesPicker == null) {
            mLanguagesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_language), mLanguageItems, createLanguageSelectedListener(), true);
        }

        mLanguagesPicker.show();
    }

    /**
     * Shows child 0 with the spinner and hides any no-questions message left from an earlier
     * fetch.
     */
    private void showQuestionLoading() {
        rateQuestionSwitcher.setDisplayedChild(LOADING_VIEW);
        getView().findViewById(R.id.rate_question_loading).setVisibility(View.VISIBLE);
        noQuestionsMessage.setVisibility(View.GONE);
    }

    /**
     * Draws a question. It wires the back button, colours the header by category and passes the
     * same colour to the host for the status bar, switches to child 1 and starts the image load.
     * It then rebuilds either the answered state or one answer button per answer. The filter bar
     * is refreshed last.
     */
    private void showQuestion(final QuestionDTO question) {
        View v = getView();

        v.findViewById(R.id.backButton).setOnClickListener(v1 -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        TextView categoryName = (TextView) v.findViewById(R.id.category_name);
        categoryName.setText(getString(mCategoryMapper.getByCategory(question.getCategory()).getNameResource()));
        v.findViewById(R.id.category_name)
                .setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource()));
        mCallbacks.onChangeStatusBarColor(mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource());

        rateQuestionSwitcher.setDisplayedChild(QUESTION_VIEW);

        loadQuestionImage(question);

        if (mHasAnswered) {
            showAnsweredState(v);
        } else {
            mSoundManager.play(R.raw.sfx_pregunta_aparicion);

            ViewGroup mAnswersContainer = (ViewGroup) v.findViewById(R.id.answers_container);
            // Drops the previous question's buttons so each tag exists only once in the container.
            mAnswersContainer.removeAllViews();

            for (int i = 0; i < question.getAnswers().size(); i++) {
                View buttonContainer = getActivity().getLayoutInflater().inflate(R.layout.game_question_answer_button_layout, mAnswersContainer, false);
                final Button button = (Button) buttonContainer.findViewById(R.id.answer_button);
                buttonContainer.setTag(sButtonContainerTag + i);
                button.setText(question.getAnswers().get(i));
                button.setTag(sButtonTag + i);
                button.setOnClickListener(createAnswerClickListener(i));
                mAnswersContainer.addView(buttonContainer);
                animateAnswerIn(buttonContainer, i);
            }
        }

        updateFilterBar();
    }

    /**
     * Each answer slides out with a stagger; only the last one's end shows the vote state, so it
     * appears once, after all answers are gone.
     */
    private void animateAnswersOut() {
        for (int i = 0; i < mQuestion.getAnswers().size(); i++) {
            View buttonContainer = getView().findViewWithTag(sButtonContainerTag + i);
            Animation buttonOut = PreguntadosAnimations.getAnswerAnimationOut();
            buttonOut.setStartOffset(i * ANIMATION_OFFSET);

            if (i == mQuestion.getAnswers().size() -1) {
                buttonOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showAnsweredState(getView());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            buttonContainer.startAnimation(buttonOut);
        }
    }

    /**
     * Reuses the loading child with the spinner INVISIBLE, which keeps its space; the message is
     * shown only when noQuestions is true.
     */
    private void showNoQuestionsState(boolean noQuestions){
        rateQuestionSwitcher.setDisplayedChild(LOADING_VIEW);
        getView().findViewById(R.id.rate_question_loading).setVisibility(View.INVISIBLE);
        if(noQuestions){
            noQuestionsMessage.setVisibility(View.VISIBLE);
        } else {
            noQuestionsMessage.setVisibility(View.GONE);
        }
    }

    /**
     * The flag and its content description come from mSelectedCountry. The language label changes
     * only when the mapper has an entry for mSelectedLanguage, otherwise the previous text stays.
     */
    private void updateFilterBar() {
        View v = getView();
        View cb = v.findViewById(R.id.questions_factory_bar_country_button);
        cb.setContentDescription(getString(CountryResourceMapper.getByCode(mSelectedCountry).getNameResource()));
        ((ImageView) cb).setImageResource(CountryResourceMapper.getByCode(mSelectedCountry).getFlagResource());

        LanguageResourceMapper languageMapper = LanguageResourceMapper.getByCode(mSelectedLanguage);
        if (languageMapper != null) {
            TextView lb = (TextView) v.findViewById(R.id.questions_factory_bar_language_button);
            lb.setText(languageMapper.getNameResource());
        }
    }

    /**
     * Each answer button is disabled while sliding in and enabled when its animation ends, so it
     * cannot be tapped in motion. Its text is fitted as the animation starts.
     */
    private void animateAnswerIn(View buttonContainer, int index) {

        final Button button = (Button) buttonContainer.findViewById(R.id.answer_button);
        Animation buttonIn = PreguntadosAnimations.getAnswerAnimationIn();
        buttonIn.setStartOffset(index * ANIMATION_OFFSET);

        buttonIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fitButtonText(button);
                button.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                button.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        buttonContainer.startAnimation(buttonIn);
    }

    /**
     * Makes the chosen result text visible and animates its container; the animation's end starts
     * the answers' exit.
     */
    private void showQuestionResult(int idResultado) {
        OutlineTextView resultado = (OutlineTextView) getView().findViewById(idResultado);

        Animation questionResultEntry = PreguntadosAnimations.getQuestionResultAnimation();

        questionResultEntry.setAnimationListener(new Animation.AnimationListener() {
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

        resultado.setVisibility(View.VISIBLE);

        getView().findViewById(R.id.game_question_result_textview_container).startAnimation(questionResultEntry);
    }

    private void showLoading() {
            FragmentUtils.showLoadingDialog(this, true);
    }

    /**
     * The text is set before the download starts; the downloader then reports through the three
     * MediaDownloadListener methods above.
     */
    private void loadQuestionImage(QuestionDTO question) {
        questionView.setQuestion(question.getText());
        mImageDownloader.downloadFrom(question, this);
    }

    private void markCorrectAnswer(int correctAnswer) {
        // Found by tag; the cast requires the answer button layout to use CustomFontButton.
        final CustomFontButton button = (CustomFontButton) getView().findViewWithTag(sButtonTag + correctAnswer);
        setViewBackground(button, R.drawable.selector_button_green);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    private void markWrongAnswer(int wrongAnswer) {
        final CustomFontButton button = (CustomFontButton) getView().findViewWithTag(sButtonTag + wrongAnswer);
        setViewBackground(button, R.drawable.selector_button_red);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Guards the loading dialog calls made from the Rx chain, so they only run while the fragment
     * is attached.
     */
    private void runIfAdded(Runnable runnable) {
        if (isAdded()) {
            runnable.run();
        }
    }

    /**
     * Disables skip and vote buttons, cancels the image and asks the host to advance through the
     * same callback a finished vote uses. The skip button is re-enabled in the next fetch's
     * onPostExecute.
     */
    public void rateQuestionSkipButtonClicked() {
        rateQuestionSkipButton.setEnabled(false);
        setVoteButtonsEnabled(false);
        mImageDownloader.cancel();
        mCallbacks.onVoteButtonAnimationEnd();
    }

    public void rateQuestionVoteButtonLikeClicked() {
        setVoteButtonsEnabled(false);
        // The rating carries the question id, the selected language, the vote and the question
        // type. The host sends it and reports back through onFinishedSending or onFailedSending.
        QuestionRatingDTO questionRating = new QuestionRatingDTO(mQuestion.getId(), mSelectedLanguage, Vote.POSITIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(questionRating, this);
    }

    public void rateQuestionVoteButtonDislikeClicked() {
        setVoteButtonsEnabled(false);
        QuestionRatingDTO questionRating = new QuestionRatingDTO(mQuestion.getId(), mSelectedLanguage, Vote.NEGATIVE, mQuestion.getQuestionType());
        mCallbacks.onQuestionVoted(questionRating, this);
    }

    public void rateQuestionVoteButtonMistakeClicked() {
        // Does not disable any buttons; the host handles the report with the question and the
        // selected language.
        mCallbacks.onReportQuestionButtonPressed(mQuestion, mSelectedLanguage);
    }

    private void restoreState(Bundle savedInstanceState) {
        mHasAnswered = savedInstanceState.getBoolean(HAS_ANSWERED_KEY);
        mQuestion = (QuestionDTO) savedInstanceState.getSerializable(QUESTION_KEY);
        mSelectedLanguage = (Language) savedInstanceState.getSerializable(SELECTED_LANGUAGE_KEY);
        mSelectedCountry = (Country) savedInstanceState.getSerializable(SELECTED_COUNTRY);
        mReportedQuestion = (QuestionRatingDTO) savedInstanceState.getSerializable(REPORTED_QUESTION_KEY);
    }

    private void fetchFactoryConfiguration() {
        // Fetches the configuration and builds it with GetQuestionFactoryConfig::build on the
        // shared schedulers. The loading dialog shows on subscribe and hides when the chain ends
        // either way. A failure leaves the screen through onExitButtonPressed.
        compositeDisposable.add(fetchQuestionFactoryConfig
                .invoke()
                .flatMap(GetQuestionFactoryConfig::build)
                .compose(RXUtils.applySingleSchedulers())
                .doFinally(() -> runIfAdded(this::hideLoading))
                .doOnSubscribe(disposable -> runIfAdded(this::showLoading))
                .subscribe(this::onFactoryConfigurationLoaded, error -> mCallbacks.onExitButtonPressed()));
    }

    private void fetchQuestion() {
        // Shows the loading child, then fetches a question for the current language and country in
        // the background.
        showQuestionLoading();
        new AuthDialogErrorManagedAsyncTask<RateQuestionAnswerFragment, QuestionDTO>() {

            @Override
            public QuestionDTO doInBackground() throws Exception {
                return questionsFactoryRetrofitService.getQuestionToRate(mSelectedLanguage, mSelectedCountry);
            }

            @Override
            protected void onException(RateQuestionAnswerFragment owner, Exception e) {
                // 416: there are no more questions left to rate
                if (((PreguntadosException) e).getCode() == 416) {
                    // After the dialog, the screen switches to the no-questions state; other
                    // errors go to the base class handling.
                    AcceptDialogFragment noMoreQuestionsDialog = NoMoreQuestionsDialog.getDialog(owner.getAppContext());
                    noMoreQuestionsDialog.setTargetFragment(owner, 0);
                    noMoreQuestionsDialog.show(owner.getActivity().getSupportFragmentManager(), "");
                    showNoQuestionsState(true);
                } else {
                    super.onException(owner, e);
                }
                // Runs in both error branches, so the bar shows the pair the failed fetch used.
                updateFilterBar();
            }

            @Override
            protected void onPostExecute(final RateQuestionAnswerFragment owner, QuestionDTO result) {
                super.onPostExecute(owner, result);

                // Stored before showQuestion because the answer listeners and image callbacks read
                // mQuestion rather than the result.
                mQuestion = result;
                showQuestion(result);
                rateQuestionSkipButton.setEnabled(true);
            }

        }.execute(this);
    }

    void afterViews() {
        // Cases: with no configuration it is fetched, and its loaded handler draws a held question
        // or fetches one. With a configuration but no question, the bar is refreshed and a
        // question fetched. With both, nothing further starts here.
        compositeDisposable = new CompositeDisposable();
        if (factoryConfiguration == null) {
            fetchFactoryConfiguration();
        } else if (mQuestion == null) {
            updateFilterBar();
            fetchQuestion();
        }
    }
}
