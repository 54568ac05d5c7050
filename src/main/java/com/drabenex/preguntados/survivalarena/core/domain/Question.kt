package com.drabenex.preguntados.survivalarena.core.domain

import com.drabenex.preguntados.time.Time

/**
 * A question of an arena round, as the NEW_QUESTION message brings it: the handler builds it with
 * the answer deadline as time, the question screen reads it as timeToAnswer.
 */
class Question(
    val id: Long,
    val text: String,
    val answers: List<Answer>,
    time: Time,
    val category: Category
) {
    val timeToAnswer: Time = time

    class Answer(val id: Long, val text: String)

    enum class Category {
        ART,
        ENTERTAINMENT,
        SCIENCE,
        SPORT,
        HISTORY,
        GEOGRAPHY
    }
}
