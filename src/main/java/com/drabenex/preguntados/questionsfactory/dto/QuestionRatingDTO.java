/*
 * An immutable record of one vote on a question: the question id, the language it was rated in,
 * the vote, and the question type. All four are fixed in the constructor and have no setters.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;

public class QuestionRatingDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stored as id but read back through getQuestionId.
     */
    private long id;
    private Language language;
    private Vote vote;
    private QuestionType questionType;

    /**
     * No argument is checked, so nulls pass straight through to the getters.
     */
    public QuestionRatingDTO(long id, Language language, Vote vote, QuestionType questionType) {
        this.id = id;
        this.language = language;
        this.vote = vote;
        this.questionType = questionType;
    }

    public Language getLanguage() {
        return language;
    }

    public long getQuestionId() {
        return id;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public Vote getVote() {
        return vote;
    }

}
