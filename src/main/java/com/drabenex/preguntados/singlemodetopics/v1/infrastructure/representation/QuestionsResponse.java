/*
 * One question of a game as received: id, text, category, the answer texts and an int under the
 * correct key. Gson fills each field by its serialized name, and getCorrectAnswer returns that int
 * unchanged.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionsResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("text")
    private String text;

    @SerializedName("category")
    private String category;

    @SerializedName("answers")
    private List<String> answers;

    @SerializedName("correct")
    private int correctAnswer;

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
