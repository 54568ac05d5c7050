/*
 * Renews attempts for one Category, reporting completion or failure through a Completable.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.domain;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;

import io.reactivex.Completable;

public interface RenewAttemptsService {

	Completable renewAttempts(Category category);

}
