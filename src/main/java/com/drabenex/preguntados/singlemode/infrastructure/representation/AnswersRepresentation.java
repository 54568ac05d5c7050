/*
 * Wraps a list of domain answers as the "answers" JSON array that sendAnswer sends in its body.
 */
package com.drabenex.preguntados.singlemode.infrastructure.representation;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.singlemode.domain.model.SingleModeAnswer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswersRepresentation {
    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    /**
     * Maps each SingleModeAnswer to an AnswerRepresentation in the same order, copying its index
     * and question id; an empty input gives an empty array.
     */
    public AnswersRepresentation(List<SingleModeAnswer> answers) {
        this.answer = Stream.of(answers)
                .map(singleModeAnswer -> new AnswerRepresentation(singleModeAnswer.getIndex(), singleModeAnswer.getQuestionId()))
                .toList();
    }
}
