/*
 * Shows one question to translate and collects the player's translation of it. The configuration
 * and both languages come from the arguments. The question is fetched from the data source in a
 * loading task the first time the view is created, and it is kept across state saving, so a
 * recreated fragment rebinds it instead of fetching again. The preview button checks the
 * translated text against the target language's minimum and fills any empty answer with the
 * original. It then hands the result and the question's category to the host. skipQuestion fetches
 * a replacement through the same task.
 */
package com.drabenex.preguntados.ui.questionsfactory.translatequestion;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The translation form of the older translate screen (TranslateQuestionActivity of this package): it asks the data
 * source for a question of the source language to translate into the target language, shows its text and answers,
 * and hands the player's translation to the host, which shows its preview. An answer left empty keeps the original.
 * The limits are the configuration's for the target language.
 */
public class TranslateQuestionTranslationFragment extends NavigationFragment<TranslateQuestionTranslationFragment.Callbacks> {

    /**
     * These are argument keys, except QUESTION_KEY, which names the saved-state entry for the
     * loaded question.
     */
    private static final String CONFIG_KEY = "config";
    private static final String LANGUAGE_FROM_KEY = "language_from";
    private static final String LANGUAGE_TO_KEY = "language_to";
    private static final String QUESTION_KEY = "question_key";

    /**
     * The original and translation answer views are paired by index with each other and with the
     * question's answer list, which is expected to hold at least four answers.
     */
    private static final int[] ORIGINAL_ANSWER_IDS = {R.id.text_original_answer_1, R.id.text_original_answer_2,
            R.id.text_original_answer_3, R.id.text_original_answer_4};
    private static final int[] TRANSLATION_ANSWER_IDS = {R.id.text_translation_answer_1, R.id.text_translation_answer_2,
            R.id.text_translation_answer_3, R.id.text_translation_answer_4};

    public interface Callbacks {
        void onQuestionTranslated(UserTranslationDTO userTranslation, QuestionCategory category);
    }

    /**
     * Read from the arguments in onCreate and not changed afterwards.
     */
    private QuestionFactoryConfiguration mConfig;
    private Language mLanguageFrom;
    private Language mLanguageTo;
    /**
     * The question on screen. It stays null until the first load finishes, which both
     * sendToPreview and onViewCreated check.
     */
    private QuestionDTO mQuestion;
    private PreguntadosDataSource mPreguntadosDataSource;

    public static Fragment getNewFragment(QuestionFactoryConfiguration config, Language languageFrom, Language languageTo) {
        Fragment fragment = new TranslateQuestionTranslationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG_KEY, config);
        bundle.putSerializable(LANGUAGE_FROM_KEY, languageFrom);
        bundle.putSerializable(LANGUAGE_TO_KEY, languageTo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return (userTranslation, category) -> { };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mConfig = (QuestionFactoryConfiguration) arguments.getSerializable(CONFIG_KEY);
            mLanguageFrom = (Language) arguments.getSerializable(LANGUAGE_FROM_KEY);
            mLanguageTo = (Language) arguments.getSerializable(LANGUAGE_TO_KEY);
        }
        // Only the question is restored here. The typed translation lives in the EditTexts, which
        // Android restores with their own view state.
        if (savedInstanceState != null) {
            mQuestion = (QuestionDTO) savedInstanceState.getSerializable(QUESTION_KEY);
        }
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.translate_question_translation_fragment, container, false);
        ((TextView) view.findViewById(R.id.translate_language_from_textview))
                .setText(LanguageResourceMapper.getByCode(mLanguageFrom).getNameResource());
        ((TextView) view.findViewById(R.id.translate_language_to_textview))
                .setText(LanguageResourceMapper.getByCode(mLanguageTo).getNameResource());
        // Maximum lengths come from the target language, since the limits apply to what the player
        // types.
        limitLength(view.findViewById(R.id.text_translation), mConfig.getQuestionMaxSize(mLanguageTo));
        for (int answerId : TRANSLATION_ANSWER_IDS) {
            limitLength(view.findViewById(answerId), mConfig.getAnswerMaxSize(mLanguageTo));
        }
        view.findViewById(R.id.translate_question_preview_button).setOnClickListener(button -> sendToPreview());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A question restored from saved state is shown again without a request; otherwise one is
        // fetched.
        if (mQuestion == null) {
            loadQuestion();
        } else {
            bindQuestion();
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        toolbar.setTitle(R.string.translate);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(QUESTION_KEY, mQuestion);
    }

    /** Drops the shown question (translated or not) and asks for the next one. */
    public void skipQuestion() {
        loadQuestion();
    }

    private void loadQuestion() {
        // The fragment is the task's owner and is passed back to its callbacks. The loading
        // message is shown while getTranslateQuestion runs in the background.
        new AuthDialogErrorManagedAsyncTask<TranslateQuestionTranslationFragment, QuestionDTO>(getString(R.string.loading)) {
            @Override
            public QuestionDTO doInBackground() {
                return mPreguntadosDataSource.getTranslateQuestion(mLanguageFrom, mLanguageTo);
            }

            @Override
            public void onException(TranslateQuestionTranslationFragment owner, Exception exception) {
                // 416: no question of these languages is left to translate.
                if (exception instanceof PreguntadosException && ((PreguntadosException) exception).getCode() == 416) {
                    Toast.makeText(getFragmentContext(), R.string.no_more_questions_translate, Toast.LENGTH_LONG).show();
                    // Turned off before super.onException runs, so in this case the toast is the
                    // only message. Any other error keeps the base handling.
                    setShowError(false);
                }
                super.onException(owner, exception);
            }

            @Override
            public void onPostExecute(TranslateQuestionTranslationFragment owner, QuestionDTO question) {
                super.onPostExecute(owner, question);
                // The new question replaces the old one and its text and answers are shown. The
                // translation fields are then emptied, so an earlier translation is not left
                // against a different question.
                mQuestion = question;
                bindQuestion();
                clearTranslation();
            }
        }.execute(this);
    }

    private void bindQuestion() {
        // Needs the view to exist; it runs from onViewCreated or after a load.
        View view = getView();
        ((TextView) view.findViewById(R.id.text_original)).setText(mQuestion.getText());
        for (int i = 0; i < ORIGINAL_ANSWER_IDS.length; i++) {
            ((TextView) view.findViewById(ORIGINAL_ANSWER_IDS[i])).setText(mQuestion.getAnswers().get(i));
        }
    }

    private void clearTranslation() {
        View view = getView();
        ((EditText) view.findViewById(R.id.text_translation)).setText("");
        for (int answerId : TRANSLATION_ANSWER_IDS) {
            ((EditText) view.findViewById(answerId)).setText("");
        }
    }

    private void sendToPreview() {
        // Pressing preview before any question has loaded does nothing.
        if (mQuestion == null) {
            return;
        }
        View view = getView();
        String translatedText = ((EditText) view.findViewById(R.id.text_translation)).getText().toString();
        int minLength = mConfig.getQuestionMinSize(mLanguageTo);
        // The text is checked as typed, so with a minimum of 10 the 8-character "Capital?" opens
        // the dialog. Because of isEmpty, an empty text is refused even when the minimum is 0.
        if (TextUtils.isEmpty(translatedText) || translatedText.length() < minLength) {
            AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(
                    getResources().getQuantityString(R.plurals.characters_limit, minLength, minLength), getString(R.string.accept));
            dialog.show(getParentFragmentManager(), "question_min_length");
            return;
        }
        UserTranslationDTO userTranslation = new UserTranslationDTO();
        userTranslation.setId(mQuestion.getId());
        userTranslation.setLanguage(mLanguageTo);
        // Only the question text goes through capitalizeFirstCharacter; the answers are passed as
        // typed.
        userTranslation.setText(QuestionsFactoryUtils.capitalizeFirstCharacter(translatedText, mLanguageTo, true));
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < TRANSLATION_ANSWER_IDS.length; i++) {
            String answer = ((EditText) view.findViewById(TRANSLATION_ANSWER_IDS[i])).getText().toString();
            // An empty answer takes the original at the same index, so leaving the third field
            // blank sends the question's third answer unchanged.
            answers.add(TextUtils.isEmpty(answer) ? mQuestion.getAnswers().get(i) : answer);
        }
        userTranslation.setAnswers(answers);
        // The category is taken from the fetched question, not chosen by the player.
        mCallbacks.onQuestionTranslated(userTranslation, mQuestion.getCategory());
    }

    /**
     * Replaces every filter the field has with a single length cap. The view passed in must be an
     * EditText, or the cast fails.
     */
    private static void limitLength(View editText, int maxLength) {
        ((EditText) editText).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
