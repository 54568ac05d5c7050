package com.drabenex.preguntados.singlemode.infrastructure.representation;

import com.c.a.n;
import com.drabenex.preguntados.singlemode.domain.model.SingleModeAnswer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswersRepresentation {
    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    /**
     * Keeps one entry per SingleModeAnswer, with its index and question id. The list is sent under
     * "answers".
     */
    public AnswersRepresentation(List<SingleModeAnswer> answers) {
        this.answer = n.a(answers)
                .a(singleModeAnswer -> new AnswerRepresentation(singleModeAnswer.getIndex(), singleModeAnswer.getQuestionId()))
                .d();
    }
}
