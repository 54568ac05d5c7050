/*
 * Builds the Gson request body for submitting answers. Each domain Answer is flattened into an
 * AnswerRepresentation that carries its index, question id, second-chance and extra-chance flags,
 * and the names of the power-ups it used. The list is serialized under "answers", next to an
 * optional channel under "channel".
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;

import java.util.List;

public class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    @Nullable
    @SerializedName("channel")
    private final String channel;

    public AnswersRepresentation(List<Answer> answers, @Nullable String channel) {
        // The stream keeps the caller's order, so the answers are serialized in the order they
        // were given.
        this.answer = Stream.of(answers)
                .map(answer -> new AnswerRepresentation(
                        answer.getIndex(),
                        answer.getQuestionId(),
                        answer.getSecondChanceUsed(),
                        answer.getExtraChanceUsed(),
                        toPowerUpTypeNames(answer.getUsedPowerUps())
                )).toList();
        this.channel = channel;
    }

    /**
     * Turns each used power-up into its type's toString text, keeping the list order; an empty
     * list gives an empty list.
     */
    private List<String> toPowerUpTypeNames(List<PowerUp> usedPowerUps) {
        return Stream.of(usedPowerUps)
                .map(powerUp -> powerUp.getType().toString())
                .toList();
    }

    public List<AnswerRepresentation> getAnswer() {
        return answer;
    }
}
