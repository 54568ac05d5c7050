/*
 * Renews attempts for a category within a game; the Completable signals only success or failure.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;

import io.reactivex.Completable;

public interface RenewAttemptsService {

    Completable renewAttempts(Category category, String gameId);
}
