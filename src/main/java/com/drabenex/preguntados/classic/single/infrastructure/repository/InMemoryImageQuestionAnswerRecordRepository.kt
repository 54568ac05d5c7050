/*
 * Keeps each image question's correctness in memory, in the order answered, and derives totals and
 * the latest result from that list; the data lives only as long as the instance.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository

import com.drabenex.preguntados.classic.single.domain.model.ImageQuestionAnswerRecordRepository

class InMemoryImageQuestionAnswerRecordRepository : ImageQuestionAnswerRecordRepository {
    private val answeredRecord: MutableList<Boolean> = mutableListOf()

    override val imageQuestionsAmount: Int
        get() = answeredRecord.size

    override fun amountCorrects(): Int = answeredRecord.count { it }

    override fun amountIncorrect(): Int = answeredRecord.count { !it }

    override fun answered(correct: Boolean) {
        answeredRecord.add(correct)
    }

    /**
     * Null until answered has been called at least once.
     */
    override fun lastAnswer(): Boolean? = answeredRecord.lastOrNull()
}
