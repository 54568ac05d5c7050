/*
 * Builds a map from each original question id to its backup Question, using only the responses
 * that report a backup. It filters first, then converts each backup response through the
 * QuestionFactory, and the LinkedHashMap keeps the server's order.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionFactory;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.BackupQuestionResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.QuestionsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class BackupQuestionParser {

    private final QuestionFactory questionFactory;

    public BackupQuestionParser(QuestionFactory questionFactory) {
        this.questionFactory = questionFactory;
    }

    public Map<Long, Question> extractBackupQuestions(List<QuestionsResponse> questionsResponse) {
        List<QuestionsResponse> onlyQuestionsWithBackup = new ArrayList<>();
        for (QuestionsResponse it : questionsResponse) {
            if (it.hasBackup()) {
                onlyQuestionsWithBackup.add(it);
            }
        }

        // The initial capacity comes from the filtered count and is raised to at least 16, so an
        // empty or tiny input still gets a 16-slot map.
        int capacity = RangesKt.coerceAtLeast(
            MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(onlyQuestionsWithBackup, 10)), 16);
        Map<Long, Question> backupQuestions = new LinkedHashMap<>(capacity);
        for (QuestionsResponse it : onlyQuestionsWithBackup) {
            Pair<Long, Question> backupQuestion = createBackupQuestion(it.getId(), it.getBackupQuestion());
            // A repeated question id overwrites the earlier backup but keeps that id's first
            // position in iteration order.
            backupQuestions.put(backupQuestion.getFirst(), backupQuestion.getSecond());
        }
        return backupQuestions;
    }

    private Pair<Long, Question> createBackupQuestion(long questionId, BackupQuestionResponse backupQuestionResponse) {
        // A response that reports hasBackup yet returns no backup aborts the whole extraction with
        // this exception instead of skipping that entry.
        if (backupQuestionResponse == null) {
            throw new IllegalStateException("backup question not found");
        }

        return new Pair<>(
            questionId,
            questionFactory.createFrom(backupQuestionResponse.toQuestionResponse())
            );
    }
}
