/*
 * Carries a list of per-translation stat entries and an int total, exposed read-only through two
 * getters.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;

import java.io.Serializable;
import java.util.List;

public class UserQuestionStatsDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<UserFactoryTranslationStatDTO> questions;
	private int total;

	public List<UserFactoryTranslationStatDTO> getQuestions() {
		return questions;
	}

	public int getTotal() {
		return total;
	}


}
