/*
 * Runs a screen where the user writes a trivia question with one correct and three wrong answers,
 * picks a category, region and language, and submits it. onCreate calls init for the credentials,
 * the service and the tracker, then chooses the starting language and country. onCreateView wires
 * the four answer fields before updateViewWithSelection runs, because that method reapplies length
 * filters through mAnswersEditText. The picker listeners change the shared selection fields and
 * refresh the header and bar. The OK button validates lengths against per-language limits from
 * mConfig, builds a SuggestedQuestionDTO with the correct answer at a random index, and sends it
 * in a background task.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.questionsfactory.CountryResourceMapper;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.core.analytics.QuestionFactoryTracker;
import com.drabenex.preguntados.questionsfactory.di.QuestionFactoryServiceFactory;
import com.drabenex.preguntados.questionsfactory.dto.SuggestedQuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.preguntados.category.mapper.IQuestionCategoryMapper;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.QuestionsEditFragment;
import com.drabenex.preguntados.questionsfactory.widget.picker.ItemPickerDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemCategory;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemCountry;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemLanguage;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.utils.Utils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Edit screen for suggesting a question; the host receives Callbacks.onQuestionSent once a
 * submission completes.
 */
public class SuggestQuestionEditFragment extends QuestionsEditFragment<SuggestQuestionEditFragment.Callbacks> {

    /**
     * Remaining-character counters; index 0..3 holds answer slot 1..4, the same order as
     * mAnswersEditText.
     */
    private TextView[] mAnswersRemainingText;

    /**
     * Rebuilt on every showCountryPicker call, because the offered regions depend on the selected
     * language.
     */
    private List<PickerItemCountry> mCountryItems;
    private ItemPickerDialog<PickerItemCountry> mCountriesPicker;

    /**
     * Language list and dialog are built once and then reused.
     */
    private List<PickerItemLanguage> mLanguageItems;
    private ItemPickerDialog<PickerItemLanguage> mLanguagesPicker;
    /**
     * Category list and dialog are built lazily once and then reused.
     */
    private List<PickerItemCategory> mCategoryItems;
    private ItemPickerDialog<PickerItemCategory> mCategoriesPicker;

    /**
     * Created in init; used from the background task to post the suggestion.
     */
    private QuestionsFactoryRetrofitService questionsFactoryRetrofitService;

    /**
     * Written to the saved-instance bundle under SELECTED_COUNTRY_KEY so a restored fragment keeps
     * the region.
     */
    protected Country mSelectedCountry;

    protected CredentialsManager mCredentialsManager;

    private QuestionFactoryTracker analytics;

    /**
     * Filled in onCreateView; updateAnswerFilters and updateAllRemainingCharacters iterate over
     * it, so they need the view to exist.
     */
    private EditText[] mAnswersEditText;

    private final String SELECTED_COUNTRY_KEY = "selected_country";

    /**
     * Format pattern whose %d is 1..4; the result is resolved to a view id by name through
     * getIdentifier.
     */
    private static final String ANSWER_EDITTEXT_TAG = "statistics_question_edit_answer_%d";

    private static final String ANSWER_CONTAINER_TAG = "statistics_question_answer_container_%d";

    private static final String ANSWER_REMAINING_CHARACTERS_TAG = "statistics_question_remaining_characters_%d";

    /**
     * Implemented by the host; onQuestionSent is invoked from onPostExecute after the send
     * finishes.
     */
    public interface Callbacks {
        void onQuestionSent();
    }

    /**
     * Compares against the language-specific answer maximum from mConfig; a length equal to the
     * maximum is still valid.
     */
    private boolean isAnswerTooLong(int answerLength) {
        return answerLength > getQuestionsFactoryUtils().getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig);
    }

    /**
     * A length equal to the language-specific minimum is accepted; only strictly shorter fails.
     */
    private boolean isAnswerTooShort(int answerLength) {
        return answerLength < getQuestionsFactoryUtils().getAnswerMinLengthForLanguage(mSelectedLanguage, mConfig);
    }

    /**
     * Supplies a no-op implementation, so calling onQuestionSent on it has no effect.
     */
    @Override
    public SuggestQuestionEditFragment.Callbacks getDummyCallbacks() {
        return () -> {
        };
    }

    /**
     * The analytics event fires only when the category really changes. The header, bar and status
     * bar colour are refreshed on every pick, even a repeat pick.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemCategory> getCategoryItemSelectedListener() {
        return item -> {
            if (!item.getCategory().equals(mSelectedCategory)) {
                analytics.trackContentChangeCategory();
            }
            mSelectedCategory = item.getCategory();
            updateViewWithSelection(getView());
            StatusBarUtils.changeStatusBarColor(getActivity(), mCategoryMapper.getByCategory(mSelectedCategory).getHeaderColorResource());
        };
    }

    /**
     * init must run first because the selection logic below reads mCredentialsManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Fresh start: the language is the one last saved by a successful send, or EN if that
        // language is disabled in mConfig. The country defaults to GX.
        if (savedInstanceState == null) {
            mSelectedLanguage = QuestionsFactoryUtils.getInstance(getContext()).getSuggestLanguage();
            mSelectedCountry = Country.GX;
            if (!isSelectedLanguageEnabled()) {
                mSelectedLanguage = Language.EN;
            }
            // Example: nationality AR maps through CountryResourceMapper to its Country code. If
            // the language is disabled or that country isn't offered for it, the check below sets
            // the country back to GX.
            if (mCredentialsManager.getNationality() != null) {
                mSelectedCountry = CountryResourceMapper.getByString(mCredentialsManager.getNationality().name())
                        .getCode();
            }
            if (!isSelectedLanguageEnabled() || !isSelectedCountryAvailable()) {
                mSelectedCountry = Country.GX;
            }
        } else {
            // On restore, this method reads back only the country, using the key written in
            // onSaveInstanceState.
            mSelectedCountry = (Country) savedInstanceState.getSerializable(SELECTED_COUNTRY_KEY);
        }
    }

    /**
     * Reselecting the current region does nothing, so no refresh or tracking happens.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> getCountryItemSelectedListener() {
        return item -> {
            if (!item.getCountry().equals(mSelectedCountry)) {
                mSelectedCountry = item.getCountry();
                updateViewWithSelection(getView());
                analytics.trackContentChangeRegion("write");
            }
        };
    }

    /**
     * Region lists depend on the language, so a language change resets the country to GX. Filters
     * and counters are recomputed because the answer maximum can differ per language.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> getLanguageItemSelectedListener() {
        return item -> {
            if (!item.getLanguage().equals(mSelectedLanguage)) {
                mSelectedLanguage = item.getLanguage();
                mSelectedCountry = Country.GX;
                updateAnswerFilters();
                updateQuestionMark();
                updateViewWithSelection(getView());
                onGalleryResultHandled();
                updateAllRemainingCharacters();
                analytics.trackContentChangeLanguage("write");
            }
        };
    }

    /**
     * True when mConfig offers the selected country for the selected language.
     */
    private boolean isSelectedCountryAvailable() {
        return mConfig.isCountryAvailableOnLanguage(mSelectedCountry, mSelectedLanguage);
    }

    private boolean isSelectedLanguageEnabled() {
        return mConfig.isLanguageEnabled(mSelectedLanguage);
    }

    /**
     * Paints the header, OK button, category label, country flag and language label from the
     * current selection fields. It ends by reapplying the answer length filters, so every
     * selection change also refreshes the limits.
     */
    private void updateViewWithSelection(View rootview) {
        IQuestionCategoryMapper categoryMapper = mCategoryMapper.getByCategory(mSelectedCategory);

        rootview.findViewById(R.id.questions_factory_header)
                .setBackgroundColor(getResources().getColor(categoryMapper.getHeaderColorResource()));

        ((TextView) rootview.findViewById(R.id.questions_factory_header_title))
                .setText(categoryMapper.getNameResource());

        TextView okButton = rootview.findViewById(R.id.questions_factory_ok_button);
        okButton.setText(R.string.send);
        okButton.setVisibility(View.VISIBLE);

        ImageView headerImage = rootview.findViewById(R.id.questions_factory_header_image);
        headerImage.setImageResource(mCategoryMapper.getIconByCategory(mSelectedCategory));
        headerImage.setVisibility(View.VISIBLE);

        ((TextView) rootview.findViewById(R.id.questions_factory_bar_category_button))
                .setText(categoryMapper.getNameResource());

        ImageView countryButton = rootview.findViewById(R.id.questions_factory_bar_country_button);
        // The country's name is set as the flag's content description so the image button has a
        // spoken label.
        countryButton.setContentDescription(getString(CountryResourceMapper.getByCode(mSelectedCountry).getNameResource()));
        countryButton.setImageResource(CountryResourceMapper.getByCode(mSelectedCountry).getFlagResource());

        LanguageResourceMapper languageResourceMapper = LanguageResourceMapper.getByCode(mSelectedLanguage);
        // When no mapper exists for the language, the label keeps its previous text.
        if (languageResourceMapper != null) {
            ((TextView) rootview.findViewById(R.id.questions_factory_bar_language_button))
                    .setText(languageResourceMapper.getNameResource());
        }
        updateAnswerFilters();
    }

    /**
     * Resolves the helper through mQuestionEditView's context, so callers need the view to be
     * created.
     */
    private QuestionsFactoryUtils getQuestionsFactoryUtils() {
        return QuestionsFactoryUtils.getInstance(mQuestionEditView.getContext());
    }

    private boolean isQuestionTooLong(String question) {
        int length = getQuestionsFactoryUtils().getQuestionMaxLengthForLanguage(mSelectedLanguage, mConfig);

        return question.length() > length;
    }

    private boolean isQuestionTooShort(String question) {
        return question.length() < getQuestionsFactoryUtils().getQuestionMinLengthForLanguage(mSelectedLanguage, mConfig);

    }

    /**
     * Checks the question first, then answers 1 to 4 in order, and stops at the first failure. It
     * shows the matching dialog, moves focus to the offending field and returns false. Example:
     * with an answer minimum of 1 and an empty answer 2, the min-length dialog opens, answer 2
     * gets focus, and answers 3 and 4 are not checked.
     */
    private boolean isValidInput() {

        String question = mQuestionEditView.getQuestion();
        if (isQuestionTooShort(question)) {
            showMinLengthError(getQuestionsFactoryUtils().getQuestionMinLengthForLanguage(mSelectedLanguage, mConfig));
            mQuestionEditView.requestFocus();
            return false;
        } else if (isQuestionTooLong(question)) {
            showMaxLengthError(getQuestionsFactoryUtils().getQuestionMaxLengthForLanguage(mSelectedLanguage, mConfig));

            mQuestionEditView.requestFocus();
            return false;
        } else {
            // The answer fields are found by their formatted resource name rather than from
            // mAnswersEditText.
            for (int i = 1; i <= 4; i++) {
                String tag = String.format(Locale.US, ANSWER_EDITTEXT_TAG, i);
                EditText answer = getView().findViewById(getResources().getIdentifier(tag, "id", getContext().getPackageName()));

                if (isAnswerTooShort(answer.length())) {
                    showMinLengthError(getQuestionsFactoryUtils().getAnswerMinLengthForLanguage(mSelectedLanguage, mConfig));
                    answer.requestFocus();
                    return false;
                } else if (isAnswerTooLong(answer.length())) {
                    showMaxLengthError(getQuestionsFactoryUtils().getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig));

                    answer.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * getQuantityString picks the plural form by minLength and also formats minLength into the
     * text. The dialog targets this fragment and uses the tag "min_length".
     */
    private void showMinLengthError(int minLength) {

        final AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(
                getResources().getQuantityString(R.plurals.characters_limit, minLength, minLength),
                getString(R.string.accept));
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "min_length");
    }

    /**
     * The background step runs the image upload and the post through the callback. onPostExecute
     * then gets this fragment, which was passed to execute, and reports success.
     */
    private void sendSuggestedQuestion(final SuggestedQuestionDTO suggestedQuestion) {
        new AuthDialogErrorManagedAsyncTask<SuggestQuestionEditFragment, QuestionType>(getString(R.string.loading)) {
            @Override
            public QuestionType doInBackground() throws Exception {
                // A one-element array lets the anonymous callback hand the media type back out,
                // since a captured local must be effectively final.
                QuestionType[] mediaType = new QuestionType[1];
                uploadSuggestedImage(new UploadSuggestedImageCallback() {
                    @Override
                    public void onNoImageSelected() {
                        // Without an image, the DTO is sent with an empty media type and tracked
                        // as NORMAL.
                        suggestedQuestion.setMediaType("");
                        mediaType[0] = QuestionType.NORMAL;
                        questionsFactoryRetrofitService.sendSuggestedQuestion(suggestedQuestion);
                    }

                    @Override
                    public void onSuccess(String value) {
                        // With an image, the value passed to onSuccess becomes the media id, and
                        // the type is tracked as IMAGE.
                        suggestedQuestion.setMediaType("img");
                        mediaType[0] = QuestionType.IMAGE;
                        suggestedQuestion.setMediaId(value);
                        questionsFactoryRetrofitService.sendSuggestedQuestion(suggestedQuestion);
                    }
                });
                return mediaType[0];
            }

            @Override
            protected void onPostExecute(SuggestQuestionEditFragment suggestQuestionEditFragment, QuestionType mediaType) {
                super.onPostExecute(suggestQuestionEditFragment, mediaType);
                // Saves the language as the next default, which onCreate reads on the next fresh
                // start. Then it tracks the send, shows the thank-you toast and notifies the host.
                QuestionsFactoryUtils
                        .getInstance(suggestQuestionEditFragment.getContext())
                        .saveSuggestLanguage(mSelectedLanguage);

                analytics.trackContentSendQuestion("write", mediaType);
                suggestQuestionEditFragment.showQuestionSentMessage(suggestQuestionEditFragment);
                suggestQuestionEditFragment.mCallbacks.onQuestionSent();
            }
        }.execute(this);
    }

    /**
     * Replaces each field's whole filter array with a single LengthFilter for the current
     * language. The filter limits only new edits, so text already longer than a smaller new
     * maximum stays, and isValidInput rejects it.
     */
    private void updateAnswerFilters() {
        for (EditText editText : mAnswersEditText) {
            InputFilter[] filters = {new InputFilter.LengthFilter(QuestionsFactoryUtils.getInstance(editText.getContext())
                    .getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig))};
            editText.setFilters(filters);

        }
    }

    /**
     * Six picker entries come from mapper indices 0 to 5. The list and the dialog are created on
     * the first call only.
     */
    private void showCategoryPicker() {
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
            mCategoriesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_category),
                    mCategoryItems, getCategoryItemSelectedListener(), true);
        }

        mCategoriesPicker.show();
    }

    /**
     * The region list is cleared and refilled from mConfig for the current language, and a new
     * dialog is built around that same list object each time.
     */
    private void showCountryPicker() {
        if (mCountryItems == null) {
            mCountryItems = new ArrayList<>();
        }

        mCountryItems.clear();

        for (Country countryItem : mConfig.getCountriesFor(mSelectedLanguage)) {
            mCountryItems.add(new PickerItemCountry(countryItem));
        }

        mCountriesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_region),
                mCountryItems, getCountryItemSelectedListener(), true);

        // The global region is always offered first
        mCountryItems.add(0, new PickerItemCountry(Country.GX));
        // refreshData is called after the GX insertion and before show.
        mCountriesPicker.refreshData();
        mCountriesPicker.show();
    }

    /**
     * Entries come from mConfig's languages-per-country list in its order, and are created on the
     * first call only.
     */
    private void showLanguagePicker() {
        if (mLanguageItems == null) {
            mLanguageItems = new ArrayList<>();
            Stream.of(mConfig.getLanguagesPerCountryList()).forEach((languagePerCountry) -> mLanguageItems.add(new PickerItemLanguage(languagePerCountry)));

        }

        if (mLanguagesPicker == null) {
            mLanguagesPicker = new ItemPickerDialog<>(getActivity(), getString(R.string.select_language),
                    mLanguageItems, getLanguageItemSelectedListener(), true);
        }

        mLanguagesPicker.show();
    }

    /**
     * Gets the credentials manager, the Retrofit service and the tracker from their factories.
     * onCreate needs them before choosing the defaults.
     */
    private void init() {
        mCredentialsManager = CredentialManagerFactory.provide();
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getContext());
        analytics = QuestionFactoryServiceFactory.getTracker();

    }

    /**
     * Packs the configuration and the starting category into the arguments under the keys "config"
     * and "category".
     */
    public static Fragment getNewFragment(QuestionFactoryConfiguration config, QuestionCategory defaultCategory) {
        Fragment fragment = new SuggestQuestionEditFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        bundle.putSerializable("category", defaultCategory);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The maximum is formatted into the text. The dialog targets this fragment with the tag
     * "max_length".
     */
    private void showMaxLengthError(int maxLenght) {
        final AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(
                getResources().getString(R.string.characters_max_limit, maxLenght),
                getString(R.string.accept));
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "max_length");
    }

    /**
     * Joins the thanks and question-sent strings with a single space in a long toast.
     */
    private void showQuestionSentMessage(Fragment fragment) {
        Toast toast = Toast.makeText(getContext(), fragment.getString(R.string.thanks) + " " + fragment.getString(R.string.question_sent), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Shows the maximum minus the current length. Example: a maximum of 30 with 12 characters
     * typed shows "18". After a switch to a smaller maximum, longer existing text shows a negative
     * number.
     */
    private void updateRemainingCharacters(final EditText answerEditText, final TextView answerRemainingCharacters) {
        answerRemainingCharacters.setText(String.valueOf(QuestionsFactoryUtils.getInstance(getContext())
                .getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig) - answerEditText.length()));
    }

    /**
     * Always walks four slots, matching the array size set in onCreateView.
     */
    private void updateAllRemainingCharacters() {
        for (int position = 0; position < 4; position++) {
            updateRemainingCharacters(mAnswersEditText[position],
                    mAnswersRemainingText[position]);
        }
    }

    /**
     * The superclass inflates the layout. Each answer slot 1 to 4 then has its field, counter and
     * container looked up by formatted name, and gets its filter, counter, styling, hint, watcher
     * and IME handling. The bar buttons are wired after that, and updateViewWithSelection runs
     * last once the arrays are filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.statistics_question_edit_scroll);
        mAnswersEditText = new EditText[4];
        mAnswersRemainingText = new TextView[4];

        for (int i = 1; i <= 4; i++) {
            String tag = String.format(Locale.US, ANSWER_EDITTEXT_TAG, i);
            String remainingCharacters = String.format(Locale.US, ANSWER_REMAINING_CHARACTERS_TAG, i);

            final EditText answerEditText = (EditText) rootView.findViewById(getResources().getIdentifier(tag, "id", getContext().getPackageName()));
            final TextView answerRemainingCharacters = (TextView) rootView.findViewById(getResources().getIdentifier(remainingCharacters, "id", getActivity().getPackageName()));
            // The initial filter and counter use the language selected in onCreate. The counter
            // starts at the full maximum minus any restored text.
            InputFilter[] filters = {new InputFilter
                    .LengthFilter(QuestionsFactoryUtils.getInstance(container.getContext())
                    .getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig))};
            answerRemainingCharacters.setText(String.valueOf(QuestionsFactoryUtils.getInstance(container.getContext())
                    .getAnswerMaxLengthForLanguage(mSelectedLanguage, mConfig) - answerEditText.length()));
            answerEditText.setFilters(filters);

            // The first answer is the correct one and is highlighted
            int hintResId = -1;
            int hintColor = R.color.grayLighter;
            switch (i) {
                case 1:
                    String containerTag = String.format(Locale.US, ANSWER_CONTAINER_TAG, i);
                    rootView.findViewById(getResources().getIdentifier(containerTag, "id", getContext().getPackageName()))
                            .setBackgroundResource(R.drawable.button_green_background);
                    answerEditText.setTextColor(getResources().getColor(R.color.white));
                    answerRemainingCharacters.setTextColor(getResources().getColor(R.color.white));
                    hintResId = R.string.correct_answer;
                    hintColor = R.color.white;
                    break;
                case 2:
                    hintResId = R.string.wrong_answer_01;
                    break;
                case 3:
                    hintResId = R.string.wrong_answer_02;
                    break;
                case 4:
                    hintResId = R.string.wrong_answer_03;
                    break;
            }
            answerEditText.setHint(hintResId);
            answerEditText.setHintTextColor(getResources().getColor(hintColor));
            // Only afterTextChanged acts, so the counter updates after each edit has been applied.
            answerEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateRemainingCharacters(answerEditText, answerRemainingCharacters);
                }
            });

            // A final copy of the slot number for the editor-action lambda.
            final int position = i;
            answerEditText.setOnEditorActionListener((v, actionId, event) -> {

                // Next on slots 1 to 3 focuses the following answer and scrolls to the top of its
                // container. On slot 4 it hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (position == 4) {
                        Utils.hideKeyboard(getContext());
                    } else {
                        String nextTag = String.format(Locale.US, ANSWER_EDITTEXT_TAG, position + 1);
                        String nextContainerTag = String.format(Locale.US, ANSWER_CONTAINER_TAG, position + 1);
                        rootView.findViewById(getResources().getIdentifier(nextTag, "id", getContext().getPackageName()))
                                .requestFocus();

                        scrollView.smoothScrollTo(0, rootView.findViewById(getResources().getIdentifier(nextContainerTag, "id",
                                getContext().getPackageName())).getTop());
                    }
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false;
            });

            // While a field has focus its hint turns transparent, and the slot's own hint colour
            // comes back on blur.
            final int finalHintColor = hintColor;
            answerEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    answerEditText.setHintTextColor(getResources().getColor(R.color.transparent));
                } else {
                    answerEditText.setHintTextColor(getResources().getColor(finalHintColor));

                }
            });

            // Stores the slot at index i-1 so later loops can reach it without a lookup.
            mAnswersEditText[i - 1] = answerEditText;
            mAnswersRemainingText[i - 1] = answerRemainingCharacters;

        }
        rootView.findViewById(R.id.questions_factory_bar_category_button).setOnClickListener(v -> showCategoryPicker());
        rootView.findViewById(R.id.questions_factory_bar_country_button).setOnClickListener(v -> showCountryPicker());
        rootView.findViewById(R.id.questions_factory_bar_language_button).setOnClickListener(v -> showLanguagePicker());

        rootView.findViewById(R.id.questions_factory_ok_button).setOnClickListener(v -> questionsFactoryOkButtonClicked());

        updateViewWithSelection(rootView);

        return rootView;
    }

    /**
     * Stores the country so the restore branch of onCreate can read it back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SELECTED_COUNTRY_KEY, mSelectedCountry);
    }

    /**
     * Runs only when isValidInput passes. The question is capitalized with the flag set to true
     * and the answers with it set to false.
     */
    public void questionsFactoryOkButtonClicked() {
        if (isValidInput()) {
            SuggestedQuestionDTO suggestedQuestion = new SuggestedQuestionDTO();
            suggestedQuestion.setCategory(mSelectedCategory);
            suggestedQuestion.setCountry(mSelectedCountry);
            suggestedQuestion.setLanguage(mSelectedLanguage);

            String questionText = mQuestionEditView.getQuestion();
            String transformedQuestionText = QuestionsFactoryUtils.capitalizeFirstCharacter(questionText, mSelectedLanguage, true);

            suggestedQuestion.setQuestion(transformedQuestionText);

            List<String> answers = new ArrayList<>();

            // The three wrong answers from slots 2 to 4 are added first, in order, giving a list
            // of size 3.
            for (int i = 2; i <= 4; i++) {
                String answerTag = String.format(Locale.US, ANSWER_EDITTEXT_TAG, i);
                EditText answerEditText = getView().findViewById(getResources().getIdentifier(answerTag, "id", getContext().getPackageName()));

                String answer = answerEditText.getText().toString();

                String transformedAnswer = QuestionsFactoryUtils.capitalizeFirstCharacter(answer, mSelectedLanguage, false);
                answers.add(transformedAnswer);
            }
            // The correct answer is inserted at a random position among the wrong ones
            int position = (int) ((Math.random() * 1024) % 4);

            suggestedQuestion.setCorrectAnswer(position);
            EditText answerEditText = getView().findViewById(getResources().getIdentifier(String.format(Locale.US, ANSWER_EDITTEXT_TAG, 1), "id", getContext().getPackageName()));
            String answer = answerEditText.getText().toString();
            String transformedAnswer = QuestionsFactoryUtils.capitalizeFirstCharacter(answer, mSelectedLanguage, false);
            // Example: wrong answers [B,C,D] with position 1 give [B,A,C,D], and setCorrectAnswer
            // holds index 1 to match.
            answers.add(position, transformedAnswer);

            suggestedQuestion.setAnswers(answers);

            sendSuggestedQuestion(suggestedQuestion);
        }
    }

}
