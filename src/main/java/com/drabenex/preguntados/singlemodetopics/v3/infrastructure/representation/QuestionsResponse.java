/*
 * Gson model of one question: its id, category, text and list of answer strings.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionsResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("category")
    private String category;

    @SerializedName("text")
    private String text;

    /**
     * An int read from the key correct; this class does not check it against the size of answers.
     */
    @SerializedName("correct")
    private int correctAnswer;

    @SerializedName("answers")
    private List<String> answers;

    public List<String> getAnswers() {
        return answers;
    }

    public String getCategory() {
        return category;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }


}
