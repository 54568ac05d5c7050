package com.drabenex.triviaintro.infrastructure.repository.serializable;

import com.drabenex.triviaintro.domain.model.Question;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions as the bundled trivia_intro_questions file and the questions request give them:
 * {"questions": [{"text": ..., "category": ..., "answers": [...], "correct_answer": index}]}.
 */
public final class QuestionsFile {

    @SerializedName("questions")
    private List<QuestionEntry> questions;

    public QuestionsFile(List<QuestionEntry> questions) {
        this.questions = questions;
    }

    /**
     * The entries in file order; a category that matches no Question.Category fails here.
     */
    public List<Question> mapToQuestions() {
        List<Question> result = new ArrayList<>();
        if (questions != null) {
            for (QuestionEntry entry : questions) {
                result.add(new Question(entry.text, entry.category, entry.answers, entry.correctAnswer));
            }
        }
        return result;
    }

    public static final class QuestionEntry {
        @SerializedName("text")
        String text;
        @SerializedName("category")
        String category;
        @SerializedName("answers")
        List<String> answers;
        @SerializedName("correct_answer")
        int correctAnswer;

        public QuestionEntry(String text, String category, List<String> answers, int correctAnswer) {
            this.text = text;
            this.category = category;
            this.answers = answers;
            this.correctAnswer = correctAnswer;
        }
    }
}
