/*
 * Process-wide in-memory store of backup questions keyed by question id. As an object, every
 * caller shares one map until clear empties it, and addAll replaces entries whose ids repeat.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.backup.questions.BackupQuestionRepository
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question

object InMemoryBackupQuestionRepository : BackupQuestionRepository {

    private val questions = mutableMapOf<Long, Question>()

    override fun addAll(backupQuestions: Map<Long, Question>) {
        questions.putAll(backupQuestions)
    }

    override fun clear() {
        questions.clear()
    }

    override fun findBackupFor(id: Long): Question? = questions[id]?.copy()

}
