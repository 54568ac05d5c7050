/*
 * A mutable report on a question: its id, the disapproval reason, a free-text comment, and the
 * language. Fields hold Java defaults until set, so an unset id is 0 and the others are null.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;

public class ReportedQuestionDTO  implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is an int, while the other question DTOs here use long ids.
	 */
	private int id;
	/**
	 * Named error_type but accessed through getErrorType and setErrorType; with no SerializedName,
	 * Gson uses the key error_type.
	 */
	private QuestionDisapprovalReason error_type;
	private String comment;
	private Language language;
	
	public String getComment() {
		return comment;
	}
	
	public QuestionDisapprovalReason getErrorType() {
		return error_type;
	}
	
	public int getId() {
		return id;
	}
	
	public Language getLanguage() {
		return language;
	}

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setErrorType(QuestionDisapprovalReason error_type) {
        this.error_type = error_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

}
