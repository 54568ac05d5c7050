/*
 * Runs a screen for translating one fetched question and its four answers from a source language
 * into a target language, then hands the result to the host through Callbacks. getNewFragment puts
 * the configuration and starting language pair into the arguments. onCreate reads them, lets saved
 * state override the question and languages, and builds the two language pickers and the service.
 * onCreateView wires the inputs, length filters and counters, and onViewCreated either re-binds a
 * restored question or starts loadQuestion, whose result flows through updateQuestion into
 * bindQuestion and clearInputs. Picking a language stores the pair, fetches a new question and
 * refreshes the labels and limits, because every length limit depends on the target language.
 */
package com.drabenex.preguntados.questionsfactory.translatequestion;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.core.analytics.QuestionFactoryTracker;
import com.drabenex.preguntados.questionsfactory.di.QuestionFactoryServiceFactory;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.preguntados.questionsfactory.widget.SuggestQuestionEditText;
import com.drabenex.preguntados.questionsfactory.widget.picker.ItemPickerDialog;
import com.drabenex.preguntados.questionsfactory.widget.picker.PickerItemLanguage;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen where the user translates a fetched question and its four answers into the target
 * language. Config and initial languages come from the arguments, and the current question and
 * languages survive recreation through saved state.
 */
public class TranslateQuestionTranslationFragment
        extends NavigationFragment<TranslateQuestionTranslationFragment.Callbacks> {

    /**
     * These keys serve both the arguments bundle and the saved-state bundle. Because
     * restoreQuestion runs after readArguments, saved language values replace the argument values.
     */
    private static final String CONFIG_KEY = "config";
    private static final String LANGUAGE_FROM_KEY = "language_from";
    private static final String LANGUAGE_TO_KEY = "language_to";
    private static final String QUESTION_KEY = "question_key";

    /**
     * Each pattern names a view id that repeats once per answer. getDynamicId fills %d with a
     * 1-based index, so ANSWER_COPY_BUTTON_TAG with index 3 names
     * "copy_button_translation_answer_3".
     */
    private static final String ANSWER_CONTAINER_TAG = "translate_questions_answer_%d";
    private static final String ANSWER_REMAINING_CHARACTERS_TAG = "remaining_characters_answer_%d";
    private static final String ANSWER_TEXT_ORIGINAL_TAG = "text_original_answer_%d";
    private static final String ANSWER_TEXT_TRANSLATION_TAG = "text_translation_answer_%d";
    private static final String ANSWER_CLEAR_BUTTON_TAG = "clear_button_translation_answer_%d";
    private static final String ANSWER_COPY_BUTTON_TAG = "copy_button_translation_answer_%d";

    /**
     * The host implements this to receive the finished translation together with the category of
     * the translated question; getDummyCallbacks supplies a no-op version.
     */
    public interface Callbacks {
        void onQuestionTranslated(UserTranslationDTO userTranslation, QuestionCategory category);
    }

    /**
     * The shown code reads only the length of this array, which fixes the answer count at four in
     * every per-answer loop. Those loops build each id by name instead of reading the ids stored
     * here.
     */
    private static final int[] answerContainers = new int[]{R.id.translate_questions_answer_1,
            R.id.translate_questions_answer_2, R.id.translate_questions_answer_3, R.id.translate_questions_answer_4};
    /**
     * This comes from the arguments and supplies the source and target language lists plus the
     * per-language length limits, so it must be set before the loops in onCreate run.
     */
    protected QuestionFactoryConfiguration mConfig;
    protected QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    /**
     * This stays null until the first load finishes unless saved state restored it. Its answers
     * are read by index 0 to 3, so every loop here expects at least four answers.
     */
    protected QuestionDTO mQuestion;
    protected Language mLanguageFrom;
    protected Language mLanguageTo;

    private List<PickerItemLanguage> mListLanguageFrom;
    private List<PickerItemLanguage> mListLanguageTo;
    private ItemPickerDialog<PickerItemLanguage> mPickerLanguageFrom;
    private ItemPickerDialog<PickerItemLanguage> mPickerLanguageTo;
    private SuggestQuestionEditText mQuestionEditText;
    /**
     * This holds the last computed answer maximum. Every answer TextWatcher reads this field on
     * each change, so the counters follow the limit recomputed after a target-language change.
     */
    private int answerMaxLengthForLanguage;
    /**
     * onCreateView fills this array in answer order, from answer 1 at index 0 to answer 4 at index
     * 3.
     */
    private EditText[] mAnswersEditText;
    private ScrollView scrollView;
    private PreguntadosToolbar toolbar;
    private QuestionFactoryTracker analytics;

    /**
     * This acts only when a different source language is picked. It saves both languages so the
     * pair is stored together, fetches a question for the new pair, and refreshes the labels and
     * limits.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> mListenerPickerFrom = new ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage>() {
        @Override
        public void onItemSelected(PickerItemLanguage data) {
            if (!data.getLanguage().equals(mLanguageFrom)) {
                mLanguageFrom = data.getLanguage();
                QuestionsFactoryUtils.getInstance(getFragmentContext()).saveTranslateFromLanguage(mLanguageFrom);
                QuestionsFactoryUtils.getInstance(getFragmentContext()).saveTranslateToLanguage(mLanguageTo);
                loadQuestion(mLanguageFrom, mLanguageTo);
                refreshViews();
                analytics.trackContentChangeLanguage("translate_from");
            }
        }
    };

    /**
     * This ignores a pick equal to the current target or to the current source, so the target can
     * never be set to the source language here.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> mListenerPickerTo = new ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage>() {
        @Override
        public void onItemSelected(PickerItemLanguage data) {
            if (!data.getLanguage().equals(mLanguageTo) && !data.getLanguage().equals(mLanguageFrom)) {
                mLanguageTo = data.getLanguage();
                QuestionsFactoryUtils.getInstance(getFragmentContext()).saveTranslateFromLanguage(mLanguageFrom);
                QuestionsFactoryUtils.getInstance(getFragmentContext()).saveTranslateToLanguage(mLanguageTo);
                loadQuestion(mLanguageFrom, mLanguageTo);
                refreshViews();
                analytics.trackContentChangeLanguage("translate_to");
            }
        }
    };

    /**
     * This recomputes the answer limit for the target language, then resets each answer's counter
     * and filter. For example, with a limit of 60 and a field holding 12 characters, the counter
     * shows 48.
     */
    private void updateAnswersCharacterLimit(View rootView) {
        answerMaxLengthForLanguage = QuestionsFactoryUtils.getInstance(rootView.getContext())
                .getAnswerMaxLengthForLanguage(mLanguageTo, mConfig);
        for (int i = 0; i < answerContainers.length; i++) {
            EditText answerInput = (EditText) rootView.findViewById(getDynamicId(ANSWER_TEXT_TRANSLATION_TAG, i + 1));
            TextView remainingCharactersAnswer = (TextView) rootView.findViewById(getDynamicId(ANSWER_REMAINING_CHARACTERS_TAG, i + 1));
            remainingCharactersAnswer.setText(String.valueOf(answerMaxLengthForLanguage - answerInput.length()));
            applyLengthFilter(answerMaxLengthForLanguage, answerInput);
        }
    }

    /**
     * This does the same work for the question field. It looks up the question maximum twice, once
     * for the counter and once for the filter.
     */
    private void updateQuestionCharacterLimit(View rootView) {
        View questionContainer = rootView.findViewById(R.id.translate_question_translation);
        TextView remainingCharacters = (TextView) questionContainer.findViewById(R.id.remaining_characters);
        QuestionsFactoryUtils questionsFactoryUtils = QuestionsFactoryUtils.getInstance(rootView.getContext());
        remainingCharacters.setText(String.valueOf(questionsFactoryUtils
                .getQuestionMaxLengthForLanguage(mLanguageTo, mConfig) - mQuestionEditText.length()));
        applyLengthFilter(questionsFactoryUtils.getQuestionMaxLengthForLanguage(mLanguageTo, mConfig), mQuestionEditText);
    }

    /**
     * This needs an existing view. It makes the scroll area visible again, because the
     * no-more-questions path in loadQuestion may have hidden it.
     */
    private void bindQuestion(QuestionDTO question) {
        View rootView = getView();
        TextView textView = (TextView) rootView.findViewById(R.id.text_original);
        textView.setText(question.getText());
        rootView.findViewById(R.id.translation_scroll).setVisibility(View.VISIBLE);
        for (int i = 0; i < answerContainers.length; i++) {
            TextView questionAnswer = (TextView) rootView.findViewById(getDynamicId(ANSWER_TEXT_ORIGINAL_TAG, i + 1));
            // The answers are read from mQuestion rather than from the parameter. Both callers
            // keep the two equal: updateQuestion sets mQuestion first, and afterViews passes
            // mQuestion itself.
            questionAnswer.setText(mQuestion.getAnswers().get(i));
        }
        updateQuestionCharacterLimit(rootView);
        updateAnswersCharacterLimit(rootView);
    }

    /**
     * When savedState is null (first creation), the question stays null and the languages keep the
     * values read from the arguments.
     */
    private void restoreQuestion(Bundle savedState) {
        if (savedState != null) {
            mQuestion = (QuestionDTO) savedState.getSerializable(QUESTION_KEY);
            mLanguageFrom = (Language) savedState.getSerializable(LANGUAGE_FROM_KEY);
            mLanguageTo = (Language) savedState.getSerializable(LANGUAGE_TO_KEY);
        }
    }

    /**
     * setFilters replaces the whole filter array, so any earlier filter on the field, including a
     * previous length limit, is dropped rather than combined.
     */
    private void applyLengthFilter(int length, EditText editText) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    /**
     * The plural string is chosen and formatted with the same count, so a minimum of 10 selects
     * the plural form for 10 and inserts 10. The dialog's target is set to this fragment so the
     * dialog can call back to it.
     */
    private void showMinLengthDialog() {
        int minLength = QuestionsFactoryUtils.getInstance(getActivity()).getQuestionMinLengthForLanguage(mLanguageTo,
                mConfig);
        final AcceptDialogFragment dialogFragment = AcceptDialogFragment.newFragment(getResources().
                getQuantityString(R.plurals.characters_limit, minLength, minLength), getString(R.string.accept));
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "question_min_length");
    }

    /**
     * This returns a callback that does nothing, so calling onQuestionTranslated on it has no
     * effect.
     */
    @Override
    public TranslateQuestionTranslationFragment.Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onQuestionTranslated(UserTranslationDTO userTranslation, QuestionCategory questionCategory) {

            }
        };
    }

    /**
     * Language changes call this to bring the labels, counters and filters in line with the new
     * pair. It needs getView() to be non-null.
     */
    private void refreshViews() {
        View rootView = getView();
        updateLanguageLabels(rootView);
        updateQuestionCharacterLimit(rootView);
        updateAnswersCharacterLimit(rootView);
    }

    /**
     * One local variable is reused for both labels: it is first set from the source language, then
     * reassigned to the target label. LanguageResourceMapper turns each language into a string
     * resource for its name.
     */
    private void updateLanguageLabels(View rootView) {

        TextView languageTo = (TextView) rootView.findViewById(R.id.translate_language_from_textview);
        languageTo.setText(getResources().getString(
                LanguageResourceMapper.getByCode(mLanguageFrom).getNameResource()));

        languageTo = (TextView) rootView.findViewById(R.id.translate_language_to_textview);
        languageTo.setText(getResources().getString(
                LanguageResourceMapper.getByCode(mLanguageTo).getNameResource()));
    }

    /**
     * The arguments bundle is kept across recreation, so the configuration never needs to go into
     * saved state.
     */
    public static Fragment getNewFragment(QuestionFactoryConfiguration config, Language languageFrom,
                                          Language languageTo) {
        Fragment fragment = new TranslateQuestionTranslationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG_KEY, config);
        bundle.putSerializable(LANGUAGE_FROM_KEY, languageFrom);
        bundle.putSerializable(LANGUAGE_TO_KEY, languageTo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * clear question and answers input views
     */
    private void clearInputs() {

        // This empties the question field, then calls fillQuestionText so the field can refill its
        // own starting text. The four answer fields are just emptied.
        final View rootView = getView();
        final SuggestQuestionEditText textView = (SuggestQuestionEditText) rootView.findViewById(R.id.text_translation);
        textView.getEditableText().clear();
        textView.fillQuestionText();
        for (int i = 0; i < answerContainers.length; i++) {
            EditText answerText = (EditText) rootView.findViewById(getDynamicId(ANSWER_TEXT_TRANSLATION_TAG, i + 1));
            answerText.getEditableText().clear();
        }
    }

    /**
     * Without arguments, all three fields stay null.
     */
    private void readArguments() {
        final Bundle arguments = getArguments();

        if (arguments != null) {
            mConfig = (QuestionFactoryConfiguration) arguments.getSerializable(CONFIG_KEY);
            mLanguageFrom = (Language) arguments.getSerializable(LANGUAGE_FROM_KEY);
            mLanguageTo = (Language) arguments.getSerializable(LANGUAGE_TO_KEY);
        }
    }

    /**
     * Shows a loading dialog while the service fetches a question for the given pair in the
     * background. The languages are captured when this is called, not when the task finishes.
     */
    private void loadQuestion(final Language languageFrom, final Language languageTo) {
        new AuthDialogErrorManagedAsyncTask<TranslateQuestionTranslationFragment, QuestionDTO>(getString(R.string.loading)) {

            @Override
            public QuestionDTO doInBackground() {
                return questionsFactoryRetrofitService.getTranslateQuestion(languageFrom, languageTo);
            }

            // For the no-more-questions code, this shows a toast, hides the translation area and
            // clears the error flag before passing the exception to the superclass. Any other
            // exception goes straight to the superclass.
            @Override
            public void onException(final TranslateQuestionTranslationFragment ctx, final Exception exception) {
                // 416: no more questions left to translate
                if (exception instanceof PreguntadosException && (
                        ((PreguntadosException) exception).getCode() == 416)) {
                    Toast.makeText(getFragmentContext(), getString(R.string.no_more_questions_translate), Toast.LENGTH_LONG).show();
                    getView().findViewById(R.id.translation_scroll).setVisibility(View.INVISIBLE);
                    setShowError(false);
                }

                super.onException(ctx, exception);
            }

            // After the superclass's post-execution step, the result goes through updateQuestion.
            // That sets mQuestion, binds the new texts and clears the previous translations.
            @Override
            public void onPostExecute(final TranslateQuestionTranslationFragment ctx, final QuestionDTO question) {
                super.onPostExecute(ctx, question);
                updateQuestion(question);
            }
        }.execute(this);
    }

    /**
     * retrieve a dinamic view ID. Main idea is to add a an incremental numeric counter to a fixed xml ID
     * to retrieve identical views by the value
     *
     * @param fixedTag fixed String to be formatted adding index counter
     * @param index    index counter to be added to the fixedTag
     * @return View id
     */
    private int getDynamicId(final String fixedTag, final int index) {
        // Locale.US keeps the inserted digits ASCII whatever the device locale is. getIdentifier
        // returns 0 when no id of that name exists in this package.
        String formatedString = String.format(Locale.US, fixedTag, index);
        return getResources().getIdentifier(formatedString, "id", getFragmentContext().getPackageName());
    }

    /**
     * The toolbar id comes from the dashboard module's resources, not this package's. Both fields
     * must be set before afterViews runs, since afterViews uses the toolbar.
     */
    private void bindViews(final View rootView) {
        toolbar = rootView.findViewById(com.drabenex.dashboard.R.id.toolbar);
        scrollView = rootView.findViewById(R.id.translation_scroll);
        afterViews();
    }

    /**
     * A restored question is re-bound without a network call. Otherwise a new question is fetched
     * for the current pair. The title is set in both cases.
     */
    void afterViews() {
        if (mQuestion == null) {
            loadQuestion(mLanguageFrom, mLanguageTo);
        } else {
            bindQuestion(mQuestion);
        }
        toolbar.setTitle(R.string.translate);
    }

    /**
     * The order matters: the arguments give the defaults, the saved state overrides them, and only
     * then are the service and the pickers built from mConfig.
     */
    @Override
    public void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHasOptionsMenu(true);
        readArguments();
        restoreQuestion(savedInstance);
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getFragmentContext());
        mListLanguageFrom = new ArrayList<>();
        mListLanguageTo = new ArrayList<>();
        analytics = QuestionFactoryServiceFactory.getTracker();

        for (Language language : mConfig.getSourceLanguages()) {
            PickerItemLanguage item = new PickerItemLanguage(language);
            mListLanguageFrom.add(item);
        }

        for (Language language : mConfig.getTargetLanguages()) {
            PickerItemLanguage item = new PickerItemLanguage(language);
            mListLanguageTo.add(item);
        }
        mPickerLanguageFrom = new ItemPickerDialog<PickerItemLanguage>(getActivity(), getString(R.string.select_lang),
                mListLanguageFrom, mListenerPickerFrom, true);
        mPickerLanguageTo = new ItemPickerDialog<PickerItemLanguage>(getActivity(), getString(R.string.select_lang),
                mListLanguageTo, mListenerPickerTo, true);
    }

    /**
     * The menu is cleared first, so after inflation it holds only the items from the skip_question
     * menu.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.skip_question, menu);
    }

    /**
     * Runs before onViewCreated, so the counters and filters set here use the languages settled in
     * onCreate, even before any question is bound.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance) {
        final View view = inflater.inflate(R.layout.translate_question_translation_fragment, container, false);

        updateLanguageLabels(view);
        View questionContainer = view.findViewById(R.id.translate_question_translation);
        TextView remainingCharacters = (TextView) questionContainer.findViewById(R.id.remaining_characters);
        QuestionsFactoryUtils questionsFactoryUtils = QuestionsFactoryUtils.getInstance(remainingCharacters.getContext());

        mQuestionEditText = ((SuggestQuestionEditText) view.findViewById(R.id.translate_question_translation).findViewById
                (R.id.text_translation));


        int questionMaxChars = questionsFactoryUtils.getQuestionMaxLengthForLanguage(mLanguageTo, mConfig);
        // The Next action lets the keyboard move on from the question field instead of ending
        // input.
        mQuestionEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mQuestionEditText.setQuestionLanguage(mLanguageTo);
        applyLengthFilter(questionMaxChars, mQuestionEditText);

        // This calls applyLengthFilter again with the same maximum and fills in the question
        // counter for the current text.
        updateQuestionCharacterLimit(view);
        updateAnswersCharacterLimit(view);
        mQuestionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateQuestionCharacterLimit(view);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // When the question field calls this listener, the screen scrolls to the first answer's
        // container and gives focus to the first answer field.
        mQuestionEditText.setListener(() -> {
            EditText firstAnswer = (EditText) view.findViewById(getDynamicId(ANSWER_TEXT_TRANSLATION_TAG, 1));
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.translation_scroll);
            View firstAnswerContainer = view.findViewById(getDynamicId(ANSWER_CONTAINER_TAG, 1));
            scrollView.smoothScrollTo(0, firstAnswerContainer.getTop());
            firstAnswer.requestFocus();
        });

        // The hint is made transparent while the field has focus, and the field refills its text.
        // The hint turns light gray again when focus leaves.
        mQuestionEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ((SuggestQuestionEditText) v).setHintTextColor(getResources().
                        getColor(R.color.transparent));
                ((SuggestQuestionEditText) v).fillQuestionText();
            } else {
                ((EditText) v).setHintTextColor(getResources().
                        getColor(R.color.grayLighter));
            }
        });

        View clearButton = view.findViewById(R.id.clear_button_translation);
        clearButton.setOnClickListener(v -> {
            mQuestionEditText.setText("");
            mQuestionEditText.fillQuestionText();
        });

        View languageFrom = view.findViewById(R.id.translate_question_button_language_from);
        languageFrom.setOnClickListener(v -> mPickerLanguageFrom.show());

        View languageTo = view.findViewById(R.id.translate_question_button_language_to);
        languageTo.setOnClickListener(v -> mPickerLanguageTo.show());

        View button = view.findViewById(R.id.translate_question_preview_button);
        button.setOnClickListener(v -> translateQuestionPreviewButtonClicked());

        // The size 4 matches answerContainers.length, so each loop index below has a slot.
        mAnswersEditText = new EditText[4];
        for (int i = 0; i < answerContainers.length; i++) {
            final EditText answerText = (EditText) view
                    .findViewById(getDynamicId(ANSWER_TEXT_TRANSLATION_TAG, i + 1));
            final TextView remainingCharactersAnswer = (TextView) view
                    .findViewById(getDynamicId(ANSWER_REMAINING_CHARACTERS_TAG, i + 1));
            // This is recomputed on every pass with the same language and config, so all four
            // answers share one value.
            answerMaxLengthForLanguage = QuestionsFactoryUtils.getInstance(remainingCharactersAnswer.getContext())
                    .getAnswerMaxLengthForLanguage(mLanguageTo, mConfig);
            remainingCharactersAnswer.setText(String.valueOf(answerMaxLengthForLanguage - answerText.length()));
            answerText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            applyLengthFilter(answerMaxLengthForLanguage, answerText);
            // The watcher reads the field answerMaxLengthForLanguage, not a captured copy, so it
            // always uses the newest limit.
            answerText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    remainingCharactersAnswer.setText(String.valueOf(
                            answerMaxLengthForLanguage - answerText.length()));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // This is a final copy of the 0-based loop index for the lambdas below.
            final int position = i;

            answerText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                // IME_NULL with ACTION_DOWN covers the Enter key. Because of the short-circuit,
                // the event is only read when actionId is IME_NULL. Returning true consumes every
                // editor action, including ones not handled here.
                if (actionId == EditorInfo.IME_ACTION_NEXT || (actionId == EditorInfo.IME_NULL
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The last answer submits the form. The others move to index position + 2
                    // because positions are 0-based and ids are 1-based: position 1 (answer 2)
                    // moves to answer 3.
                    if (position == answerContainers.length - 1) {
                        translateQuestionPreviewButtonClicked();
                    } else {
                        final View nextAnswer = view
                                .findViewById(getDynamicId(ANSWER_TEXT_TRANSLATION_TAG, position + 2));
                        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.translation_scroll);
                        final View nextAnswerContainer = view.findViewById(getDynamicId(ANSWER_CONTAINER_TAG, position + 2));
                        scrollView.smoothScrollTo(0, nextAnswerContainer.getTop());
                        nextAnswer.requestFocus();
                    }
                }
                return true;
            });

            View clearButtonView = view.findViewById(getDynamicId(ANSWER_CLEAR_BUTTON_TAG, i + 1));

            clearButtonView.setOnClickListener(v -> answerText.setText(""));

            View copyButton = view.findViewById(getDynamicId(ANSWER_COPY_BUTTON_TAG, i + 1));
            // This fills the field with the original answer at the same index, taken from the
            // current question when clicked.
            copyButton.setOnClickListener(v -> answerText.setText(mQuestion.getAnswers().get(position)));

            mAnswersEditText[i] = answerText;
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Skip fetches a new question for the same language pair.
        if (item.getItemId() == R.id.skip) {
            loadQuestion(mLanguageFrom, mLanguageTo);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(QUESTION_KEY, mQuestion);
        outState.putSerializable(LANGUAGE_FROM_KEY, mLanguageFrom);
        outState.putSerializable(LANGUAGE_TO_KEY, mLanguageTo);
    }


    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * This fetches a new question for the same pair, focuses the question field and jumps the
     * scroll view to the top at once.
     */
    public void skipQuestion() {
        loadQuestion(mLanguageFrom, mLanguageTo);
        mQuestionEditText.requestFocus();
        scrollView.scrollTo(0, 0);
    }

    /**
     * send translation
     */
    public void translateQuestionPreviewButtonClicked() {

        // The entered question must not be empty and must reach the target language's minimum.
        // With a minimum of 10, seven characters open the dialog. Otherwise the first character is
        // capitalized and the host gets the text, answers and category.
        final EditText textView = (EditText) getView().findViewById(R.id.translate_question_translation)
                .findViewById(R.id.text_translation);
        final String translatedText = textView.getText().toString();
        int minLength = QuestionsFactoryUtils.getInstance(textView.getContext())
                .getQuestionMinLengthForLanguage(mLanguageTo, mConfig);

        // This compares the two language references with !=. When they are the same object,
        // nothing is sent and no dialog is shown.
        if (mLanguageFrom != mLanguageTo) {

            if (TextUtils.isEmpty(translatedText) || translatedText.length() < minLength) {
                showMinLengthDialog();
            } else {
                UserTranslationDTO userTranslation = new UserTranslationDTO();
                userTranslation.setId(mQuestion.getId());
                userTranslation.setLanguage(mLanguageTo);
                userTranslation.setText(QuestionsFactoryUtils.capitalizeFirstCharacter(translatedText, mLanguageTo, true));
                List<String> answers = new ArrayList<>();
                for (int i = 0; i < answerContainers.length; i++) {
                    final View rootView = getView();
                    final EditText answerText = (EditText) rootView.findViewById(getDynamicId(ANSWER_TEXT_TRANSLATION_TAG, i + 1));
                    String textValue = answerText.getText().toString();
                    // An empty answer field falls back to the original answer at that index, so
                    // untouched answers are sent untranslated.
                    if (TextUtils.isEmpty(textValue)) {
                        textValue = mQuestion.getAnswers().get(i);
                    }
                    answers.add(textValue);
                }
                userTranslation.setAnswers(answers);
                mCallbacks.onQuestionTranslated(userTranslation, mQuestion.getCategory());
            }
        }
    }

    /**
     * mQuestion must be set before bindQuestion, which reads the answers from that field.
     * clearInputs runs last so translations typed for the previous question do not carry over.
     */
    public void updateQuestion(QuestionDTO question) {
        mQuestion = question;
        bindQuestion(question);
        clearInputs();
    }
}
