/*
 * Declares a contract with notify, which takes an AnswerResult, and observe, which returns an
 * RxJava Observable of AnswerResult.
 */
package com.drabenex.preguntados.questionwidgets.core.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import io.reactivex.rxjava3.core.Observable

interface AnswerResultEvents {

    fun notify(result: AnswerResult)

    fun observe(): Observable<AnswerResult>
}
