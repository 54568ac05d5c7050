/*
 * Question result channel: notify publishes a result, and observe returns the stream that
 * subscribers read results from.
 */
package com.drabenex.preguntados.questionwidgets.core.question.events

import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import io.reactivex.rxjava3.core.Observable

interface QuestionResultEvents {

    fun notify(result: QuestionResult)

    fun observe(): Observable<QuestionResult>
}
