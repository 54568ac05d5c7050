/*
 * A mutable question proposal built through setters: question text, answers, the index of the
 * correct answer, category, country, language, and optional media. Media is given as a type code
 * plus a media id. The MediaType StringDef limits the type code to the four constants, and Android
 * lint checks this. Getters exist for the core fields, but not for the media type or media id.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import androidx.annotation.StringDef;

import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.gamescommon.language.Language;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class SuggestedQuestionDTO implements Serializable {

    // Select one of the following
    // 1. '' = NORMAL
    public static final String NORMAL = "";
    // 2. img = IMAGE
    public static final String IMAGE = "img";
    // 3. snd = SOUND
    public static final String SOUND = "snd";
    // 4. mov = VIDEO
    public static final String VIDEO = "mov";

    private static final long serialVersionUID = 1L;
    /**
     * Answer texts; nothing here checks correct_answer against the size of this list.
     */
    private List<String> answers;
    private QuestionCategory category;
    private Country country;
    private int correct_answer;
    private Language language;
    private String question;

    /**
     * Left unset, this stays null, which matches none of the four codes, so setMediaType must be
     * called to send any of them.
     */
    @MediaType
    @SerializedName("media_type")
    private String mMediaType;

    /**
     * The media id stays null until setMediaId is called.
     */
    @SerializedName("media_id")
    private String mMediaId;

    public List<String> getAnswers() {
        return answers;
    }

    public QuestionCategory getCategory() {
        return category;
    }

    public int getCorrectAnswer() {
        return correct_answer;
    }

    public Country getCountry() {
        return country;
    }

    public Language getLanguage() {
        return language;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setCategory(QuestionCategory category) {
        this.category = category;
    }

    /**
     * Takes a camelCase parameter but writes the snake_case field, which Gson serializes as
     * correct_answer.
     */
    public void setCorrectAnswer(int correct_answer) {
        this.correct_answer = correct_answer;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    /**
     * Accepts any String; only the field carries the MediaType annotation.
     */
    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Restricts annotated strings to the four constants; with SOURCE retention it is gone after
     * compilation.
     */
    @StringDef({NORMAL, IMAGE, SOUND, VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {}
}
