/*
 * Represents one trivia question. It is built either from its text, answers and correct index, or
 * from media alone as an image question. It implements three sharing interfaces and two
 * media-download contracts; each download or preload method passes this object back to the given
 * downloader, which does the work. haveMediaToDownload reports whether there is anything to fetch:
 * an image type with media attached.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.mediadownloader.DownloadableMedia;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionsfactory.dto.QuestionMediaDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.sharing.SharedQuestion;

import java.io.Serializable;
import java.util.List;

public class QuestionDTO implements Serializable, DownloadableMedia, SharedQuestion,
        com.drabenex.preguntados.questionsfactory.presentation.sharing.SharedQuestion,
        com.drabenex.preguntados.questionsfactory.widget.sharing.SharedQuestion {

    private static final long serialVersionUID = 1L;

    private int id;
    private QuestionCategory category;
    private String text;
    private List<String> answers;
    private int correctAnswer;
    private QuestionType questionType;
    private QuestionMediaDTO media;
    private int opponentAnswer;
    private UserDTO author;
    private UserDTO translator;
    private boolean sponsored;

    /**
     * Text-question constructor; media, opponentAnswer, author, translator and sponsored keep
     * their defaults of null, 0 and false.
     */
    public QuestionDTO(int id, QuestionCategory category, String text, List<String> answers, int correctAnswer,
                       QuestionType questionType) {
        this.id = id;
        this.category = category;
        this.text = text;
        this.answers = answers;
        this.correctAnswer = correctAnswer;
        this.questionType = questionType;
    }

    /**
     * Image-question constructor: only media and the type are set, so id and correctAnswer are 0,
     * and text, answers and category are null.
     */
    public QuestionDTO(QuestionMediaDTO media) {
        this.media = media;
        this.questionType = QuestionType.IMAGE;
    }

    public int getId() {
        return id;
    }

    public QuestionCategory getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    /**
     * Despite its name, this replaces the question type, so it can turn an image question into a
     * non-image one and make haveMediaToDownload return false.
     */
    public void setMediaType(QuestionType questionType) {
        this.questionType = questionType;
    }

    public QuestionMediaDTO getMedia() {
        return media;
    }

    public int getOpponentAnswer() {
        return opponentAnswer;
    }

    public UserDTO getAuthor() {
        return author;
    }

    public UserDTO getTranslator() {
        return translator;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    /**
     * A null answer counts as wrong; otherwise the boxed value is unboxed and compared with the
     * stored index, so an answer of 2 matches a correctAnswer of 2.
     */
    public boolean isAnswerCorrect(Integer answer) {
        return answer != null && answer == correctAnswer;
    }

    public boolean haveMediaToDownload() {
        return QuestionType.IMAGE.equals(questionType) && media != null;
    }

    @Override
    public void downloadMediaWith(PreguntadosImagesDownloader downloader) {
        downloader.downloadFromQuestionDto(this);
    }

    @Override
    public void preloadMediaWith(PreguntadosImagesDownloader downloader) {
        downloader.preloadFromQuestionDto(this);
    }

    /**
     * Overloads for the question factory's downloader type make the same hand-off to that
     * downloader.
     */
    @Override
    public void downloadMediaWith(com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader downloader) {
        downloader.downloadFromQuestionDto(this);
    }

    @Override
    public void preloadMediaWith(com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader downloader) {
        downloader.preloadFromQuestionDto(this);
    }
}
