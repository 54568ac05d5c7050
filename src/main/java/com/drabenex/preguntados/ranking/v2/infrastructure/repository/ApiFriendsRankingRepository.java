/*
 * Loads the friends ranking for the session's player over the network and converts it to domain
 * objects. findAll asks RankingClient.findFriends for the response and wraps that request with the
 * retry extension, using FriendsNetworkErrorPredicate, RETRY_TIMES and DELAY_IN_SECONDS. It then
 * maps the FriendsRankingData through toFriendsRanking, which turns each FriendPositionData into a
 * FriendPosition in the same order.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendPosition;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName;
import com.drabenex.preguntados.ranking.v2.core.repository.FriendsRankingRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.FriendPositionData;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.FriendsRankingData;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingClient;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiFriendsRankingRepository implements FriendsRankingRepository {

    public static final Companion Companion = new Companion(null);
    private static final long RETRY_TIMES = 3L;
    private static final long DELAY_IN_SECONDS = 1L;
    private final RankingClient client;
    private final SessionConfiguration sessionConfiguration;

    public ApiFriendsRankingRepository(RankingClient client, SessionConfiguration sessionConfiguration) {
        this.client = client;
        this.sessionConfiguration = sessionConfiguration;
    }

    /**
     * Returns the shared predicate, which is true only for IOException or TimeoutException
     * instances, subclasses included.
     */
    private final Function1<Throwable, Boolean> retryPredicate() {
        return FriendsNetworkErrorPredicate.INSTANCE;
    }

    @Override
    public Single<FriendsRanking> findAll() {
        // The player id is read when findAll is called, not when the Single is subscribed, so a
        // later session change does not affect a Single already built. The mapping runs only on a
        // successful response.
        Single single = RetryExtensionsKt.retry(client.findFriends("2", sessionConfiguration.getPlayerId()), retryPredicate(), RETRY_TIMES, DELAY_IN_SECONDS)
                .map(new Function<FriendsRankingData, FriendsRanking>() {
                    @Override
                    public final FriendsRanking apply(FriendsRankingData data) {
                        return ApiFriendsRankingRepository.this.toFriendsRanking(data);
                    }
                });
        return single;
    }

    /**
     * A null positions list yields a ranking with no positions instead of failing. Otherwise the
     * list is presized to the collection's size, or to 10 when the iterable is not a Collection.
     */
    private final FriendsRanking toFriendsRanking(FriendsRankingData data) {
        final List<FriendPosition> positionList;
        Iterable positions = data.getPositions();
        if (positions != null) {
            positionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));
            for (FriendPositionData position : (Iterable<FriendPositionData>) positions) {
                positionList.add(toFriendPosition(position));
            }
        } else {
            positionList = CollectionsKt.emptyList();
        }
        return new FriendsRanking(positionList);
    }

    private final FriendPosition toFriendPosition(FriendPositionData data) {
        // Expects player and league in every entry, and a league name that LeagueName.valueOf
        // accepts. An exception here is thrown inside map and so reaches the caller as an error of
        // the Single from findAll.
        return new FriendPosition(data.getPlayer().getId(), data.getPlayer().getName(), data.getPlayer().getFacebookId(), data.getPosition(), data.getScore(), LeagueName.valueOf(data.getLeague().getName()));
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
