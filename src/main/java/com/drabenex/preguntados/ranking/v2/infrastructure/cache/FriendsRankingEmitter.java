/*
 * Runs once for each subscription to the cached ranking Observable. It replays any cached ranking
 * at once, then subscribes to the FindFriendsRanking Single. The fetch result goes to
 * RankingSuccessHandler and a failure goes to RankingErrorHandler.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.cache;

import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;

final class FriendsRankingEmitter implements ObservableOnSubscribe<FriendsRanking> {
    final CachedFindFriendsRanking cachedFindFriendsRanking;

    FriendsRankingEmitter(CachedFindFriendsRanking cachedFindFriendsRanking) {
        this.cachedFindFriendsRanking = cachedFindFriendsRanking;
    }

    // Emits the cached ranking first, then the fetched one; a failed fetch only completes the stream.
    @Override
    public final void subscribe(ObservableEmitter<FriendsRanking> emitter) {
        // With a cache, a subscriber gets up to two rankings in order, the stored one now and the
        // fetched one later; without one, it gets only the fetched one.
        if (this.cachedFindFriendsRanking.cachedFriendsRanking != null) {
            FriendsRanking friendsRanking = this.cachedFindFriendsRanking.cachedFriendsRanking;
            if (friendsRanking != null) {
                emitter.onNext(friendsRanking);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // The fetch starts on every subscription, even right after a cached value was emitted, so
        // a cached value never stops a refresh.
        Single<FriendsRanking> invoke = this.cachedFindFriendsRanking.findFriendsRanking.invoke();
        RankingSuccessHandler rankingSuccessHandler = new RankingSuccessHandler(this, emitter);
        // subscribeBy takes the error callback before the success callback, so swapping these
        // arguments would mix up the two paths.
        SubscribersKt.subscribeBy(invoke, new RankingErrorHandler(emitter), rankingSuccessHandler);
    }
}
