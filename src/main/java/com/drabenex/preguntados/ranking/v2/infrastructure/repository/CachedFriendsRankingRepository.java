/*
 * Caches the friends ranking in front of another FriendsRankingRepository. Until a ranking has
 * been cached, findAll delegates and stores the result on success. Once one is cached, every call
 * returns it immediately and also starts a refresh on the io scheduler. A successful refresh
 * replaces the cached ranking, and a failed one is reported globally through RxJavaPlugins.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;
import com.drabenex.preguntados.ranking.v2.core.repository.FriendsRankingRepository;

import io.reactivex.Single;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CachedFriendsRankingRepository implements FriendsRankingRepository {
    private final FriendsRankingRepository friendsApiRepository;

    private FriendsRanking friendsRanking;

    public CachedFriendsRankingRepository(FriendsRankingRepository friendsApiRepository) {
        this.friendsApiRepository = friendsApiRepository;
    }

    @Override
    public Single<FriendsRanking> findAll() {
        Single<FriendsRanking> source;
        // Until the first success, concurrent calls each go to the wrapped repository.
        if (friendsRanking != null) {
            // Refresh the cache in the background and answer with the cached ranking right away
            source = friendsApiRepository.findAll().subscribeOn(Schedulers.io());
            // The refresh result only reaches callers of later findAll calls, and its Disposable
            // is not stored.
            SubscribersKt.subscribeBy(source, new UnhandledErrorReporter(), new RankingCacheWriter());
            // The caller receives the ranking as it was before this refresh started.
            source = Single.just(friendsRanking);
            return source;
        }
        source = friendsApiRepository.findAll().doOnSuccess(new Consumer<FriendsRanking>() {
            @Override
            public final void accept(FriendsRanking ranking) {
                // doOnSuccess runs only on success, so an error reaches the caller and leaves the
                // cache empty, and the next call delegates again.
                friendsRanking = ranking;
            }
        });
        return source;
    }

    /**
     * Success callback of the background refresh; it writes into the enclosing instance's cache
     * field.
     */
    private final class RankingCacheWriter extends Lambda<Unit> implements Function1<FriendsRanking, Unit> {
        RankingCacheWriter() {
            super(1);
        }

        public final void cacheRanking(FriendsRanking ranking) {
            friendsRanking = ranking;
        }

        @Override
        public Unit invoke(FriendsRanking ranking) {
            cacheRanking(ranking);
            return Unit.INSTANCE;
        }
    }

    /** Reports a failed background refresh the same way as an unhandled subscription error. */
    private static final class UnhandledErrorReporter extends Lambda<Unit> implements Function1<Throwable, Unit> {
        UnhandledErrorReporter() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable throwable) {
            // With no global handler installed, RxJava sends this error to the thread's uncaught
            // exception handler.
            RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
            return Unit.INSTANCE;
        }
    }
}
