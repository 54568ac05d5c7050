/*
 * Shows a read-only preview of one question that arrives as a serialized argument. The preview has
 * a header coloured and labelled by the question's category, the question text and a downloaded
 * image, and four answer buttons. onCreate builds the share adapter and the category mapper and
 * reads the argument, all before onCreateView uses them to fill the layout. onCreateView then
 * starts the image download with this fragment as the listener. The listener callbacks toggle a
 * loading dialog and then either put the bitmap on the question view or show an error toast; the
 * OK button goes back and the share icon shares the question.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.MediaDownloadListener;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.sharing.SuggestQuestionView;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.triviacommon.question.QuestionView;

public class StatisticsQuestionsPreviewFragment extends NavigationFragment<StatisticsQuestionsPreviewFragment.Callbacks> implements MediaDownloadListener {

    /**
     * Bundle key under which getNewFragment stores the question and readArguments reads it back.
     */
    private static final String QUESTION_KEY = "question_key";

    private ShareServiceAdapter shareServiceAdapter;

    protected CategoryMapper mCategoryMapper;

    /**
     * Set in onCreate from the arguments and left null when there are none; onCreateView reads it
     * without a null check, so the fragment is expected to be built through getNewFragment.
     */
    protected UserFactoryTranslationStatDTO mQuestion;

    /**
     * Bound in onCreateView; the text and the downloaded bitmap are written into it, so the
     * download must not start before this is set.
     */
    private QuestionView mQuestionView;


    /**
     * The question travels as a Serializable in the arguments bundle, so it is restored together
     * with the fragment when the fragment is recreated.
     */
    public static Fragment getNewFragment(UserFactoryTranslationStatDTO question) {
        Fragment result = new StatisticsQuestionsPreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(QUESTION_KEY, question);
        result.setArguments(arguments);
        return result;
    }

    /**
     * The text is shown at once, and the image request is handed to a Glide-backed downloader; its
     * outcome arrives through this fragment's MediaDownloadListener methods.
     */
    private void downloadQuestionImage() {
        PreguntadosImagesDownloader imagesDownloader = new GlideImagesDownloader(mQuestionView.getContext());
        mQuestionView.setQuestion(mQuestion.getText());
        imagesDownloader.downloadFrom(mQuestion, this);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestion = (UserFactoryTranslationStatDTO) arguments.getSerializable(QUESTION_KEY);
        }
    }

    private void setViewBackground(View view, int resId) {
        view.setBackground(getResources().getDrawable(resId));
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
        };
    }

    /**
     * Renders the current question with the category mapper into a SuggestQuestionView and passes
     * it to the adapter created in onCreate, with "question" as the share content.
     */
    void shareQuestion() {
        SuggestQuestionView question = new SuggestQuestionView(getContext(), mQuestion, mCategoryMapper);
        shareServiceAdapter.share(question, new ShareContent("question"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareServiceAdapter = ShareServiceAdapterFactory.create(getContext());

        mCategoryMapper = CategoryMapperFactory.provide();

        readArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout parameters from the container are applied to
        // the root view.
        View mRootView = inflater.inflate(R.layout.questions_factory_preview_question_fragment, null);

        ImageView headerImage = (ImageView) mRootView.findViewById(R.id.questions_factory_header_image);
        // The icon, name string and header colour all come from the mapper entry for the
        // question's category, looked up once for each use.
        headerImage.setImageResource(mCategoryMapper.getIconByCategory(mQuestion.getCategory()));
        headerImage.setVisibility(View.VISIBLE);

        TextView headerTitle = (TextView) mRootView.findViewById(R.id.questions_factory_header_title);
        headerTitle.setText(getString(mCategoryMapper.getByCategory(mQuestion.getCategory()).getNameResource()));

        View headerLayout = mRootView.findViewById(R.id.questions_factory_header);
        headerLayout.setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(mQuestion.getCategory()).getHeaderColorResource()));

        ImageView shareImage = (ImageView) mRootView.findViewById(R.id.question_factory_header_share_image);
        shareImage.setVisibility(View.VISIBLE);

        // The preview title is hidden; the category header takes its place.
        mRootView.findViewById(R.id.questions_factory_preview_title).setVisibility(View.GONE);

        mQuestionView = (QuestionView) mRootView.findViewById(R.id.question_view);

        downloadQuestionImage();

        // Four fixed button ids; the loop reads answers 0 to 3 by index, so the answer list must
        // hold at least four entries or get throws.
        final int answerIds[] = {R.id.questions_factory_preview_answer_1, R.id.questions_factory_preview_answer_2,
                R.id.questions_factory_preview_answer_3, R.id.questions_factory_preview_answer_4};
        for (int index = 0; index < answerIds.length; ++index) {
            CustomFontButton button = (CustomFontButton) mRootView.findViewById(answerIds[index]);
            button.setText(mQuestion.getAnswers().get(index));
            // The correct answer is only highlighted for questions that are not translations
            if (index == mQuestion.getCorrectAnswer() && (mQuestion.getOrigin() != TranslationOrigin.TRANSLATION)) {
                // For example, with a correct answer of 2 on an original question, only the third
                // button (index 2) gets the green selector and white text; the others keep the
                // layout's styling.
                setViewBackground(button, R.drawable.selector_button_green);
                button.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // OK hands off to the activity's back handling; the share icon made visible above calls
        // shareQuestion.
        mRootView.findViewById(R.id.questions_factory_ok_button).setOnClickListener(view ->
                getActivity().onBackPressed());
        mRootView.findViewById(R.id.question_factory_header_share_image).setOnClickListener(view ->
                shareQuestion());

        return mRootView;
    }

    @Override
    public void onImageDownloadSuccess(Bitmap imageBitmap) {
        // Both download outcomes hide the dialog that onMediaDownloadStarted showed. The download
        // can end after the fragment has been removed.
        if (!isAdded()) return;
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
        mQuestionView.setQuestionImageBitmap(imageBitmap);
    }

    @Override
    public void onMediaDownloadFailure() {
        if (!isAdded()) return;
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMediaDownloadStarted() {
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), true);
    }

    /**
     * Empty, so the host gets no calls from this fragment and getDummyCallbacks returns a bare
     * implementation.
     */
    public interface Callbacks {
    }

}
