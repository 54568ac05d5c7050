/*
 * Edits a question the player had rejected and sends it back as an update. The rejected question
 * arrives in the arguments with the configuration and its category. onCreate picks the question's
 * language unless one is already set. onCreateView fills the text, image and four answers and caps
 * answer length, and onViewCreated builds the category header and the forward button. That button
 * validates lengths against the language's minimums, builds a single-translation question carrying
 * the original ids, and runs the update in a loading task that ends by calling onQuestionEdited.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.dto.FactoryQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.TranslationDTO;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The edit of a rejected question in the older statistics screens (BaseQuestionsStatsActivity of this package opens it
 * from the rejected list): the question's text and answers, filled in from the rejected question, are edited under the
 * configuration's limits for its language and sent to the data source as the question's update; its category, region
 * and language stay the rejected question's.
 */
public class StatisticsQuestionsEditFragment extends QuestionsEditFragment<StatisticsQuestionsEditFragment.Callbacks>
        implements IMediaDownloadListener {

    private static final String QUESTION_KEY = "question_key";

    /**
     * Position i here is paired with answer i of the rejected question, both when filling the
     * fields and when collecting them. The question is therefore expected to have at least four
     * answers.
     */
    private static final int[] ANSWER_IDS = {R.id.statistics_question_edit_answer_1, R.id.statistics_question_edit_answer_2,
            R.id.statistics_question_edit_answer_3, R.id.statistics_question_edit_answer_4};

    public interface Callbacks {
        void onQuestionEdited();
    }

    /**
     * The rejected question, read from the arguments in onCreate. Its ids, text, answers and
     * countries feed both the form and the update.
     */
    private UserFactoryTranslationStatDTO mQuestionDTO;

    public static Fragment getNewFragment(QuestionFactoryConfiguration config, UserFactoryTranslationStatDTO question) {
        Fragment fragment = new StatisticsQuestionsEditFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(QUESTION_KEY, question);
        arguments.putSerializable(CONFIG_KEY, config);
        // Besides the question itself, the configuration and the category go under the inherited
        // CONFIG_KEY and CATEGORY_KEY.
        arguments.putSerializable(CATEGORY_KEY, question.getCategory());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return () -> { };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQuestionDTO = (UserFactoryTranslationStatDTO) getArguments().getSerializable(QUESTION_KEY);
        // A language already set is kept. Only when none is selected does the rejected question's
        // language become the one whose limits and capitalisation apply.
        if (mSelectedLanguage == null) {
            mSelectedLanguage = mQuestionDTO.getLanguage();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mQuestionEditView.hideButtons();
        // The text, and with it the image download, are filled only while the question field is
        // empty, so text already present in the view is not overwritten.
        if (TextUtils.isEmpty(mQuestionEditView.getQuestion())) {
            mQuestionEditView.setQuestion(mQuestionDTO.getText());
            new GlideImagesDownloader(getContext()).downloadFrom(mQuestionDTO, this);
        }
        // One length filter, sized from the configuration for the selected language, is shared by
        // all four answers. setFilters replaces any filters the field had.
        InputFilter[] answerFilter = {new InputFilter.LengthFilter(mConfig.getAnswerMaxSize(mSelectedLanguage))};
        for (int i = 0; i < ANSWER_IDS.length; i++) {
            EditText answer = view.findViewById(ANSWER_IDS[i]);
            answer.setFilters(answerFilter);
            // As with the question, an answer field is filled from the rejected question only if
            // it is empty.
            if (TextUtils.isEmpty(answer.getText())) {
                answer.setText(mQuestionDTO.getAnswers().get(i));
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.questions_factory_header).setBackgroundColor(getResources().getColor(getHeaderColor()));
        ImageView headerImage = view.findViewById(R.id.questions_factory_header_image);
        headerImage.setImageResource(mCategoryMapper.getIconByCategory(mSelectedCategory));
        headerImage.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.questions_factory_header_title))
                .setText(mCategoryMapper.getByCategory(mSelectedCategory).getNameResource());
        TextView okButton = view.findViewById(R.id.questions_factory_ok_button);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(R.string.forward);
        // The OK button is reused as a forward button that submits the edit.
        okButton.setOnClickListener(button -> submitEditedQuestion());
    }

    private void submitEditedQuestion() {
        String text = mQuestionEditView.getQuestion();
        int minQuestionLength = mConfig.getQuestionMinSize(mSelectedLanguage);
        // Checks run in order: the question text first, then each answer. The first failure shows
        // the dialog and stops. Lengths count the text as typed, spaces included, so with a
        // minimum of 10 a 9-character question is refused.
        if (text.length() < minQuestionLength) {
            showMinLengthDialog(minQuestionLength);
            return;
        }
        int minAnswerLength = mConfig.getAnswerMinSize(mSelectedLanguage);
        List<String> answers = new ArrayList<>();
        for (int answerId : ANSWER_IDS) {
            EditText answer = getView().findViewById(answerId);
            if (answer.length() < minAnswerLength) {
                showMinLengthDialog(minAnswerLength);
                // Focus moves to the first answer that is too short, and the answers after it are
                // not checked.
                answer.requestFocus();
                return;
            }
            answers.add(QuestionsFactoryUtils.capitalizeFirstCharacter(answer.getText().toString(), mSelectedLanguage, false));
        }
        TranslationDTO translation = new TranslationDTO();
        // The ids of the rejected question and its translation are reused, so the update names
        // that same question and translation.
        translation.setId(mQuestionDTO.getTranslation_id());
        translation.setLanguage(mSelectedLanguage);
        translation.setText(QuestionsFactoryUtils.capitalizeFirstCharacter(text, mSelectedLanguage, true));
        translation.setAnswers(answers);
        FactoryQuestionDTO question = new FactoryQuestionDTO();
        question.setId(mQuestionDTO.getId());
        question.setCategory(mSelectedCategory);
        List<Country> countries = mQuestionDTO.getCountries();
        // A question with no countries is sent with a single-element list of Country.GX instead of
        // null.
        question.setCountries(countries != null ? countries : Collections.singletonList(Country.GX));
        question.setTranslations(Collections.singletonList(translation));
        new AuthDialogErrorManagedAsyncTask<StatisticsQuestionsEditFragment, Void>(getString(R.string.loading)) {
            @Override
            public Void doInBackground() {
                // Runs in the task's background step while its loading message is shown.
                mPreguntadosDataSource.updateRejectedQuestion(question);
                return null;
            }

            @Override
            public void onPostExecute(StatisticsQuestionsEditFragment fragment, Void result) {
                super.onPostExecute(fragment, result);
                // The host is told only after the update has finished, so the screen leaves the
                // edit once the data source has it.
                mCallbacks.onQuestionEdited();
            }
        }.execute(this);
    }

    private void showMinLengthDialog(int minLength) {
        AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(
                getResources().getQuantityString(R.plurals.characters_limit, minLength, minLength), getString(R.string.accept));
        dialog.show(getParentFragmentManager(), "min_length");
    }

    @Override
    public void onImageDownloadSuccess(Bitmap image) {
        // The download can end after the fragment has been removed.
        if (!isAdded()) return;
        // Hides the loading dialog that onMediaDownloadStarted showed in the child fragment
        // manager.
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
        mQuestionEditView.setQuestionImageBitmap(image);
    }

    @Override
    public void onMediaDownloadFailure() {
        if (!isAdded()) return;
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
        // On failure the question stays editable without its image, and the user only sees a
        // toast.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMediaDownloadStarted() {
        // Shows the dialog on the same child fragment manager that both outcome callbacks hide it
        // from.
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), true);
    }
}
