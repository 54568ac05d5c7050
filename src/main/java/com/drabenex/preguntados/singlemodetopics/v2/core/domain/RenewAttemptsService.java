package com.drabenex.preguntados.singlemodetopics.v2.core.domain;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;

import f.b.b_2;

public interface RenewAttemptsService {

	/**
	 * Renews the attempts of the given category.
	 */
	b_2 renewAttempts(Category category);

}
