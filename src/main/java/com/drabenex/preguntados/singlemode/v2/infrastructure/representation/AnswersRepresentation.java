/*
 * Turns a list of domain answers into a form serialized under the key "answers", where each entry
 * carries the answer's question id, answer id, time and its power-ups as strings.
 */
package com.drabenex.preguntados.singlemode.v2.infrastructure.representation;

import com.c.a.a.c_2;
import com.c.a.n;
import com.drabenex.preguntados.singlemode.v2.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v2.core.domain.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    public AnswersRepresentation(List<Answer> answers) {
        answer = n.a(answers).a((c_2<Answer, AnswerRepresentation>) answer -> new AnswerRepresentation(
                answer.getQuestionId(), answer.getAnswerId(), answer.getTime(), createPowerUpsRepresentations(answer.getPowerUps())
        )).d();
    }

    private List<String> createPowerUpsRepresentations(List<PowerUp> powerUps) {
        // Each power-up becomes the string form of its name and nothing else.
        return n.a(powerUps).a((c_2<PowerUp, String>) powerUp -> powerUp.getName().toString()).d();
    }

}
