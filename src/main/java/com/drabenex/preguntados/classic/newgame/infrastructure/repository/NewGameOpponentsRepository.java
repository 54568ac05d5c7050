/*
 * Supplies opponents for a new game by combining an in-memory cache with the friends API. findAll
 * emits the cached list, then fresh suggestions that also refill the cache. findByTerm searches
 * cache and API together and emits one merged list without duplicates, with cached matches first.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;
import com.drabenex.preguntados.classic.newgame.core.repository.OpponentsRepository;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.ApiNewGameFriendsService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NewGameOpponentsRepository implements OpponentsRepository {

    private final ApiNewGameFriendsService apiNewGameFriendsService;
    private final InMemoryOpponentsRepository inMemoryRepository;

    public NewGameOpponentsRepository(InMemoryOpponentsRepository inMemoryOpponentsRepository, ApiNewGameFriendsService apiNewGameFriendsService) {
        Intrinsics.checkParameterIsNotNull(inMemoryOpponentsRepository, "inMemoryRepository");
        Intrinsics.checkParameterIsNotNull(apiNewGameFriendsService, "apiNewGameFriendsService");
        this.inMemoryRepository = inMemoryOpponentsRepository;
        this.apiNewGameFriendsService = apiNewGameFriendsService;
    }

    private final Observable<List<NewGameOpponent>> loadSuggestedOpponents(long userId) {
        // Order matters: extract the friend list (empty when absent), map every friend, store the
        // result, then expose it as an Observable.
        Observable<List<NewGameOpponent>> opponents = this.apiNewGameFriendsService.findSuggestedOpponents(userId).map(FavoritesListExtractor.INSTANCE).map(FriendsToOpponentsMapper.INSTANCE).doOnSuccess(new Consumer<List<NewGameOpponent>>() {
            // keeps the fetched opponents in memory for later lookups
            @Override
            public void accept(List<NewGameOpponent> list) {
                InMemoryOpponentsRepository repository = inMemoryRepository;
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                // This save fills the cache that later findAll and search calls read.
                repository.save(list);
            }
        }).toObservable();
        return opponents;
    }

    @Override
    public Observable<List<NewGameOpponent>> findAll(long userId) {
        // concatArray subscribes to the API only after the cached source completes, which it does
        // at once. Subscribers get the cache first (empty on the first call), then the
        // suggestions.
        Observable<List<NewGameOpponent>> concatArray = Observable.concatArray(this.inMemoryRepository.findAll(), loadSuggestedOpponents(userId));
        Intrinsics.checkExpressionValueIsNotNull(concatArray, "Observable.concatArray(i…ggestedOpponents(userId))");
        return concatArray;
    }

    @Override
    public Observable<List<NewGameOpponent>> findByTerm(long userId, String term) {
        Intrinsics.checkParameterIsNotNull(term, "term");
        // combineLatest waits until both sources have emitted, so the merged list appears only
        // after the API answers. An API error ends the stream with that error.
        Observable<List<NewGameOpponent>> combineLatest = Observable.combineLatest(this.inMemoryRepository.search(term), searchApiOpponents(userId, term), OpponentsMerger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(combineLatest, "Observable.combineLatest…              }\n        )");
        return combineLatest;
    }

    private final Observable<List<NewGameOpponent>> searchApiOpponents(long userId, String term) {
        // Unlike suggestions, search results drop friends who are not app users and are never
        // saved to the cache.
        Observable<List<NewGameOpponent>> opponents = this.apiNewGameFriendsService.search(userId, term, term).map(FavoritesFriendsExtractor.INSTANCE).map(AppUserOpponentsMapper.INSTANCE).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(opponents, "apiNewGameFriendsService…          .toObservable()");
        return opponents;
    }
}
