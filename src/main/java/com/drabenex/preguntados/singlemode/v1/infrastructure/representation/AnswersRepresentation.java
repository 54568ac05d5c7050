/*
 * Request body for sendAnswer, serialized as a single answers array.
 */
package com.drabenex.preguntados.singlemode.v1.infrastructure.representation;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.singlemode.v1.core.domain.AnswerModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    public AnswersRepresentation(List<AnswerModel> answer) {
        // Copies each AnswerModel's index and question id into a new list, keeping the input
        // order. An empty input gives an empty array.
        this.answer = Stream.of(answer).map(model -> new AnswerRepresentation(model.getIndex(), model.getQuestionId())).toList();
    }
}
