/*
 * Keeps the last friends ranking fetched through a FindFriendsRanking action. invoke() returns an
 * Observable whose FriendsRankingEmitter reads this cache and, on success, writes to it. clean()
 * empties the cache, so the next subscription emits only fresh data.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.cache;

import com.drabenex.preguntados.ranking.v2.core.action.FindFriendsRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;

import io.reactivex.Observable;

public final class CachedFindFriendsRanking {
    /**
     * Package-private so the emitter and success handler can read and write it; null means nothing
     * is cached yet.
     */
    FriendsRanking cachedFriendsRanking;
    final FindFriendsRanking findFriendsRanking;

    public CachedFindFriendsRanking(FindFriendsRanking findFriendsRanking) {
        this.findFriendsRanking = findFriendsRanking;
    }

    public final void clean() {
        this.cachedFriendsRanking = null;
    }

    public final Observable<FriendsRanking> invoke() {
        return Observable.create(new FriendsRankingEmitter(this));
    }
}
