/*
 * Exposes streams for the infinite-lives status and the time until the next life.
 */
package com.drabenex.preguntados.dashboard.di.lives;

import io.reactivex.Observable;

public interface LivesModule {
    Observable<Boolean> getHasInfiniteLives();

    Observable<Long> getTimeForNextLife();
}
