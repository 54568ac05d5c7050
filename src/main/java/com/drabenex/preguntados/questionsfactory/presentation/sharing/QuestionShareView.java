/*
 * Renders a question into a fixed 640×900 share snapshot. The constructor inflates the share
 * layout, sets the snapshot size, binds the child views and fills them from the SharedQuestion.
 * The question text goes to both the plain and the image question views, the category supplies the
 * icon and header color, and the four answer buttons get their text. For image questions the
 * bitmap is fetched asynchronously through a GlideImagesDownloader and set on the image view when
 * it arrives. Only the view matching the question type is left visible.
 */
package com.drabenex.preguntados.questionsfactory.presentation.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.MediaDownloadListener;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.ui.game.question.view.QuestionImageView;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.List;

public class QuestionShareView extends ShareView {

    /**
     * Snapshot size in pixels, handed to ShareView in setUpView.
     */
    private static final int sWidth = 640;
    private static final int sHeight = 900;

    private QuestionImageView questionImageView;
    private QuestionView commonQuestionView;
    private Button buttonAnswer1;
    private Button buttonAnswer2;
    private Button buttonAnswer3;
    private Button buttonAnswer4;
    private LinearLayout shareQuestionMain;
    private ImageView shareQuestionIcon;

    private SharedQuestion question;
    private CategoryMapper categoryMapper;
    private PreguntadosImagesDownloader imagesDownloader;

    /**
     * The QuestionDTO is stored in the SharedQuestion field and is used through that interface
     * from here on; both constructors then run the same setup.
     */
    public QuestionShareView(Context context, QuestionDTO questionDTO, CategoryMapper categoryMapper) {
        super(context);
        this.question = questionDTO;
        this.categoryMapper = categoryMapper;
        this.imagesDownloader = new GlideImagesDownloader(context);
        setUpView();
    }

    public QuestionShareView(Context context, SharedQuestion question, CategoryMapper categoryMapper) {
        super(context);
        this.question = question;
        this.categoryMapper = categoryMapper;
        this.imagesDownloader = new GlideImagesDownloader(context);
        setUpView();
    }

    private void showImageQuestionView() {
        commonQuestionView.setVisibility(View.GONE);
        questionImageView.setVisibility(View.VISIBLE);
    }

    private void showCommonQuestionView() {
        commonQuestionView.setVisibility(View.VISIBLE);
        questionImageView.setVisibility(View.GONE);
    }

    private void setUpView() {
        // Inflating with this as root attaches the layout to this view and returns the root.
        View view = RelativeLayout.inflate(getContext(), R.layout.game_question_share_fragment_layout, this);

        setSnapshotWidth(sWidth);
        setSnapshotHeight(sHeight);

        // bindViews must run before populateViews, which reads the bound fields; both are called
        // from the constructor, so subclass overrides run before the subclass constructor body.
        bindViews(view);
        populateViews();

    }

    private boolean isImageQuestion(@NonNull SharedQuestion question) {
        return QuestionType.IMAGE.equals(question.getQuestionType());
    }

    private void setVisibilityQuestionView(@NonNull SharedQuestion question) {
        if (isImageQuestion(question)) {
            showImageQuestionView();
        } else {
            showCommonQuestionView();
        }
    }

    protected void bindViews(View view) {
        // Both values come from integer resources; the padding is applied equally to all four
        // sides of the image view's text.
        int fontSize = getContext().getResources().getInteger(R.integer.size_10_sp);
        int padding = getContext().getResources().getInteger(R.integer.distance_4);

        shareQuestionIcon = view.findViewById(R.id.game_question_share_category_icon);
        shareQuestionMain = view.findViewById(R.id.game_question_share);
        questionImageView = view.findViewById(R.id.share_question_image_view);
        questionImageView.setFontSize(fontSize);
        questionImageView.setTextPadding(padding, padding, padding, padding);

        commonQuestionView = view.findViewById(R.id.share_question_view);
        buttonAnswer1 = view.findViewById(R.id.game_question_share_answer1);
        buttonAnswer2 = view.findViewById(R.id.game_question_share_answer2);
        buttonAnswer3 = view.findViewById(R.id.game_question_share_answer3);
        buttonAnswer4 = view.findViewById(R.id.game_question_share_answer4);
    }

    protected void populateViews() {
        // answers must hold at least four entries or get(3) throws IndexOutOfBoundsException;
        // entries past the fourth are ignored.
        List<String> answers = question.getAnswers();
        // Both views get the text, so whichever one setVisibilityQuestionView leaves visible shows
        // it.
        commonQuestionView.setQuestion(question.getText());
        questionImageView.setQuestionText(question.getText());

        shareQuestionIcon.setImageResource(categoryMapper.getIconByCategory(question.getCategory()));
        // The category picks the icon and, through its mapped header color resource, the
        // background of the main container.
        shareQuestionMain.setBackgroundColor(getResources().getColor(categoryMapper.getByCategory(question.getCategory()).getHeaderColorResource()));

        // Starts the download before visibility is toggled; the bitmap arrives later through the
        // listener.
        loadImageFromUrlIfNecessary();
        setVisibilityQuestionView(question);

        buttonAnswer1.setText(answers.get(0));
        buttonAnswer2.setText(answers.get(1));
        buttonAnswer3.setText(answers.get(2));
        buttonAnswer4.setText(answers.get(3));
    }

    private void loadImageFromUrlIfNecessary() {
        // downloadFrom also checks haveMediaToDownload, so an image question without media gets no
        // image and no callback.
        if (question.getQuestionType() == com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType.IMAGE) {
            imagesDownloader.downloadFrom(question, new MediaDownloadListener() {
                @Override
                public void onImageDownloadSuccess(Bitmap image) {
                    questionImageView.setQuestionImage(image);
                }

                @Override
                public void onMediaDownloadFailure() {

                }

                @Override
                public void onMediaDownloadStarted() {

                }
            });
        }
    }

    @Override
    public String getShareText() {
        // Text that accompanies the shared snapshot.
        return getContext().getString(R.string.user_answered_quiz);
    }

}
