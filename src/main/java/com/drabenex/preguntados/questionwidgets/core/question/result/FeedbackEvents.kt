package com.drabenex.preguntados.questionwidgets.core.question.result

import ht.u_2

/**
 * Feedback events pass from notify callers to observers of observe().
 */
interface FeedbackEvents {

    fun notify(feedbackEvent: FeedbackEvent)

    fun observe(): u_2<FeedbackEvent>
}
