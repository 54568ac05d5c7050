/*
 * Declares notify, which takes an Answer, and observe, which returns an RxJava Observable of
 * Answer.
 */
package com.drabenex.preguntados.questionwidgets.core.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.Answer
import io.reactivex.rxjava3.core.Observable

interface AnswerSelectedEvents {

    fun notify(answer: Answer)

    fun observe(): Observable<Answer>
}
