/*
 * Shows a read-only preview of one question the user wrote, which arrives as a serialized
 * argument. onCreate reads that question and prepares a category mapper and a share adapter.
 * onCreateView then paints the header from the question's category, sets the question text, starts
 * the image download with this fragment as listener, and fills four answer buttons; the correct
 * one is marked green unless the question's origin is TRANSLATION. The download callbacks toggle a
 * loading dialog in the child fragment manager, then either set the bitmap or show an error toast.
 * The header share icon shares the question and the OK button goes back.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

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
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.sharing.SuggestQuestionView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.triviacommon.question.QuestionView;

public class StatisticsQuestionsPreviewFragment extends NavigationFragment<StatisticsQuestionsPreviewFragment.Callbacks> implements IMediaDownloadListener {

    /**
     * Bundle key shared by getNewFragment, which writes the question, and readArguments, which
     * reads it back.
     */
    private static final String QUESTION_KEY = "question_key";
    protected UserFactoryTranslationStatDTO mQuestion;
    protected CategoryMapper mCategoryMapper;
    private ShareServiceAdapter shareServiceAdapter;
    /**
     * Assigned in onCreateView and used by loadQuestionImage and the download callbacks, so those
     * need the view to exist first.
     */
    private QuestionView mQuestionView;

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {};
    }

    public interface Callbacks {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareServiceAdapter = ShareServiceAdapterFactory.create(getContext());
        mCategoryMapper = CategoryMapperFactory.provide();
        // Runs before onCreateView, so mQuestion is ready when the layout is filled in; it stays
        // null if the fragment has no arguments.
        readArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.questions_factory_preview_question_fragment, null);
        ImageView headerImage = view.findViewById(R.id.questions_factory_header_image);
        // The category drives three header values through the mapper: the icon, the name string
        // and the header color resource.
        headerImage.setImageResource(mCategoryMapper.getIconByCategory(mQuestion.getCategory()));
        headerImage.setVisibility(View.VISIBLE);
        TextView headerTitle = view.findViewById(R.id.questions_factory_header_title);
        headerTitle.setText(getString(mCategoryMapper.getByCategory(mQuestion.getCategory()).getNameResource()));
        view.findViewById(R.id.questions_factory_header).setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(mQuestion.getCategory()).getHeaderColorResource()));
        ((ImageView) view.findViewById(R.id.question_factory_header_share_image)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.questions_factory_preview_title).setVisibility(View.GONE);
        // Must be assigned before loadQuestionImage, which takes its context from this view.
        mQuestionView = view.findViewById(R.id.question_view);
        loadQuestionImage();
        // Answer i goes to button i, so the question needs at least four answers and
        // getCorrectAnswer is a zero-based index into them.
        int[] answerIds = new int[]{R.id.questions_factory_preview_answer_1, R.id.questions_factory_preview_answer_2, R.id.questions_factory_preview_answer_3, R.id.questions_factory_preview_answer_4};
        for (int i = 0; i < answerIds.length; i++) {
            CustomFontButton answer = view.findViewById(answerIds[i]);
            answer.setText(mQuestion.getAnswers().get(i));
            // Example: a correct answer of 2 marks the third button green with white text; for a
            // TRANSLATION question no button is marked, so only the texts show.
            if (i == mQuestion.getCorrectAnswer()) {
                if (mQuestion.getOrigin() != TranslationOrigin.TRANSLATION){
                    setBackgroundResource(answer, R.drawable.selector_button_green);
                    answer.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
        // OK acts as the back key of the host activity.
        view.findViewById(R.id.questions_factory_ok_button).setOnClickListener(v -> getActivity().onBackPressed());
        view.findViewById(R.id.question_factory_header_share_image).setOnClickListener(v -> shareQuestion());
        return view;
    }

    private void setBackgroundResource(View view, int resourceId) {
        view.setBackground(getResources().getDrawable(resourceId));
    }

    /**
     * The text is set at once so the question can be read before the image arrives; the downloader
     * reports back through the three listener methods below.
     */
    private void loadQuestionImage() {
        PreguntadosImagesDownloader preguntadosImagesDownloader = new GlideImagesDownloader(mQuestionView.getContext());
        mQuestionView.setQuestion(mQuestion.getText());
        preguntadosImagesDownloader.downloadFrom(mQuestion, this);
    }

    @Override
    public void onImageDownloadSuccess(Bitmap image) {
        // The download can end after the fragment has been removed.
        if (!isAdded()) return;
        // Hides the dialog that onMediaDownloadStarted showed, then places the image.
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
        mQuestionView.setQuestionImageBitmap(image);
    }

    @Override
    public void onMediaDownloadFailure() {
        // Same isAdded guard as on success, since the child fragment manager and the context need
        // an attached fragment.
        if (!isAdded()) return;
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMediaDownloadStarted() {
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), true);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestion = (UserFactoryTranslationStatDTO) arguments.getSerializable(QUESTION_KEY);
        }
    }

    /**
     * Puts the question into the arguments, which Android keeps when it recreates the fragment, so
     * onCreate can always read it back.
     */
    public static Fragment getNewFragment(UserFactoryTranslationStatDTO rejectedQuestion) {
        Fragment fragment = new StatisticsQuestionsPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(QUESTION_KEY, rejectedQuestion);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds a share view from the host activity, the question and the category mapper, and hands
     * it to the adapter made in onCreate with a ShareContent built from the string "question".
     */
    void shareQuestion() {
        SuggestQuestionView questionView = new SuggestQuestionView(getHostActivity(),mQuestion,mCategoryMapper);
        ShareContent content = new ShareContent("question");
        shareServiceAdapter.share(questionView, content);
    }
}
