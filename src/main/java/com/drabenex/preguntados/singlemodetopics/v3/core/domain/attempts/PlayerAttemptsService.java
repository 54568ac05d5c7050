/*
 * Fetches a user's attempts asynchronously, as an RxJava Single, by user id.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts;

import io.reactivex.Single;

public interface PlayerAttemptsService {
    Single<PlayerAttempts> get(String userId);
}
