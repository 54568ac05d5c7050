/*
 * Feedback channel: notify publishes a FeedbackEvent, and observe returns the stream that carries
 * them.
 */
package com.drabenex.preguntados.questionwidgets.core.question.result

import io.reactivex.rxjava3.core.Observable

interface FeedbackEvents {

    fun notify(feedbackEvent: FeedbackEvent)

    fun observe(): Observable<FeedbackEvent>
}
