/*
 * Success callback for the ranking fetch. It reaches the owning CachedFindFriendsRanking through
 * the emitter's back-reference, so the next subscription can replay this result.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.cache;

import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RankingSuccessHandler extends Lambda implements Function1 {
    final FriendsRankingEmitter friendsRankingEmitter;
    final ObservableEmitter emitter;

    RankingSuccessHandler(FriendsRankingEmitter friendsRankingEmitter, ObservableEmitter emitter) {
        super(1);
        this.friendsRankingEmitter = friendsRankingEmitter;
        this.emitter = emitter;
    }

    // Caches the fetched ranking, emits it and completes the stream.
    public final void emitRanking(FriendsRanking friendsRanking) {
        // The field is written even if the subscriber has already disposed, since onNext is then
        // ignored, so a later subscription still gets this fetch from the cache.
        this.friendsRankingEmitter.cachedFindFriendsRanking.cachedFriendsRanking = friendsRanking;
        this.emitter.onNext(friendsRanking);
        this.emitter.onComplete();
    }

    @Override
    public Object invoke(Object obj) {
        // subscribeBy calls this untyped Function1 entry point, which casts the value to
        // FriendsRanking and returns Unit as the Kotlin function result.
        emitRanking((FriendsRanking) obj);
        return Unit.INSTANCE;
    }
}
