/*
 * Request body that lists a game's answers plus an optional channel. The constructor turns each
 * domain Answer into an AnswerRepresentation, keeping its index, question id and second-chance
 * flag. It also turns the used power-ups into type-name strings via mapPowerUpTypes, so the JSON
 * carries strings rather than PowerUp objects.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.List;

public class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;
    @SerializedName("channel")
    @Nullable
    private final String channel;

    public AnswersRepresentation(List<Answer> answers, @Nullable String channel) {
        // The stream map keeps the answers in their order, and an empty answers list gives an
        // empty array.
        this.answer = Stream.of(answers).map(
                (Function<Answer, AnswerRepresentation>) current -> new AnswerRepresentation(current.getIndex(),
                        current.getQuestionId(),
                        current.getSecondChanceUsed(),
                        mapPowerUpTypes(current.getUsedPowerUps()))).toList();
        this.channel = channel;
    }

    public List<AnswerRepresentation> getAnswer() {
        return answer;
    }

    /**
     * Gives one string per power-up, in list order, so an empty list maps to an empty array.
     */
    private List<String> mapPowerUpTypes(List<PowerUp> powerUps) {
        return Stream.of(powerUps).
                map((Function<PowerUp, String>) powerUp -> powerUp.getType().toString()).
                toList();
    }
}
