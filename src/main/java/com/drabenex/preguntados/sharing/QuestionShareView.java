/*
 * Renders a trivia question as a fixed-size snapshot for sharing. The constructor inflates a
 * layout into this view, binds its children, fills them from the question and the category mapper,
 * then runs a layout hook for subclasses. The text goes to both a plain and an image question
 * view, and only the visibility chosen from the question type decides which one shows. For image
 * questions a downloader is started, and its success callback puts the bitmap into the image view;
 * its start and failure callbacks do nothing.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.IMediaDownloadListener;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.ui.game.question.view.QuestionImageView;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.List;

public class QuestionShareView extends ShareView {

    /**
     * Fixed snapshot width and height handed to ShareView in initialize().
     */
    private static final int sWidth = 640;
    private static final int sHeight = 900;
    private ImageView shareQuestionIcon;
    private LinearLayout shareQuestionMain;
    private Button buttonAnswer1;
    private Button buttonAnswer2;
    private Button buttonAnswer3;
    private Button buttonAnswer4;

    private QuestionImageView questionImageView;
    private QuestionView commonQuestionView;
    private SharedQuestion question;
    private PreguntadosImagesDownloader imagesDownloader;
    private CategoryMapper categoryMapper;

    public QuestionShareView(Context context, SharedQuestion question, CategoryMapper categoryMapper) {
        super(context);
        this.question = question;
        this.categoryMapper = categoryMapper;
        this.imagesDownloader = new GlideImagesDownloader(context);
        initialize();
    }

    /**
     * The QuestionDTO is stored in the SharedQuestion field, so it must be assignable to
     * SharedQuestion; otherwise this constructor runs the same steps as the one above.
     */
    public QuestionShareView(Context context, QuestionDTO question, CategoryMapper categoryMapper) {
        super(context);
        this.question = question;
        this.categoryMapper = categoryMapper;
        this.imagesDownloader = new GlideImagesDownloader(context);
        initialize();
    }

    private void showImageQuestion() {
        commonQuestionView.setVisibility(View.GONE);
        questionImageView.setVisibility(View.VISIBLE);
    }

    private void showCommonQuestion() {
        commonQuestionView.setVisibility(View.VISIBLE);
        questionImageView.setVisibility(View.GONE);
    }

    private void initialize() {
        // The order matters: views must be bound before populateQuestion reads them, and the hook
        // runs last so it can adjust a layout that is already filled. Because these protected
        // methods run from the constructor, a subclass override executes before that subclass's
        // own field initializers.
        View view = RelativeLayout.inflate(getContext(), com.drabenex.preguntados.R.layout.game_question_share_fragment_layout, this);
        setSnapshotWidth(sWidth);
        setSnapshotHeight(sHeight);
        bindViews(view);
        populateQuestion();
        applySuggestLayout();
    }

    /**
     * Hook for the suggest share view, which resizes the question and shows its suggest text; the
     * question card keeps its layout.
     */
    protected void applySuggestLayout() {
    }

    private void setVisibilityQuestionView(@NonNull final SharedQuestion question) {
        if (isImageQuestion(question)) {
            showImageQuestion();
        } else {
            showCommonQuestion();
        }
    }

    /**
     * The size and padding integers from resources are applied only to the image question view;
     * the plain question view is not configured here.
     */
    protected void bindViews(final View view) {
        final int questionSize = getContext().getResources().getInteger(R.integer.size_10_sp);
        final int questionPadding = getContext().getResources().getInteger(R.integer.distance_4);

        shareQuestionIcon = (ImageView) view.findViewById(com.drabenex.preguntados.R.id.game_question_share_category_icon);
        shareQuestionMain = (LinearLayout) view.findViewById(com.drabenex.preguntados.R.id.game_question_share);

        questionImageView = view.findViewById(com.drabenex.preguntados.R.id.share_question_image_view);
        questionImageView.setFontSize(questionSize);
        questionImageView.setTextPadding(questionPadding, questionPadding, questionPadding, questionPadding);

        commonQuestionView = view.findViewById(com.drabenex.preguntados.R.id.share_question_view);

        buttonAnswer1 = (Button) view.findViewById(com.drabenex.preguntados.R.id.game_question_share_answer1);
        buttonAnswer2 = (Button) view.findViewById(com.drabenex.preguntados.R.id.game_question_share_answer2);
        buttonAnswer3 = (Button) view.findViewById(com.drabenex.preguntados.R.id.game_question_share_answer3);
        buttonAnswer4 = (Button) view.findViewById(com.drabenex.preguntados.R.id.game_question_share_answer4);
    }

    @Override
    public String getShareText() {
        return getContext().getString(R.string.user_answered_quiz);
    }

    protected void populateQuestion() {
        // At least four answers are expected: answers.get(3) throws IndexOutOfBoundsException when
        // fewer exist, and any answers beyond the fourth are not shown.
        final List<String> answers = question.getAnswers();
        commonQuestionView.setQuestion(question.getText());
        questionImageView.setQuestionText(question.getText());
        shareQuestionIcon.setImageResource(categoryMapper.getIconByCategory(question.getCategory()));

        // The category gives both the icon and the header color resource, which is used as the
        // card background.
        shareQuestionMain.setBackgroundColor(getResources().getColor(categoryMapper.getByCategory(question.getCategory()).getHeaderColorResource()));
        if (question.getQuestionType() == QuestionType.IMAGE) {
            // If the download fails, the image view is left without the downloaded bitmap, and no
            // retry or fallback happens here.
            imagesDownloader.downloadFrom(question, new IMediaDownloadListener() {
                @Override
                public void onImageDownloadSuccess(Bitmap image) {
                    questionImageView.setQuestionImage(image);
                }

                @Override
                public void onMediaDownloadStarted() {

                }

                @Override
                public void onMediaDownloadFailure() {

                }
            });
        }
        // This runs after the text is set, so both views already hold the question whichever one
        // becomes visible.
        setVisibilityQuestionView(question);

        buttonAnswer1.setText(answers.get(0));
        buttonAnswer2.setText(answers.get(1));
        buttonAnswer3.setText(answers.get(2));
        buttonAnswer4.setText(answers.get(3));
    }

    /**
     * Calling equals on the constant makes a null question type yield false, which shows the plain
     * view.
     */
    private boolean isImageQuestion(@NonNull final SharedQuestion question) {
        return QuestionType.IMAGE.equals(question.getQuestionType());
    }
}
