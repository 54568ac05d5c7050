/*
 * Copies a domain Question into plain fields so it can travel through Java serialization, and
 * rebuilds an equivalent Question with toQuestion. The category is stored as its enum constant
 * name. Answers become a list of nested copies that hold only id and text. Both directions walk
 * the lists in order, so answer order survives the round trip.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class SerializableQuestion implements Serializable {
    private final String categoryName;
    private final String text;
    private final long id;
    private final int secondsToAnswer;
    private final List<SerializableAnswer> answers;

    public SerializableQuestion(Question question) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        this.id = question.getId();
        this.text = question.getText();
        // Stored by name, so renaming or removing a constant makes valueOf in toQuestion throw
        // IllegalArgumentException for data saved earlier.
        this.categoryName = question.getCategory().name();
        Iterable<Question.Answer> questionAnswers = question.getAnswers();
        // Presizes the list to the answer count, or to 10 when the iterable is not a Collection
        // whose size can be read.
        ArrayList<SerializableAnswer> serializableAnswers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionAnswers, 10));
        for (Question.Answer answer : questionAnswers) {
            serializableAnswers.add(new SerializableAnswer(answer));
        }
        // A new list of copies, so later changes to the source question's answer collection do not
        // reach this object.
        this.answers = serializableAnswers;
        this.secondsToAnswer = question.getSecondsToAnswer();
    }

    public final Question toQuestion() {
        long questionId = this.id;
        String questionText = this.text;
        Question.Category category = Question.Category.valueOf(this.categoryName);
        ArrayList<Question.Answer> questionAnswers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.answers, 10));
        for (SerializableAnswer answer : this.answers) {
            questionAnswers.add(answer.toAnswer());
        }
        return new Question(questionId, questionText, category, questionAnswers, this.secondsToAnswer);
    }

    /**
     * Static, so serializing an answer does not also serialize a hidden reference to an enclosing
     * instance.
     */
    private static final class SerializableAnswer implements Serializable {
        private final String text;
        private final long id;

        public SerializableAnswer(Question.Answer answer) {
            Intrinsics.checkParameterIsNotNull(answer, "answer");
            this.id = answer.getId();
            this.text = answer.getText();
        }

        public final Question.Answer toAnswer() {
            return new Question.Answer(this.id, this.text);
        }
    }
}
