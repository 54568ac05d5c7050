/*
 * Caches the last list of opponents in memory and serves it as single-emission observables. save
 * replaces the whole cache, findAll emits a copy of it, and search emits the opponents whose
 * termApplies accepts the term.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InMemoryOpponentsRepository {

    /**
     * Starts empty, so findAll emits an empty list until save is called.
     */
    private final List<NewGameOpponent> list = new ArrayList();

    public final Observable<List<NewGameOpponent>> findAll() {
        // The copy is taken when findAll is called, not when it is subscribed to, so a later save
        // does not change what this observable emits.
        Observable<List<NewGameOpponent>> just = Observable.just(CollectionsKt.toList((Iterable) this.list));
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(list.toList())");
        return just;
    }

    public final void save(List<NewGameOpponent> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Clearing first makes save a full replacement: saving [A] after [B, C] leaves only [A].
        this.list.clear();
        this.list.addAll(list);
    }

    public final Observable<List<NewGameOpponent>> search(String term) {
        Intrinsics.checkParameterIsNotNull(term, "term");
        Iterable iterable = this.list;
        Collection arrayList = new ArrayList();
        // Keeps cache order. An empty cache or no match still emits one empty list.
        for (Object next : iterable) {
            if (((NewGameOpponent) next).termApplies(term)) {
                arrayList.add(next);
            }
        }
        Observable<List<NewGameOpponent>> just = Observable.just((List) arrayList);
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(list.fil\u2026{ it.termApplies(term) })");
        return just;
    }
}
