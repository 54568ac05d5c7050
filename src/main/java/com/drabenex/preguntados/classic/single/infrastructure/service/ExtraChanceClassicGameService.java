/*
 * Adapts the extra-chance actions to the classic game's ExtraChanceService by translating between
 * datasource DTOs and extra-chance domain models. getNext converts questions from the question
 * action into QuestionDTOs, isEnabled converts the optional ExtraChanceDTO before asking the
 * enabled check, and saveExtraChance wraps a question and its info into a NewExtraChance for the
 * save action. The three actions are injected once and kept in final fields; the class holds no
 * other state.
 */
package com.drabenex.preguntados.classic.single.infrastructure.service;

import c.b.k_2;

import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.datasource.dto.ExtraChanceCostDTO;
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.extrachance.core.action.SaveExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.domain.action.IsExtraChanceEnabled;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.domain.model.NewExtraChance;
import com.drabenex.preguntados.extrachance.infrastructure.ExtraChanceExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ExtraChanceClassicGameService implements ExtraChanceService {
    private final IsExtraChanceEnabled isExtraChanceEnabled;
    private final GetExtraChanceQuestion getExtraChanceQuestionAction;
    private final SaveExtraChance saveExtraChanceAction;

    public ExtraChanceClassicGameService(IsExtraChanceEnabled extraChanceEnabled, SaveExtraChance saveExtraChance, GetExtraChanceQuestion getExtraChanceQuestion) {
        this.isExtraChanceEnabled = extraChanceEnabled;
        this.saveExtraChanceAction = saveExtraChance;
        this.getExtraChanceQuestionAction = getExtraChanceQuestion;
    }

    @Override
    public k_2<QuestionDTO> getNext() {
        // The mapper passed here converts ExtraChanceQuestion values with toQuestionDTO.
        k_2<QuestionDTO> next = this.getExtraChanceQuestionAction.invoke().d(new QuestionDtoMapper(this));
        return next;
    }

    @Override
    public Single<Boolean> isEnabled(ExtraChanceDTO info) {
        // A null info is passed on as null instead of being converted, because toExtraChanceInfo
        // reads its fields directly and would throw.
        return this.isExtraChanceEnabled.invoke(info != null ? ExtraChanceClassicGameServiceKt.toExtraChanceInfo(info) : null);
    }

    @Override
    public Completable saveExtraChance(QuestionDTO question, ExtraChanceDTO info) {
        // Nothing is converted here; the NewExtraChance is read only when SaveExtraChance builds
        // its ExtraChance inside Single.fromCallable after subscription, so a null question or
        // info surfaces as an error of the returned Completable rather than a thrown exception.
        return this.saveExtraChanceAction.invoke(this.newExtraChanceFrom(question, info));
    }

    // Converts lazily: the question and info are mapped only when requested.
    private final NewExtraChance newExtraChanceFrom(QuestionDTO question, ExtraChanceDTO info) {
        // Each getter call repeats its mapping, so every call returns a new model object.
        return new NewExtraChance() {
            @Override
            public ExtraChanceQuestion getQuestion() {
                return ExtraChanceClassicGameService.this.extraChanceQuestionFrom(question);
            }

            @Override
            public ExtraChanceInfo getInfo() {
                return ExtraChanceClassicGameService.this.extraChanceInfoFrom(info);
            }
        };
    }

    /**
     * info and its costs list must be non-null; the costs are mapped in order by
     * toExtraChanceCosts.
     */
    private final ExtraChanceInfo extraChanceInfoFrom(ExtraChanceDTO info) {
        int iteration = info.getIteration();
        List<ExtraChanceCostDTO> costs = info.getCosts();
        return new ExtraChanceInfo(iteration, this.toExtraChanceCosts(costs));
    }

    private final ExtraChanceCost toExtraChanceCost(ExtraChanceCostDTO cost) {
        // The currency goes through ExtraChanceExtensionsKt.toCurrency, and the amount is cast to
        // int as ExtraChanceCost receives it.
        return new ExtraChanceCost(ExtraChanceExtensionsKt.toCurrency(cost.getCurrency()), (int) cost.getAmount());
    }

    private final List<ExtraChanceCost> toExtraChanceCosts(List<ExtraChanceCostDTO> costs) {
        // Since costs is a List, collectionSizeOrDefault returns its size, so three costs give a
        // capacity of three; the default of 10 applies only to iterables that are not collections.
        // The result keeps the input order.
        List<ExtraChanceCost> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(costs, 10));
        for (ExtraChanceCostDTO cost : costs) {
            result.add(this.toExtraChanceCost(cost));
        }
        return result;
    }

    private final ExtraChanceQuestion extraChanceQuestionFrom(QuestionDTO question) {
        // The fields are read into locals and then passed in the constructor's order: id,
        // category, text, answers, correct answer.
        int id = question.getId();
        String text = question.getText();
        List<String> answers = question.getAnswers();
        QuestionCategory category = question.getCategory();
        int correctAnswer = question.getCorrectAnswer();
        return new ExtraChanceQuestion(id, category, text, answers, correctAnswer);
    }

    private final QuestionDTO toQuestionDTO(ExtraChanceQuestion question) {
        // Every question returned through getNext is typed QuestionType.NORMAL whatever its
        // source; the other fields are copied one to one.
        return new QuestionDTO(question.getId(), question.getCategory(), question.getText(), question.getAnswers(), question.getCorrectAnswer(), QuestionType.NORMAL);
    }

    /**
     * Holds the service so apply can reach the private toQuestionDTO; one mapper is created per
     * getNext call.
     */
    static final class QuestionDtoMapper implements Function<ExtraChanceQuestion, QuestionDTO> {
        final ExtraChanceClassicGameService service;

        QuestionDtoMapper(ExtraChanceClassicGameService service) {
            this.service = service;
        }

        @Override
        public QuestionDTO apply(ExtraChanceQuestion it) {
            return this.service.toQuestionDTO(it);
        }
    }
}
