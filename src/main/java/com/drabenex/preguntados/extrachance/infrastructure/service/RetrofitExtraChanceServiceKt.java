/*
 * Turns a response into the domain ExtraChance: the iteration is kept, the question is rebuilt
 * with its category checked, and each cost is converted in order. toExtraChanceOrThrow is the
 * entry point used by the mapper.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RetrofitExtraChanceServiceKt {

    private static final List<ExtraChanceCost> extractCosts(ExtraChanceResponse response) {
        Iterable<ExtraChanceCostResponse> costs = response.getCosts();
        // collectionSizeOrDefault gives the collection's size as the initial capacity, or 10 when
        // the costs are not a Collection.
        List<ExtraChanceCost> extraChanceCosts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(costs, 10));
        for (ExtraChanceCostResponse cost : costs) {
            extraChanceCosts.add(ExtraChanceCostExtractor.INSTANCE.extract(cost));
        }

        return extraChanceCosts;
    }

    private static final ExtraChance toExtraChance(ExtraChanceResponse response) throws NonValidExtraChanceException {
        return new ExtraChance(response.getIteration(), toQuestion(response.getQuestion()), extractCosts(response));
    }

    private static final ExtraChanceQuestion toQuestion(QuestionResponse response) throws NonValidExtraChanceException {
        return new ExtraChanceQuestion(response.getId(), CategoryExtractor.INSTANCE.extract(response.getCategory()), response.getText(), response.getAnswers(), response.getCorrect());
    }

    static final ExtraChance toExtraChanceOrThrow(ExtraChanceResponse response) {
        try {
            return toExtraChance(response);
        } catch (Throwable e) {
            throw sneakyThrow(new NonValidExtraChanceException());
        }
    }

    // Throws a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown as is; the RuntimeException return
        // type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
