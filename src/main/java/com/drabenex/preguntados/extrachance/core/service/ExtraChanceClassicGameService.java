/*
 * Classic-mode extra-chance service that delegates to two injected actions. getNext returns
 * whatever the question action emits. saveExtraChance wraps the question and the DTO in a
 * NewExtraChance and passes it to the save action. The conversion from DTO to domain info happens
 * inside that wrapper each time getInfo is called, mapping every cost entry in order.
 */
package com.drabenex.preguntados.extrachance.core.service;

import com.drabenex.preguntados.datasource.dto.ExtraChanceCostDTO;
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.domain.action.SaveExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.domain.model.NewExtraChance;
import com.drabenex.preguntados.extrachance.infrastructure.ExtraChanceExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.collections.CollectionsKt;

public final class ExtraChanceClassicGameService implements ExtraChanceClassicService {

    /**
     * Receives the NewExtraChance built by saveExtraChance; its Completable is returned unchanged.
     */
    private final SaveExtraChance saveExtraChance;
    /**
     * Its Maybe is returned unchanged by getNext, so an empty result means there is no next
     * question.
     */
    private final GetExtraChanceQuestion getExtraChanceQuestion;

    public ExtraChanceClassicGameService(SaveExtraChance saveExtraChance,
                                         GetExtraChanceQuestion getExtraChanceQuestion) {
        this.saveExtraChance = saveExtraChance;
        this.getExtraChanceQuestion = getExtraChanceQuestion;
    }

    @Override
    public Maybe<ExtraChanceQuestion> getNext() {
        return this.getExtraChanceQuestion.invoke();
    }

    @Override
    public Completable saveExtraChance(ExtraChanceQuestion question, ExtraChanceDTO info) {
        SaveExtraChance saveExtraChance = this.saveExtraChance;
        // The DTO is only read when getInfo is called, so a null or malformed info fails at that
        // point rather than here.
        NewExtraChance newExtraChance = createNewExtraChance(question, info);
        return saveExtraChance.invoke(newExtraChance);
    }

    private NewExtraChance createNewExtraChance(final ExtraChanceQuestion question, final ExtraChanceDTO info) {
        return new NewExtraChance() {
            @Override
            public ExtraChanceQuestion getQuestion() {
                return question;
            }

            @Override
            public ExtraChanceInfo getInfo() {
                // Conversion runs on every call, so repeated calls return new ExtraChanceInfo
                // objects reflecting the DTO as it is at that moment.
                return toInfo(info);
            }
        };
    }

    private ExtraChanceInfo toInfo(ExtraChanceDTO info) {
        int iteration = info.getIteration();
        List<ExtraChanceCost> costs = this.mapCosts(info.getCosts());

        return new ExtraChanceInfo(iteration, costs);
    }

    private List<ExtraChanceCost> mapCosts(List<ExtraChanceCostDTO> costs) {
        // collectionSizeOrDefault gives the real size for any Collection, falling back to 10
        // otherwise, so three costs pre-size the list to 3.
        List<ExtraChanceCost> mappedCosts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(costs, 10));
        Iterator<ExtraChanceCostDTO> costsIterator = costs.iterator();
        // Walks the DTO costs in list order, so the domain list keeps the same order and length;
        // an empty input gives an empty list.
        while (costsIterator.hasNext()) {
            ExtraChanceCostDTO cost = costsIterator.next();
            mappedCosts.add(toCost(cost));
        }
        return mappedCosts;
    }

    private ExtraChanceCost toCost(ExtraChanceCostDTO cost) {
        String currency = cost.getCurrency();
        // The raw currency string is turned into a CurrencyType by the shared toCurrency
        // extension.
        CurrencyType toCurrency = ExtraChanceExtensionsKt.toCurrency(currency);
        // Narrowing cast: if the DTO amount is fractional it truncates toward zero, so 2.9 becomes
        // 2.
        int amount = (int) cost.getAmount();
        return new ExtraChanceCost(toCurrency, amount);
    }

}
