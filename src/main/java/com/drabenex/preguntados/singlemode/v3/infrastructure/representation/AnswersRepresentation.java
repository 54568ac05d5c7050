/*
 * Builds the request body for submitted answers, serialized under the "answers" key. The
 * constructor maps every domain Answer to an AnswerRepresentation right away and turns each
 * answer's power-ups into type names.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    public AnswersRepresentation(List<Answer> answers) {
        // The arguments follow the AnswerRepresentation constructor's order, so the second-chance
        // flag comes before the power-up list.
        this.answer = Stream.of(answers).map(answer -> new AnswerRepresentation(answer.getIndex(), answer.getQuestionId(), answer.getSecondChanceUsed(), createPowerUpsRepresentations(answer.getUsedPowerUps()))).toList();
    }

    private List<String> createPowerUpsRepresentations(List<PowerUp> usedPowerUps) {
        // The wire name of each power-up is its type's toString() value; an empty list gives an
        // empty list.
        return Stream.of(usedPowerUps).map(up -> up.getType().toString()).toList();
    }

    public List<AnswerRepresentation> getAnswer() {
        return answer;
    }
}
