/*
 * Saves an extra chance for a topics question by translating the topics Question and
 * IterationPrice into the extra-chance module's types and passing them to SaveExtraChance. The
 * NewExtraChance handed over is an anonymous object whose getters run the conversions on each
 * call. Conversion therefore happens whenever the receiver reads a getter, not when
 * saveExtraChance is called, and each read builds new objects. Category and currency are mapped
 * constant by constant, and any value without a branch throws NoWhenBranchMatchedException.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.domain.action.SaveExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.domain.model.NewExtraChance;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ExtraChanceTopicsGameService implements ExtraChanceTopicsService {

    private final SaveExtraChance saveExtraChance;

    @Override
    public Completable saveExtraChance(Question question, IterationPrice info) {
        // The Completable comes straight from SaveExtraChance, so subscription timing and errors
        // are decided there.
        return saveExtraChance.invoke(createNewExtraChance(question, info));
    }

    public ExtraChanceTopicsGameService(SaveExtraChance saveExtraChance) {
        this.saveExtraChance = saveExtraChance;
    }

    private final QuestionCategory toQuestionCategory(Category category) {
        switch (category) {
            case ARTS:
                return QuestionCategory.ARTS;
            case ENTERTAINMENT:
                return QuestionCategory.ENTERTAINMENT;
            case SPORTS:
                return QuestionCategory.SPORTS;
            case SCIENCE:
                return QuestionCategory.SCIENCE;
            case HISTORY:
                return QuestionCategory.HISTORY;
            case GEOGRAPHY:
                return QuestionCategory.GEOGRAPHY;
            case SPECIAL:
                // SPECIAL has no same-named constant on the question-factory side and is sent as
                // CAT_01.
                return QuestionCategory.CAT_01;
            default:
                // Reached only if Category gains a constant without a branch above; the call then
                // fails instead of returning null.
                throw new NoWhenBranchMatchedException();
        }
    }

    private final List<ExtraChanceCost> toExtraChanceCosts(List<IterationCost> costs) {
        // collectionSizeOrDefault returns the list's size here, so the result list is allocated
        // once at its final length and keeps the order of costs.
        List<ExtraChanceCost> extraChanceCosts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(costs, 10));
        for (IterationCost cost : costs) {
            extraChanceCosts.add(new ExtraChanceCost(toCurrencyType(cost.getCurrency()), (int) cost.getAmount()));
        }
        return extraChanceCosts;
    }

    private final CurrencyType toCurrencyType(IterationCurrency currency) {
        switch (currency) {
            case COINS:
                return CurrencyType.COINS;
            case CREDITS:
                return CurrencyType.CREDITS;
            default:
                // Like the category mapping, any currency besides COINS and CREDITS throws rather
                // than being skipped.
                throw new NoWhenBranchMatchedException();
        }
    }

    private final ExtraChanceInfo toExtraChanceInfo(IterationPrice price) {
        return new ExtraChanceInfo(price.getIteration(), toExtraChanceCosts(price.getCost()));
    }

    private final ExtraChanceQuestion toExtraChanceQuestion(Question question) {
        // The question id must fit in an int, since the cast keeps only its low 32 bits.
        return new ExtraChanceQuestion((int) question.getId(), toQuestionCategory(question.getCategory()), question.getText(), question.getAnswers(), question.getCorrectAnswer());
    }

    private final NewExtraChance createNewExtraChance(final Question question, final IterationPrice info) {
        // Question and info are captured by the anonymous object, so later changes to them show up
        // in what the getters return.
        return new NewExtraChance() {

            public ExtraChanceQuestion getQuestion() {
                return ExtraChanceTopicsGameService.this.toExtraChanceQuestion(question);
            }

            public ExtraChanceInfo getInfo() {
                return ExtraChanceTopicsGameService.this.toExtraChanceInfo(info);
            }
        };
    }

}
