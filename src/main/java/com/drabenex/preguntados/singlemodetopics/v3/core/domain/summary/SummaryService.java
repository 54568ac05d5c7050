/*
 * Declares fetching a user's Summary for a language as a Single.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary;

import io.reactivex.Single;

public interface SummaryService {
    Single<Summary> find(long userId, String language);
}
