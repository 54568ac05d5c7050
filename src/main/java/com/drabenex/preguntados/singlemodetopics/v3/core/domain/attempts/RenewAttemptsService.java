/*
 * Renews attempts for a category and game id. The Completable signals only completion or an error.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;

import io.reactivex.Completable;

public interface RenewAttemptsService {
    Completable renewAttempts(Category category, String gameId);
}
