/*
 * Holds one question as it arrives in the start-game payload: id, text, answer list and category
 * name, all kept raw for StartGameHandler to map into the domain Question.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QuestionData {
    @SerializedName("id")
    private final long id;
    @SerializedName("text")
    private final String text;
    @SerializedName("answers")
    private final List<AnswerData> answers;
    /**
     * Plain-text category name, later converted to Question.Category by an exact enum-name lookup.
     */
    @SerializedName("category")
    private final String category;

    public QuestionData(long id, String text, List<AnswerData> answers, String category) {
        this.id = id;
        this.text = text;
        this.answers = answers;
        this.category = category;
    }

    public final List<AnswerData> getAnswers() {
        return answers;
    }

    public final String getCategory() {
        return category;
    }

    public final long getId() {
        return id;
    }

    public final String getText() {
        return text;
    }
}
