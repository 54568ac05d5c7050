/*
 * Builds a fixed-size shareable card for one question: the constructor stores the question and
 * category mapper, creates a Glide-backed image downloader, then inflates the layout, finds the
 * child views and fills them. The category decides both the icon and the background color of the
 * main layout, through the mapper. Image-type questions show the image question view and have
 * their picture fetched by the downloader; other types show the plain question view. Both views
 * always receive the question text, so only their visibility differs between the two cases. The
 * four answer buttons are filled from the first four answers.
 */
package com.drabenex.preguntados.questionsfactory.widget.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.MediaDownloadListener;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.sharing.SharedQuestion;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.ui.game.question.view.QuestionImageView;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.List;

public class QuestionShareView extends ShareView {

    /**
     * Snapshot width and height passed to the base class setters in setupView.
     */
    private static final int sWidth = 640;
    private static final int sHeight = 900;
    private ImageView shareQuestionIcon;
    private LinearLayout shareQuestionMain;
    private QuestionImageView questionImageView;
    private QuestionView commonQuestionView;
    private Button buttonAnswer1;
    private Button buttonAnswer2;
    private Button buttonAnswer3;
    private Button buttonAnswer4;
    private SharedQuestion question;
    private CategoryMapper categoryMapper;
    private PreguntadosImagesDownloader imagesDownloader;

    /**
     * Takes a QuestionDTO and stores it in the SharedQuestion field, so that type must be
     * assignable to SharedQuestion; otherwise this matches the other constructor.
     */
    public QuestionShareView(Context context, QuestionDTO question,
                             CategoryMapper categoryMapper) {
        super(context);
        this.question = question;
        this.categoryMapper = categoryMapper;
        // The fields are set before setupView because bindQuestion reads the question, the mapper
        // and the downloader.
        imagesDownloader = new GlideImagesDownloader(context);
        setupView();
    }

    public QuestionShareView(Context context, SharedQuestion question,
                             CategoryMapper categoryMapper) {
        super(context);
        this.question = question;
        this.categoryMapper = categoryMapper;
        imagesDownloader = new GlideImagesDownloader(context);
        setupView();
    }

    private void showImageQuestionView(){
        commonQuestionView.setVisibility(View.GONE);
        questionImageView.setVisibility(View.VISIBLE);
    }

    private void showCommonQuestionView(){
        commonQuestionView.setVisibility(View.VISIBLE);
        questionImageView.setVisibility(View.GONE);
    }

    private void setupView() {
        // Inflation attaches the layout to this view and must come before bindViews, which looks
        // up children in it; bindViews must come before bindQuestion, which uses the fields it
        // sets.
        View view = inflate(getContext(), R.layout.game_question_share_fragment_layout, this);
        setSnapshotWidth(sWidth);
        setSnapshotHeight(sHeight);
        bindViews(view);
        bindQuestion();
    }

    private boolean isImageQuestion(@NonNull SharedQuestion question) {
        // Calling equals on the constant keeps this false, rather than throwing, when the question
        // type is null.
        return com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType.IMAGE.equals(question.getQuestionType());
    }

    private void setVisibilityQuestionView(@NonNull SharedQuestion question){
        if(isImageQuestion(question)){
            showImageQuestionView();
        } else {
            showCommonQuestionView();
        }
    }

    protected void bindViews(View view) {
        // Font size and padding come from integer resources and apply only to the image question
        // view; the same margin is used on all four sides.
        int fontSize = getContext().getResources().getInteger(R.integer.size_10_sp);
        int textMargin = getContext().getResources().getInteger(R.integer.distance_4);

        shareQuestionIcon = (ImageView) view.findViewById(R.id.game_question_share_category_icon);
        shareQuestionMain = (LinearLayout) view.findViewById(R.id.game_question_share);
        questionImageView = (QuestionImageView) view.findViewById(R.id.share_question_image_view);
        questionImageView.setFontSize(fontSize);
        questionImageView.setTextPadding(textMargin, textMargin, textMargin, textMargin);
        commonQuestionView = (QuestionView) view.findViewById(R.id.share_question_view);
        buttonAnswer1 = (Button) view.findViewById(R.id.game_question_share_answer1);
        buttonAnswer2 = (Button) view.findViewById(R.id.game_question_share_answer2);
        buttonAnswer3 = (Button) view.findViewById(R.id.game_question_share_answer3);
        buttonAnswer4 = (Button) view.findViewById(R.id.game_question_share_answer4);
    }

    protected void bindQuestion() {
        List<String> answers = question.getAnswers();
        commonQuestionView.setQuestion(question.getText());
        questionImageView.setQuestionText(question.getText());
        shareQuestionIcon.setImageResource(categoryMapper.getIconByCategory(question.getCategory()));

        shareQuestionMain.setBackgroundColor(getResources()
            .getColor(categoryMapper.getByCategory(question.getCategory()).getHeaderColorResource()));

        // Only image questions start a download; the start and failure callbacks do nothing, so
        // the image view changes only when a bitmap arrives.
        if (question.getQuestionType() == com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType.IMAGE){
            imagesDownloader.downloadFrom(question, new MediaDownloadListener() {
                @Override
                public void onMediaDownloadStarted() {
                }

                @Override
                public void onImageDownloadSuccess(Bitmap bitmap) {
                    questionImageView.setQuestionImage(bitmap);
                }

                @Override
                public void onMediaDownloadFailure() {
                }
            });
        }

        setVisibilityQuestionView(question);

        // Requires at least four answers; a shorter list throws IndexOutOfBoundsException here,
        // after the other views are already filled.
        buttonAnswer1.setText(answers.get(0));
        buttonAnswer2.setText(answers.get(1));
        buttonAnswer3.setText(answers.get(2));
        buttonAnswer4.setText(answers.get(3));
    }

    @Override
    public String getShareText() {
        // The share text is a fixed string resource, the same for every question.
        return getContext().getString(R.string.user_answered_quiz);
    }
}
