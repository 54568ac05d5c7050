/*
 * Function that keeps only the first question of each category and preserves the input order.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.Question;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class CreateGameAction$DistinctByCategory<T, R> implements Function {
    public static final CreateGameAction$DistinctByCategory INSTANCE = new CreateGameAction$DistinctByCategory();

    /**
     * A question is kept only when HashSet.add returns true, that is, the first time an equal
     * category is seen; for categories A, B, A, C the result holds the 1st, 2nd and 4th questions.
     */
    public final List<Question> apply(List<Question> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        HashSet set = new HashSet();
        ArrayList list2 = new ArrayList();
        for (Question question : list) {
            if (set.add(question.getCategory())) {
                list2.add(question);
            }
        }
        return list2;
    }

    /**
     * Untyped bridge for the raw Function interface; it casts and delegates.
     */
    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
