/*
 * Builds the PUT body that wraps a list of answers under the answers key, converting each domain
 * Answer into an AnswerRepresentation in the same order.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answers;

    public AnswersRepresentation(List<Answer> answers) {
        this.answers = Stream.of(answers)
                .map(answer -> new AnswerRepresentation(answer.getIndex(), answer.getQuestionId(), answer.getSecondChanceUsed(), mapPowerUpTypes(answer.getUsedPowerUps())))
                .toList();
    }

    public List<AnswerRepresentation> getAnswer() {
        return answers;
    }

    private List<String> mapPowerUpTypes(List<PowerUp> powerUps) {
        // Each power-up is sent as the toString of its type, so two used power-ups become a list
        // of two such strings in list order.
        return Stream.of(powerUps).map(powerUp -> powerUp.getType().toString()).toList();
    }
}
