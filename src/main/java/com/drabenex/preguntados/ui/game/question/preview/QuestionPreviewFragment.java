/*
 * Shows a read-only dialog previewing an answered trivia question. It displays the question text,
 * an optional image, the authors, and four answers, with the correct answer in green and the
 * player's wrong pick in red. newInstance packs the question and the chosen answer index into the
 * fragment arguments. onCreate reads them back and builds the helper services, then onViewCreated
 * binds the views and fills them through setUpViews. The toolbar menu shares a freshly built copy
 * of the question and logs an analytics event, and the navigation button dismisses the dialog.
 */
package com.drabenex.preguntados.ui.game.question.preview;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategoryMapper;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.sharing.QuestionShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.game.question.QuestionAuthorPopulator;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.ArrayList;
import java.util.List;

public class QuestionPreviewFragment extends PreguntadosBaseDialogFragment {
    public static final String TAG = "fragment_question_preview";

    /**
     * The argument keys are shared by newInstance and readArguments, so both must use the same
     * constants.
     */
    private static final String QUESTION_KEY = "question";
    private static final String SELECTED_ANSWER_KEY = "selected_answer";


    private QuestionView mQuestionView;
    /**
     * Button position i is paired with answer index i in updateAnswerButtons, so the list order
     * must follow the answer order.
     */
    private List<CustomFontButton> mAnswerButtons;
    private PreguntadosToolbar mToolbar;
    private View mQuestionAuthors;

    protected PreguntadosImagesDownloader mImagesDownloader;
    protected CategoryMapper mCategoryMapper;

    private QuestionDTO mQuestion;
    /**
     * Holds the index of the answer the player picked and is compared against each button index;
     * it stays 0 when no arguments were set.
     */
    private int mSelectedAnswer;

    private ShareServiceAdapter shareServiceAdapter;
    private QuestionCategoryMapper mQuestionCategoryMapper;
    private QuestionAuthorPopulator questionAuthorPopulator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initServices, which reads mQuestion's category; without arguments
        // mQuestion stays null there.
        readArguments();
        mCategoryMapper = CategoryMapperFactory.provide();
        initServices();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        return inflater.inflate(R.layout.fragment_question_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = view.findViewById(R.id.toolbar);
        mQuestionAuthors = view.findViewById(R.id.question_authors);
        // Exactly four buttons are collected, and updateAnswerButtons reads answers 0 to 3, so the
        // question needs at least four answers.
        mAnswerButtons = new ArrayList<>();
        mAnswerButtons.add((CustomFontButton) view.findViewById(R.id.answer_button_1));
        mAnswerButtons.add((CustomFontButton) view.findViewById(R.id.answer_button_2));
        mAnswerButtons.add((CustomFontButton) view.findViewById(R.id.answer_button_3));
        mAnswerButtons.add((CustomFontButton) view.findViewById(R.id.answer_button_4));
        mQuestionView = view.findViewById(R.id.preview_question_view);

        // Every step in setUpViews reads the fields bound above, so it has to run after them.
        setUpViews();
    }

    private void setUpViews() {
        setUpToolbar();
        showQuestionText();
        loadQuestionImage();
        populateAuthors();
        updateAnswerButtons();
    }

    //region Setup
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestion = (QuestionDTO) arguments.getSerializable(QUESTION_KEY);
            // getInt returns 0 when the key is absent.
            mSelectedAnswer = arguments.getInt(SELECTED_ANSWER_KEY);
        }
    }

    public static QuestionPreviewFragment newInstance(QuestionDTO question, int selectedAnswer) {
        QuestionPreviewFragment fragment = new QuestionPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(QUESTION_KEY, question);
        bundle.putInt(SELECTED_ANSWER_KEY, selectedAnswer);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initServices() {
        setHasOptionsMenu(true);
        shareServiceAdapter = ShareServiceAdapterFactory.create(getContext());
        // The category mapping supplies the toolbar title and header color used in setUpToolbar.
        mQuestionCategoryMapper = QuestionCategoryMapper.getByCategory(mQuestion.getCategory());
        questionAuthorPopulator = new QuestionAuthorPopulator();
        mImagesDownloader = new GlideImagesDownloader(getContext());
    }
    //endregion

    //region UI
    public final void showQuestionText() {
        mQuestionView.setQuestion(mQuestion.getText());
        // Text longer than 140 characters is shrunk to 70% of its current pixel size, for example
        // 40px becomes 28px. The shrink is based on the current size, so each further call shrinks
        // the text again.
        if (mQuestion.getText().length() > 140) {
            TextView textView = mQuestionView.findViewById(R.id.question_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * 0.7));
        }
    }

    public final void setUpToolbar() {
        mToolbar.setTitle(getString(mQuestionCategoryMapper.getNameResource()));
        // Resolving the color needs the hosting activity's theme, so this only works while the
        // fragment is attached.
        mToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), mQuestionCategoryMapper.getHeaderColorResource(), getActivity().getTheme()));
        mToolbar.setTitleGravity(Gravity.CENTER);
        mToolbar.inflateMenu(R.menu.menu_question_preview);
        mToolbar.setOnMenuItemClickListener((item) -> onToolbarMenuItemSelected(item));
        mToolbar.getNavigationIcon().setTint(ContextCompat.getColor(getContext(), R.color.white));
        mToolbar.setNavigationOnClickListener((view) -> onNavigationClicked(view));
        // Use the theme's borderless ripple as the share item's background
        int[] attrs = new int[]{android.R.attr.selectableItemBackgroundBorderless};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        // The lookup falls back to resource id 0 when the attribute is not resolved. The
        // TypedArray is recycled only after the id is read.
        int backgroundResource = ta.getResourceId(0, 0);
        mToolbar.findViewById(R.id.menu_share).setBackgroundResource(backgroundResource);
        ta.recycle();
    }

    public final boolean onToolbarMenuItemSelected(MenuItem item) {
        // Every menu item leads to sharing because the item is never inspected, and returning true
        // marks the click as handled.
        shareQuestion();
        return true;
    }

    public final void onNavigationClicked(View view) {
        closeDialog();
    }

    public final void closeDialog() {
        // Dismissing with state loss allowed avoids an exception when the dialog is closed after
        // the host has saved its state.
        dismissAllowingStateLoss();
    }


    public final void updateAnswerButtons() {
        for (int index = 0; index < mAnswerButtons.size(); index++) {
            CustomFontButton button = mAnswerButtons.get(index);
            // Example: with correct answer 2 and selected answer 0, button 3 turns green and
            // button 1 turns red. When the selected answer equals the correct one, only the green
            // branch runs because it is checked first. Other buttons keep their layout styling.
            button.setText(mQuestion.getAnswers().get(index));
            // The button is made non-clickable and its listener cleared below, so the answers are
            // display-only.
            button.setClickable(false);
            if (index == mQuestion.getCorrectAnswer()) {
                setButtonBackground(button, R.drawable.background_button_green);
                button.setTextColor(getResources().getColor(R.color.white));
                button.setContentDescription(getString(R.string.correct_answer_acc) + ". " + button.getText());
            } else if (index == mSelectedAnswer) {
                setButtonBackground(button, R.drawable.background_button_red);
                button.setTextColor(getResources().getColor(R.color.white));
                button.setContentDescription(getString(R.string.wrong_answer_acc) + ". " + button.getText());
            }
            button.setOnClickListener(null);
        }
    }

    public final void setButtonBackground(CustomFontButton button, int resId) {
        // Replacing the background can also replace the padding with the drawable's own padding,
        // so the original padding is saved here and restored afterwards.
        int left = button.getPaddingLeft();
        int right = button.getPaddingRight();
        int top = button.getPaddingTop();
        int bottom = button.getPaddingBottom();
        //noinspection deprecation
        button.setBackgroundDrawable(button.getResources().getDrawable(resId));
        button.setPadding(left, top, right, bottom);
    }

    private void loadQuestionImage() {
        // Only image-type questions fetch an image. The start and failure callbacks do nothing, so
        // a failed download leaves the question view without an image.
        if (QuestionType.IMAGE.equals(mQuestion.getQuestionType())) {
            GlideImagesImplementation.INSTANCE.download(mQuestion, getContext(), new IMediaDownloadListener() {
                @Override
                public void onMediaDownloadStarted() {
                }

                @Override
                public void onImageDownloadSuccess(Bitmap bitmap) {
                    // Goes through the static accessor to reach mQuestionView from inside the
                    // anonymous listener.
                    getQuestionView(QuestionPreviewFragment.this).setQuestionImageBitmap(bitmap);
                }

                @Override
                public void onMediaDownloadFailure() {
                }
            }, mImagesDownloader);
        }
    }

    public final void populateAuthors() {
        // Hands the author container together with the question's author and translator to the
        // populator, which fills the views.
        questionAuthorPopulator.populateViews(QuestionPreviewFragment.this,
                mQuestionAuthors,
                mQuestion.getAuthor(),
                mQuestion.getTranslator());
    }
    //endregion

    public final void shareQuestion() {
        // Sharing renders a separate view built from the question rather than the on-screen one,
        // and gives it a fixed 28px question text size.
        QuestionShareView questionShareView = new QuestionShareView(getActivity(), mQuestion, mCategoryMapper);
        TextView questionTextView = questionShareView.findViewById(R.id.question_text);
        questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0F);

        shareServiceAdapter.share(questionShareView, new ShareContent("question"));
        // The analytics event is recorded with the question id right after the share call returns.
        PreguntadosAnalytics.trackSocialShareQuestion(getContext(), mQuestion.getId());
    }

    /**
     * A static accessor for mQuestionView, used by the image download callback.
     */
    public static QuestionView getQuestionView(QuestionPreviewFragment questionPreviewFragment) {
        return questionPreviewFragment.mQuestionView;
    }
}
