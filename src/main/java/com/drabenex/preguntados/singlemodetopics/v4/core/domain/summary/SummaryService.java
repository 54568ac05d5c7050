/*
 * Fetches a user's Summary in a given language, emitted once.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary;

import io.reactivex.Single;

public interface SummaryService {

    Single<Summary> find(long userId, String language);

}
