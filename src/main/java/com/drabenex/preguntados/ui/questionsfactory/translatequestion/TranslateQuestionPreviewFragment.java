/*
 * Shows a read-only preview of the user's translated question, with a header coloured and named
 * for its category and the four answers below it. The category and translation arrive as arguments
 * from getNewFragment and are read in onCreate, before onCreateView needs them. Tapping Send posts
 * the translation through the data source in a background task. When the task finishes, the send
 * is tracked in analytics and the host is told through Callbacks.onQuestionSent, which the
 * activity uses to close this preview.
 */
package com.drabenex.preguntados.ui.questionsfactory.translatequestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.triviacommon.question.QuestionView;
import com.drabenex.utils.Utils;

public class TranslateQuestionPreviewFragment extends NavigationFragment<TranslateQuestionPreviewFragment.Callbacks> {

    public interface Callbacks {
        void onQuestionSent();
    }

    PreguntadosDataSource mPreguntadosDataSource;

    QuestionCategory mQuestionCategory;

    AppUtils mUtils;

    /**
     * These keys must equal the literals written in getNewFragment.
     */
    private final String USER_TRANSLATION_KEY = "user_translation";
    private final String QUESTION_CATEGORY_KEY = "question_category";
    UserTranslationDTO mUserTranslationDTO;

    CategoryMapper mCategoryMapper;

    /**
     * doInBackground makes the data-source call off the main thread. onPostExecute then tracks the
     * send with the "translate" type and notifies the host.
     */
    private void sendTranslation(UserTranslationDTO userTranslationDTO) {
        new AuthDialogErrorManagedAsyncTask<TranslateQuestionPreviewFragment, Void>(getString(R.string.loading)) {
            @Override
            public void onPostExecute(TranslateQuestionPreviewFragment context, Void entity) {
                super.onPostExecute(context, entity);
                PreguntadosAnalytics.trackContentSendQuestion(TranslateQuestionPreviewFragment.this.getContext(),"translate", null);
                TranslateQuestionPreviewFragment.this.mCallbacks.onQuestionSent();
            }

            @Override
            public Void doInBackground() {
                mPreguntadosDataSource.sendTranslatedQuestion(userTranslationDTO);
                return null;
            }
        }.execute(this);
    }

    /**
     * Without arguments both fields stay null, and onCreateView dereferences them; the fragment
     * must therefore be built with getNewFragment.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestionCategory = (QuestionCategory) arguments.getSerializable(QUESTION_CATEGORY_KEY);
            mUserTranslationDTO = (UserTranslationDTO) arguments.getSerializable(USER_TRANSLATION_KEY);
        }
    }

    public static Fragment getNewFragment(QuestionCategory category, UserTranslationDTO userTranslationOrigin) {
        Fragment newFragment = new TranslateQuestionPreviewFragment();
        Bundle arguments = new Bundle();
        // Literals are used here because the key fields are instance fields, which a static method
        // cannot read.
        arguments.putSerializable("question_category", category);
        arguments.putSerializable("user_translation", userTranslationOrigin);
        newFragment.setArguments(arguments);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mCategoryMapper = CategoryMapperFactory.provide();
        mUtils = AppUtils.getInstance();
        // Reading the arguments in onCreate sets the fields before onCreateView uses them.
        readArguments();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return () -> {
            // no-op
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params are taken from a container.
        View view = inflater.inflate(R.layout.questions_factory_preview_question_fragment, null);

        TextView okButton = view.findViewById(R.id.questions_factory_ok_button);
        // The shared preview layout's OK button is made visible and relabelled as Send for this
        // screen.
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(getString(R.string.send));
        okButton.setTextSize(14);

        TextView headerTitle = view.findViewById(R.id.questions_factory_header_title);

        int categoryNameResourceId = mCategoryMapper.getByCategory(mQuestionCategory)
                .getNameResource();

        headerTitle.setText(getString(categoryNameResourceId));

        // The category mapper supplies both the header's name string and its background colour.
        view.findViewById(R.id.questions_factory_header)
                .setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(mQuestionCategory)
                        .getHeaderColorResource()));

        QuestionView questionView = view.findViewById(R.id.question_view);
        questionView.setQuestion(mUserTranslationDTO.getText());

        // Answers at indexes 0 to 3 fill answer_1 to answer_4; the list must hold at least four,
        // and any extras are not shown.
        TextView answerTextView = view.findViewById(R.id.questions_factory_preview_answer_1);
        answerTextView.setText(mUserTranslationDTO.getAnswers().get(0));

        answerTextView = view.findViewById(R.id.questions_factory_preview_answer_2);
        answerTextView.setText(mUserTranslationDTO.getAnswers().get(1));

        answerTextView = view.findViewById(R.id.questions_factory_preview_answer_3);
        answerTextView.setText(mUserTranslationDTO.getAnswers().get(2));

        answerTextView = view.findViewById(R.id.questions_factory_preview_answer_4);
        answerTextView.setText(mUserTranslationDTO.getAnswers().get(3));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The soft keyboard is hidden because the preview has no text input.
        Utils.hideKeyboard(getHostActivity());

        // Each tap starts a new send task for the same translation.
        view.findViewById(R.id.questions_factory_ok_button)
                .setOnClickListener(v -> sendTranslation(mUserTranslationDTO));
    }

}
