/*
 * Lets the user edit a question held in a UserFactoryTranslationStatDTO and send it back with
 * updateRejectedQuestion. getNewFragment packs the question and configuration into the arguments.
 * onCreate reads the question and seeds the selected category, country and language. onCreateView
 * fills the question text, image and four answer fields, and onViewCreated draws the header and
 * wires the bar and OK buttons. Picker dialogs change the shared selection fields, and each pick
 * redraws the header and answer limits through updateHeaderViews. On OK the input is checked
 * against the language's minimum lengths, rebuilt into a FactoryQuestionDTO and sent on a
 * background task, after which the host is told through Callbacks.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.CountryResourceMapper;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.dto.FactoryQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.TranslationDTO;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.preguntados.category.mapper.IQuestionCategoryMapper;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.MediaDownloadListener;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.widget.picker.ItemPickerDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemCategory;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemCountry;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemLanguage;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Relies on the base class for mSelectedCategory, mSelectedLanguage, mConfig, mCategoryMapper,
 * mQuestionEditView and mCallbacks; this class adds country selection, the four answer fields and
 * the submit path.
 */
public class StatisticsQuestionsEditFragment extends QuestionsEditFragment<StatisticsQuestionsEditFragment.Callbacks> implements MediaDownloadListener {

    private static final String QUESTION_KEY = "question_key";
    /**
     * These tags take a 1-based answer number, so answer 1 becomes
     * statistics_question_edit_answer_1. They are turned into view ids by resource name with
     * getIdentifier, so the layout ids for answers 1 to 4 must follow these patterns.
     */
    private static final String ANSWERS_CONTAINER_TAG = "statistics_question_answer_container_%d";
    private static final String ANSWERS_TAG = "statistics_question_edit_answer_%d";
    private static final String ANSWERS_REMAINING_CHARACTERS_TAG = "statistics_question_remaining_characters_%d";

    /**
     * Question being edited, read from the fragment arguments in onCreate; its ids, answers,
     * correct index and origin drive both the form and the update that is sent.
     */
    protected UserFactoryTranslationStatDTO mQuestionDTO;

    /**
     * Saved in onSaveInstanceState under SELECTED_COUNTRY_KEY and restored in onCreate before
     * afterInject, which only fills it while it is still null.
     */
    protected Country mSelectedCountry;
    private final String SELECTED_COUNTRY_KEY = "selected_country";

    /**
     * Picker lists and dialogs are created on first use. The category and language ones are then
     * reused, while the country ones are rebuilt every time the picker opens.
     */
    private List<PickerItemLanguage> mLanguageItems;
    private List<PickerItemCategory> mCategoryItems;
    private List<PickerItemCountry> mCountryItems;

    private ItemPickerDialog<PickerItemCategory> mCategoriesPicker;
    private ItemPickerDialog<PickerItemCountry> mCountriesPicker;
    private ItemPickerDialog<PickerItemLanguage> mLanguagesPicker;
    private PreguntadosImagesDownloader mPreguntadosImagesDownloader;
    /**
     * The four answer fields in answer order, filled in onCreateView; updateAnswerFilters reads
     * them, so it must not run before the view is created.
     */
    private EditText[] mAnswersEditText;

    private QuestionsFactoryRetrofitService questionsFactoryRetrofitService;

    @Override
    public Callbacks getDummyCallbacks() {
        return () -> {
            //do nothing
        };
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemCategory> createCategorySelectedListener() {
        // Besides redrawing the header, recolours the status bar with the new category's header
        // colour, so the two stay in step.
        return item -> {
            mSelectedCategory = item.getCategory();
            updateHeaderViews();
            StatusBarUtils.changeStatusBarColor(getActivity(), mCategoryMapper.getByCategory(mSelectedCategory).getHeaderColorResource());
        };
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> createCountrySelectedListener() {
        return item -> {
            mSelectedCountry = item.getCountry();
            updateHeaderViews();
        };
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> createLanguageSelectedListener() {
        // Switching language resets the country to GX, because the regions offered by
        // showCountriesPicker come from mConfig.getCountriesFor for the selected language, and the
        // old country may not be among them. updateHeaderViews then also reapplies the
        // per-language answer length limits.
        return item -> {
            mSelectedLanguage = item.getLanguage();
            mSelectedCountry = Country.GX;
            updateQuestionMark();
            updateHeaderViews();
        };
    }

    /**
     * Redraws the header, OK button and selection bar from the current category, country and
     * language, then reapplies the answer filters. getView is used without a null check, so the
     * view must exist; this runs from onViewCreated and from the picker listeners.
     */
    private void updateHeaderViews() {
        View view = getView();
        IQuestionCategoryMapper category = mCategoryMapper.getByCategory(mSelectedCategory);
        view.findViewById(R.id.questions_factory_header).setBackgroundColor(getResources().getColor(category.getHeaderColorResource()));
        ImageView headerImage = (ImageView) view.findViewById(R.id.questions_factory_header_image);
        headerImage.setImageResource(mCategoryMapper.getIconByCategory(mSelectedCategory));
        headerImage.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.questions_factory_header_title)).setText(category.getNameResource());
        ((TextView) view.findViewById(R.id.questions_factory_header_title)).setTextSize(17);
        TextView okButton = (TextView) view.findViewById(R.id.questions_factory_ok_button);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(R.string.forward);
        okButton.setTextSize(12);
        ((TextView) view.findViewById(R.id.questions_factory_bar_category_button)).setText(category.getNameResource());
        ((ImageView) view.findViewById(R.id.questions_factory_bar_country_button)).setImageResource(CountryResourceMapper.getByCode(mSelectedCountry).getFlagResource());
        // The language name is set only when LanguageResourceMapper has an entry for the code;
        // otherwise the button keeps its previous text.
        LanguageResourceMapper languageButton = LanguageResourceMapper.getByCode(mSelectedLanguage);
        if (languageButton != null) {
            ((TextView) view.findViewById(R.id.questions_factory_bar_language_button)).setText(languageButton.getNameResource());
        }
        updateAnswerFilters();
    }

    /**
     * Builds the update only after validateInput passes. The question keeps the DTO's id and the
     * translation keeps its translation id. Both carry one-element lists: the single selected
     * country and the single translation holding the four answers.
     */
    private void submitEditedQuestion() {
        if (validateInput()) {
            FactoryQuestionDTO question = new FactoryQuestionDTO();
            question.setId(mQuestionDTO.getId());
            question.setCategory(mSelectedCategory);
            List<Country> countries = new ArrayList<>();
            countries.add(mSelectedCountry);
            question.setCountries(countries);

            TranslationDTO translation = new TranslationDTO();
            translation.setId(mQuestionDTO.getTranslation_id());
            translation.setLanguage(mSelectedLanguage);
            translation.setText(QuestionsFactoryUtils.capitalizeFirstCharacter(mQuestionEditView.getQuestion(), mSelectedLanguage, true));
            List<String> answers = new ArrayList<>();
            // Answers are read back by tag in order 1 to 4, so list positions match the answer
            // positions and the DTO's zero-based correct-answer index.
            for (int i=1; i<=4; i++) {
                String answersTag = String.format(ANSWERS_TAG, i);
                EditText editText = (EditText) getView().findViewById(getResources().getIdentifier(answersTag, "id", getHostActivity().getPackageName()));
                String answerText = QuestionsFactoryUtils.capitalizeFirstCharacter(editText.getText().toString(), mSelectedLanguage, false);
                answers.add(answerText);
            }

            translation.setAnswers(answers);
            List<TranslationDTO> translations = new ArrayList<>();
            translations.add(translation);
            question.setTranslations(translations);

            // The network call runs in doInBackground. onPostExecute calls the base implementation
            // first, then notifies the host through this fragment's mCallbacks, not through the
            // fragment argument it receives.
            new AuthDialogErrorManagedAsyncTask<StatisticsQuestionsEditFragment, Void>(getString(R.string.loading)) {
                @Override
                public Void doInBackground() {
                    questionsFactoryRetrofitService.updateRejectedQuestion(question);
                    return null;
                }

                @Override
                public void onPostExecute(StatisticsQuestionsEditFragment fragment, Void parameter) {
                    super.onPostExecute(fragment, parameter);
                    StatisticsQuestionsEditFragment.this.mCallbacks.onQuestionEdited();
                }
            }.execute(this);
        }
    }

    /**
     * Each answer field gets a single LengthFilter whose maximum comes from QuestionsFactoryUtils
     * for the selected language and config. Any earlier filters are replaced, so a language change
     * alters how long an answer may be typed.
     */
    private void updateAnswerFilters() {
        for (int i=0; i<mAnswersEditText.length; i++) {
            InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(QuestionsFactoryUtils.getInstance(mAnswersEditText[i].getContext()).getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig)) };
            mAnswersEditText[i].setFilters(filters);
        }
    }

    /**
     * The six categories at mapper indices 0 to 5 are listed once, and the dialog is built once
     * and shown again on later clicks.
     */
    private void showCategoriesPicker() {
        if (mCategoryItems == null) {
            mCategoryItems = new ArrayList<>();
            mCategoryItems.add(new PickerItemCategory(mCategoryMapper, mCategoryMapper.getCategoryAtIndex(0)));
            mCategoryItems.add(new PickerItemCategory(mCategoryMapper, mCategoryMapper.getCategoryAtIndex(1)));
            mCategoryItems.add(new PickerItemCategory(mCategoryMapper, mCategoryMapper.getCategoryAtIndex(2)));
            mCategoryItems.add(new PickerItemCategory(mCategoryMapper, mCategoryMapper.getCategoryAtIndex(3)));
            mCategoryItems.add(new PickerItemCategory(mCategoryMapper, mCategoryMapper.getCategoryAtIndex(4)));
            mCategoryItems.add(new PickerItemCategory(mCategoryMapper, mCategoryMapper.getCategoryAtIndex(5)));
        }

        if (mCategoriesPicker == null) {
            mCategoriesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_category), mCategoryItems, createCategorySelectedListener(), true);
        }
        mCategoriesPicker.show();
    }

    /**
     * The list is cleared and refilled on each call from the countries configured for the current
     * language, and a new dialog is built each time, so the picker follows language changes. GX is
     * put at position 0, ahead of the configured countries.
     */
    private void showCountriesPicker() {
        if (mCountryItems == null) {
            mCountryItems = new ArrayList<>();
        }

        mCountryItems.clear();

        for (Country country : mConfig.getCountriesFor(mSelectedLanguage)) {
            mCountryItems.add(new PickerItemCountry(country));
        }

        mCountriesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_region), mCountryItems, createCountrySelectedListener(), true);
        mCountryItems.add(0, new PickerItemCountry(Country.GX));

        mCountriesPicker.refreshData();
        mCountriesPicker.show();
    }

    /**
     * Shows an accept dialog whose text is the characters_limit plural chosen by minLength. For
     * example, 10 picks the form for 10 and puts 10 into the text. This fragment is set as the
     * dialog's target.
     */
    private void showMinLengthDialog(int minLength) {
        AcceptDialogFragment fragment = AcceptDialogFragment.newFragment(getResources().getQuantityString(R.plurals.characters_limit, minLength, minLength), getString(R.string.accept));
        fragment.setTargetFragment(this, 0);
        fragment.show(getActivity().getSupportFragmentManager(), "min_length");
    }

    /**
     * Languages are read from mConfig.getLanguagesPerCountryList once; later clicks reuse the same
     * list and dialog.
     */
    private void showLanguagesPicker() {
        if (mLanguageItems == null) {
            mLanguageItems = new ArrayList<>();
            for (Language language : mConfig.getLanguagesPerCountryList()) {
                mLanguageItems.add(new PickerItemLanguage(language));
            }
        }

        if (mLanguagesPicker == null) {
            mLanguagesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_language), mLanguageItems, createLanguageSelectedListener(), true);
        }

        mLanguagesPicker.show();
    }

    /**
     * Creates the fragment with the question and configuration stored as Serializable arguments;
     * onCreate reads the question back with QUESTION_KEY.
     */
    public static Fragment getNewFragment(QuestionFactoryConfiguration config, UserFactoryTranslationStatDTO questionDTO) {
        Fragment fragment = new StatisticsQuestionsEditFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(QUESTION_KEY, questionDTO);
        arguments.putSerializable("config", config);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Checks the question text, then answers 1 to 4, against the minimum lengths for the selected
     * language. The first field that is too short gets the dialog and focus, and checking stops.
     * Example: with an answer minimum of 3 and answer 2 holding ab, answer 1 passes, answer 2
     * fails with a dialog for 3, and answers 3 and 4 are not checked. Lengths are those of the raw
     * text, before submit capitalises it.
     */
    private boolean validateInput() {
        int minQuestionLength = QuestionsFactoryUtils.getInstance(mQuestionEditView.getContext()).getQuestionMinLengthForLanguage(mSelectedLanguage, mConfig);
        int minAnswerLength = QuestionsFactoryUtils.getInstance(mQuestionEditView.getContext()).getAnswerMinLengthForLanguage(mSelectedLanguage, mConfig);

        if (mQuestionEditView.getQuestion().length() < minQuestionLength) {
            showMinLengthDialog(minQuestionLength);
            mQuestionEditView.requestFocus();
            return false;
        }

        for (int i=1; i<=4; i++) {
            String answersTag = String.format(ANSWERS_TAG, i);
            EditText editText = (EditText) getView().findViewById(getResources().getIdentifier(answersTag, "id", getHostActivity().getPackageName()));
            if (editText.length() < minAnswerLength) {
                showMinLengthDialog(minAnswerLength);
                editText.requestFocus();
                return false;
            }
        }

        return true;
    }

    private void restoreSelectedCountry(Bundle savedInstanceState) {
        mSelectedCountry = (Country) savedInstanceState.getSerializable(SELECTED_COUNTRY_KEY);
    }

    /**
     * Category, country and language can change only when the question's origin is ORIGINAL. For
     * TRANSLATION these clicks do nothing, which matches the grayed bar drawn in onCreateView.
     */
    void onCategoryButtonClicked() {
        if (mQuestionDTO.getOrigin() == TranslationOrigin.ORIGINAL) {
            showCategoriesPicker();
        }
    }

    void onCountryButtonClicked() {
        if (mQuestionDTO.getOrigin() == TranslationOrigin.ORIGINAL) {
            showCountriesPicker();
        }
    }

    void onLanguageButtonClicked() {
        if (mQuestionDTO.getOrigin() == TranslationOrigin.ORIGINAL) {
            showLanguagesPicker();
        }
    }

    /**
     * Seeds the selection fields from the question and creates the image downloader that
     * onCreateView needs. It runs at the end of onCreate, after mQuestionDTO is read; without
     * arguments mQuestionDTO stays null and this fails, so the fragment must come from
     * getNewFragment.
     */
    void afterInject() {
        mSelectedCategory = mQuestionDTO.getCategory();
        // Only the first country of the question is edited, and submitEditedQuestion sends back a
        // single-country list. An empty country list throws here. A country and language restored
        // from saved state are kept.
        if (mSelectedCountry == null) mSelectedCountry = mQuestionDTO.getCountries().get(0);
        if (mSelectedLanguage == null) mSelectedLanguage = mQuestionDTO.getLanguage();

        mPreguntadosImagesDownloader = new GlideImagesDownloader(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved country is restored before afterInject, so its null check keeps that country
        // instead of taking the question's first one.
        if (savedInstanceState != null) {
            restoreSelectedCountry(savedInstanceState);
        }

        Bundle fragmentArguments = getArguments();
        if (fragmentArguments != null) {
            mQuestionDTO = (UserFactoryTranslationStatDTO) fragmentArguments.getSerializable(QUESTION_KEY);
        }

        // Created here so that submitEditedQuestion has a service when OK is pressed.
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getHostActivity());

        afterInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mQuestionEditView.hideButtons();

        // Text and image are loaded from the DTO only while the question field is empty, so text
        // already present is not overwritten and the image is not fetched again.
        if (TextUtils.isEmpty(mQuestionEditView.getQuestion())) {
            mQuestionEditView.setQuestion(mQuestionDTO.getText());
            mPreguntadosImagesDownloader.downloadFrom(mQuestionDTO, this);
        }

        // Answer n uses the views tagged with n, for n from 1 to 4, and
        // mQuestionDTO.getAnswers().get(n - 1), so the DTO needs at least four answers.
        mAnswersEditText = new EditText[4];
        for (int i=1; i<=4; i++) {
            String answerTag = String.format(Locale.getDefault(), ANSWERS_TAG, i);
            String remainingCharsTag = String.format(Locale.getDefault(), ANSWERS_REMAINING_CHARACTERS_TAG, i);
            String containerTag = String.format(Locale.getDefault(), ANSWERS_CONTAINER_TAG, i);
            EditText answerEditText = (EditText) view.findViewById(getResources().getIdentifier(answerTag, "id", getHostActivity().getPackageName()));
            TextView answersRemainingCharacters = (TextView) view.findViewById(getResources().getIdentifier(remainingCharsTag, "id", getHostActivity().getPackageName()));
            View answersContainer = view.findViewById(getResources().getIdentifier(containerTag, "id", getHostActivity().getPackageName()));

            answerEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // The remaining count is the language's maximum minus the current length. For
                    // example, a maximum of 40 with Paris typed shows 35. It is recomputed after
                    // every edit.
                    answersRemainingCharacters.setText(String.valueOf(QuestionsFactoryUtils.getInstance(answerEditText.getContext()).getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig) - answerEditText.length()));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Do nothing
                }
            });

            final int finalI = i;
            // Next on the keyboard, or an unspecified action with a key-down event, moves to the
            // following answer: it scrolls to that answer's container and focuses its field. On
            // the answer whose number equals the DTO's answer count (answer 4 when there are four
            // answers), the keyboard is hidden instead. Returning true consumes the action in
            // every case.
            answerEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (finalI != mQuestionDTO.getAnswers().size()) {
                        ScrollView scrollView = (ScrollView) view.findViewById(R.id.statistics_question_edit_scroll);
                        int nextAnswerIndex = finalI + 1;
                        String nextAnswerContainerTag = String.format(Locale.getDefault(), ANSWERS_CONTAINER_TAG, nextAnswerIndex);
                        String nextAnswerEditTextTag = String.format(Locale.getDefault(), ANSWERS_TAG, nextAnswerIndex);
                        View nextAnswersContainer = view.findViewById(getResources().getIdentifier(nextAnswerContainerTag, "id", getHostActivity().getPackageName()));
                        View nextAnswerEditText = view.findViewById(getResources().getIdentifier(nextAnswerEditTextTag, "id", getHostActivity().getPackageName()));
                        scrollView.smoothScrollTo(0, nextAnswersContainer.getTop());
                        nextAnswerEditText.requestFocus();
                    } else {
                        Utils.hideKeyboard(getHostActivity());
                    }
                }
                return true;
            });

            // Filled from the DTO only when empty, so text already in the field is kept.
            if (TextUtils.isEmpty(answerEditText.getText())) {
                answerEditText.setText(mQuestionDTO.getAnswers().get(i - 1));
            }
            answersRemainingCharacters.setText(String.valueOf(QuestionsFactoryUtils.getInstance(answersRemainingCharacters.getContext()).getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig) - answerEditText.length()));

            // getCorrectAnswer is zero-based, so a value of 2 paints the third answer's container
            // green with white text.
            int answerIndex = i - 1;
            if (answerIndex == mQuestionDTO.getCorrectAnswer()) {
                answersContainer.setBackgroundResource(R.drawable.button_green_background);
                answerEditText.setTextColor(getResources().getColor(R.color.white));
                answersRemainingCharacters.setTextColor(getResources().getColor(R.color.white));
            }

            // Translated questions get a grayed bar. The country button is an image, so only the
            // two text buttons change colour.
            if (mQuestionDTO.getOrigin() == TranslationOrigin.TRANSLATION) {
                view.findViewById(R.id.questions_factory_bar).setBackgroundColor(getResources().getColor(R.color.grayDark));
                ((TextView) view.findViewById(R.id.questions_factory_bar_category_button)).setTextColor(getResources().getColor(R.color.grayLight));
                ((TextView) view.findViewById(R.id.questions_factory_bar_language_button)).setTextColor(getResources().getColor(R.color.grayLight));
            }

            mAnswersEditText[answerIndex] = answerEditText;
        }

        return view;
    }

    @Override
    public void onImageDownloadSuccess(Bitmap image) {
        // The download can end after the fragment has been removed.
        if (!isAdded()) return;
        mQuestionEditView.setQuestionImageBitmap(image);
        // Hides the loading dialog that onMediaDownloadStarted showed in the child fragment
        // manager.
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
    }

    @Override
    public void onMediaDownloadFailure() {
        // As with success, the result is ignored once the fragment is no longer added. Otherwise
        // the loading dialog is hidden and a generic error toast is shown.
        if (!isAdded()) return;
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMediaDownloadStarted() {
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the country is saved here; restoreSelectedCountry reads it back in onCreate.
        outState.putSerializable(SELECTED_COUNTRY_KEY, mSelectedCountry);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because updateHeaderViews uses getView, which
        // returns the view only after onCreateView has returned.
        updateHeaderViews();

        view.findViewById(R.id.questions_factory_bar_category_button).setOnClickListener(clickedView -> StatisticsQuestionsEditFragment.this.onCategoryButtonClicked());
        view.findViewById(R.id.questions_factory_bar_country_button).setOnClickListener(clickedView -> StatisticsQuestionsEditFragment.this.onCountryButtonClicked());
        view.findViewById(R.id.questions_factory_bar_language_button).setOnClickListener(clickedView -> StatisticsQuestionsEditFragment.this.onLanguageButtonClicked());

        // Validation and the network call both happen inside submitEditedQuestion.
        view.findViewById(R.id.questions_factory_ok_button).setOnClickListener(clickedView -> submitEditedQuestion());
    }

    /**
     * Implemented by the host to learn that the edited question was sent; onQuestionEdited runs
     * from onPostExecute of the update task.
     */
    public interface Callbacks {

        void onQuestionEdited();
    }
}
