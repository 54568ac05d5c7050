/*
 * Fetches the player's attempts for a game id, emitted asynchronously.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts;

import io.reactivex.Single;

public interface PlayerAttemptsService {

    Single<PlayerAttempts> get(String gameId);
}
