package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.Question;

import java.util.List;

import k.a.l0.Function;

import m.a0.CollectionsKt;
import m.f0.d.Intrinsics;

/**
 * Maps the fetched question list to whatever CollectionsKt.m returns; that order is what
 * CreateGameAction$DistinctByCategory filters.
 */
final class CreateGameAction$CopyQuestions<T, R> implements Function {
    public static final CreateGameAction$CopyQuestions INSTANCE = new CreateGameAction$CopyQuestions();

    public final List<Question> apply(List<Question> it) {
        Intrinsics.c(it, "it");
        return CollectionsKt.m(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
