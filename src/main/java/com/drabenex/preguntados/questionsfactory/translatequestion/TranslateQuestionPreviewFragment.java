/*
 * Shows a read-only preview of a user's translated question before it is sent. getNewFragment
 * packs the category and translation into the arguments, and onCreate sets up the services and
 * unpacks them. onCreateView fills the header with the category's name and colour, then shows the
 * question text and its four answers. Tapping send posts the translation through a task, tracks
 * the event and calls onQuestionSent on the host.
 */
package com.drabenex.preguntados.questionsfactory.translatequestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.core.analytics.QuestionFactoryTracker;
import com.drabenex.preguntados.questionsfactory.di.QuestionFactoryServiceFactory;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.triviacommon.question.QuestionView;
import com.drabenex.utils.Utils;

public class TranslateQuestionPreviewFragment extends NavigationFragment<TranslateQuestionPreviewFragment.Callbacks> {

    CategoryMapper mCategoryMapper;
    AppUtils mUtils;
    UserTranslationDTO mUserTranslationDTO;
    QuestionCategory mQuestionCategory;

    QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    private QuestionFactoryTracker analytics;

    /**
     * These key values must match the literal strings written in getNewFragment, or loadArguments
     * reads null.
     */
    private final String USER_TRANSLATION_KEY = "user_translation";
    private final String QUESTION_CATEGORY_KEY = "question_category";

    @Override
    public Callbacks getDummyCallbacks() {
        // A no-op implementation of the single callback.
        return () -> {
        };
    }

    public static Fragment getNewFragment(final QuestionCategory category, final UserTranslationDTO userTranslationDTO) {
        final Fragment fragment = new TranslateQuestionPreviewFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable("question_category", category);
        arguments.putSerializable("user_translation", userTranslationDTO);

        fragment.setArguments(arguments);

        return fragment;
    }

    private void loadArguments() {
        final Bundle arguments = getArguments();
        // Without arguments both fields stay null, and onCreateView dereferences them, so the
        // fragment must be created through getNewFragment.
        if (arguments != null) {
            mQuestionCategory = (QuestionCategory) arguments.getSerializable(QUESTION_CATEGORY_KEY);
            mUserTranslationDTO = (UserTranslationDTO) arguments.getSerializable(USER_TRANSLATION_KEY);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getHostActivity());
        mCategoryMapper = CategoryMapperFactory.provide();
        mUtils = AppUtils.getInstance();
        analytics = QuestionFactoryServiceFactory.getTracker();
        // Runs last in onCreate; onCreateView needs the category and translation it sets.
        loadArguments();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.questions_factory_preview_question_fragment, null);

        final TextView okButton = ((TextView) view.findViewById(R.id.questions_factory_ok_button));
        // The header's ok button is reused as the send button, labelled with the send string.
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(getString(R.string.send));
        okButton.setTextSize(14);
        ((TextView) view.findViewById(R.id.questions_factory_header_title)).setText(getString(mCategoryMapper.getByCategory(mQuestionCategory).getNameResource()));

        // The mapper gives both the category's title and header colour. The answers below are read
        // at indices 0 to 3, so the list must hold at least four entries.
        view.findViewById(R.id.questions_factory_header).setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(mQuestionCategory).getHeaderColorResource()));

        ((QuestionView) view.findViewById(R.id.question_view)).setQuestion(mUserTranslationDTO.getText());
        ((TextView) view.findViewById(R.id.questions_factory_preview_answer_1)).setText(mUserTranslationDTO.getAnswers().get(0));
        ((TextView) view.findViewById(R.id.questions_factory_preview_answer_2)).setText(mUserTranslationDTO.getAnswers().get(1));
        ((TextView) view.findViewById(R.id.questions_factory_preview_answer_3)).setText(mUserTranslationDTO.getAnswers().get(2));
        ((TextView) view.findViewById(R.id.questions_factory_preview_answer_4)).setText(mUserTranslationDTO.getAnswers().get(3));


        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the keyboard that may still be open from the translation screen.
        Utils.hideKeyboard(getHostActivity());
        // Sends the translation loaded from the arguments, not one re-read from the views.
        view.findViewById(R.id.questions_factory_ok_button).setOnClickListener(v -> sendTranslation(mUserTranslationDTO));

    }

    private void sendTranslation(final UserTranslationDTO userTranslation) {
        // The loading string goes to the task; the send call runs in doInBackground, and
        // onPostExecute receives the fragment passed to execute.
        new AuthDialogErrorManagedAsyncTask<TranslateQuestionPreviewFragment, Void>(getString(R.string.loading)) {
            @Override
            public Void doInBackground() {
                questionsFactoryRetrofitService.sendTranslatedQuestion(userTranslation);
                return null;
            }

            @Override
            public void onPostExecute(final TranslateQuestionPreviewFragment owner, final Void result) {
                super.onPostExecute(owner, result);
                // Tracked as a "translate" send. The host then removes this preview and moves the
                // translation fragment to its next question.
                analytics.trackContentSendQuestion("translate", null);
                mCallbacks.onQuestionSent();
            }
        }.execute(TranslateQuestionPreviewFragment.this);
    }

    /**
     * Implemented by TranslateQuestionActivity, which handles the removal and skip after a send.
     */
    public interface Callbacks {
        void onQuestionSent();
    }
}
