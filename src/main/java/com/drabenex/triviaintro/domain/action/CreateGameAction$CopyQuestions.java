/*
 * Function that returns a shuffled copy of a question list, used as one map step when a game is
 * created.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.Question;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class CreateGameAction$CopyQuestions<T, R> implements Function {
    public static final CreateGameAction$CopyQuestions INSTANCE = new CreateGameAction$CopyQuestions();

    /**
     * Kotlin's shuffled returns a new list in random order and leaves the input untouched; an
     * empty list gives an empty list.
     */
    public final List<Question> apply(List<Question> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return CollectionsKt.shuffled(it);
    }

    /**
     * Untyped bridge for the RxJava Function interface; it casts to List and delegates to the
     * typed overload.
     */
    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
