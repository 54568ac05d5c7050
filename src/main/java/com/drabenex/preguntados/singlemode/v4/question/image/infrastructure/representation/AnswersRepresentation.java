/*
 * Converts a list of domain Answer objects into a Gson-serializable body under the JSON key
 * "answers", with one AnswerRepresentation per answer and its power-ups reduced to name strings
 * through PowerUpNameMapper.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    public AnswersRepresentation(List<Answer> answers) {
        // Each Answer is unpacked through its component accessors. The constructor receives
        // component2 first and component1 second, so reordering these arguments changes which
        // value lands in which AnswerRepresentation field.
        List<AnswerRepresentation> answerRepresentations = Stream.of(answers).map(new Function<Answer, AnswerRepresentation>() {
            @Override
            public final AnswerRepresentation apply(Answer answer) {
                long component1 = answer.component1();
                int component2 = answer.component2();
                boolean component3 = answer.component3();
                List<PowerUp> component4 = answer.component4();
                return new AnswerRepresentation(component2, component1, component3, AnswersRepresentation.this.toPowerUpNames(component4));
            }
        }).toList();
        this.answer = answerRepresentations;
    }

    private final List<String> toPowerUpNames(List<PowerUp> powerUps) {
        return Stream.of(powerUps).map(PowerUpNameMapper.INSTANCE).toList();
    }

    public final List<AnswerRepresentation> getAnswer() {
        return this.answer;
    }
}
