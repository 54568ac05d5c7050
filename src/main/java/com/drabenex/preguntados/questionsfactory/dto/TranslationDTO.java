/*
 * The mutable text of a question in one language, with its answers and an id. FactoryQuestionDTO
 * holds a list of these, one entry per translation. Setters store the given answers list without
 * copying it.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;
import java.util.List;

public class TranslationDTO  implements Serializable {

	/**
	 * A fixed, non-default serial id; changing it breaks reading previously serialized objects.
	 */
	private static final long serialVersionUID = -3745314997152900273L;
	private List<String> answers;
	private long id;
	private Language language;
	private String text;

	public List<String> getAnswers() {
		return answers;
	}

	public long getId() {
		return id;
	}

	public Language getLanguage() {
		return language;
	}

	public String getText() {
		return text;
	}

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setText(String text) {
        this.text = text;
    }

}
