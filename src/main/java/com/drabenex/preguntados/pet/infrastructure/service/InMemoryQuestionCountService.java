/*
 * Records, per feature, the sequence of right or wrong answers in memory, kept as one AnswerLog
 * per feature in a map. A log is created on the first addOne for its feature. Reads for a feature
 * that was never recorded return false or zero, and clear drops every log.
 */
package com.drabenex.preguntados.pet.infrastructure.service;

import com.drabenex.preguntados.pet.core.domain.Feature;
import com.drabenex.preguntados.pet.core.service.QuestionCountService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InMemoryQuestionCountService implements QuestionCountService {

    private final Map<Feature, AnswerLog> questionCountMap = new LinkedHashMap<>();

    @Override
    public void addOne(@NotNull Feature feature, boolean answeredOk) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        Map<Feature, AnswerLog> counts = questionCountMap;
        AnswerLog log = counts.get(feature);
        // The log is created lazily and put back into the map below, so the first answer for a
        // feature also registers the feature.
        if (log == null) {
            log = new AnswerLog();

        }
        log.addAnswer(answeredOk);
        counts.put(feature, log);
    }

    @Override
    public boolean lastQuestionAnsweredOk(@NotNull Feature feature) {
        Boolean result;
        Intrinsics.checkNotNullParameter(feature, "feature");
        AnswerLog log = questionCountMap.get(feature);
        if (log != null) {
            Boolean lastAnswer = log.lastAnswerOk();
            if (lastAnswer != null) {
                result = lastAnswer.booleanValue();
                return result;
            }
        }
        // Both a missing log and an empty one end here, so a feature with no answers reads as
        // false.
        result = false;
        return result;
    }

    @Override
    public int lastQuestionsAnswered(@NotNull Feature feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        AnswerLog log = questionCountMap.get(feature);
        int answered;
        if (log != null) {
            answered = log.count();
        } else {
            answered = 0;
        }

        return answered;
    }

    @Override
    public void removeLastOne(@NotNull Feature feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        AnswerLog log = questionCountMap.get(feature);
        if (log != null) {
            // Removing from an unknown feature does nothing, and AnswerLog ignores removal from an
            // emptied log, so counts never go negative.
            log.removeLastAnswer();
        }
    }

    @Override
    public void clear() {
        questionCountMap.clear();
    }

    private static final class AnswerLog {

        /**
         * Example: adding true then false gives a count of 2 and a last answer of false; removing
         * the last one leaves a count of 1 and a last answer of true.
         */
        private final List<Boolean> answeredOkLog = new ArrayList();

        public final Boolean lastAnswerOk() {
            return CollectionsKt.lastOrNull(answeredOkLog);
        }

        public final void addAnswer(boolean answeredOk) {
            answeredOkLog.add(answeredOk);
        }

        public final void removeLastAnswer() {
            if (!answeredOkLog.isEmpty()) {
                answeredOkLog.remove(answeredOkLog.size() - 1);
            }
        }

        public final int count() {
            return answeredOkLog.size();
        }
    }
}
