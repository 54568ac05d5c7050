/*
 * Converts domain answers into the request body for sending answers. The constructor maps each
 * Answer to an AnswerRepresentation and turns its power-ups into name strings. Gson then
 * serializes the list under the key "answers". Because the mapping runs once at construction,
 * later changes to the source answers are not reflected.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AnswersRepresentation {

    @SerializedName("answers")
    private final List<AnswerRepresentation> answer;

    public AnswersRepresentation(List<Answer> answers) {
        this.answer = mapAnswers(answers);
    }

    private List<AnswerRepresentation> mapAnswers(List<Answer> answers) {
        // The answers' size serves only as a capacity hint. An empty input yields an empty list.
        List<AnswerRepresentation> newAnswers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(answers, 10));
        for (Answer answer : answers) {
            long id = answer.component1();
            int component2 = answer.component2();
            boolean component3 = answer.component3();
            List<PowerUp> powerUps = answer.component4();
            // The argument order differs from the destructuring order: the second component comes
            // first, then the id, the third component and the power-up names.
            newAnswers.add(
                new AnswerRepresentation(component2, id, component3,
                    mapPowerUpNames(powerUps)));
        }
        return newAnswers;
    }

    private List<String> mapPowerUpNames(List<PowerUp> powerUps) {
        Collection powerUpNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(powerUps, 10));
        Iterator it = powerUps.iterator();
        while (it.hasNext()) {
            // Each power-up's name is the toString of its first component. Names keep the input
            // order, and duplicates are kept.
            powerUpNames.add(((PowerUp) it.next()).component1().toString());
        }
        return CollectionsKt.toList(powerUpNames);
    }

    public final List<AnswerRepresentation> getAnswer() {
        return this.answer;
    }
}
