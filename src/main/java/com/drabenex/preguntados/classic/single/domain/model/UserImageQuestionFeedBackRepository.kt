/*
 * Contract for sending feedback on one image question, found by its id; the call returns a b_2.
 */
package com.drabenex.preguntados.classic.single.domain.model

import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback
import ht.b_2

interface UserImageQuestionFeedBackRepository {

    fun sendFeedback(questionId: Long, feedback: ImageQuestionFeedback): b_2
}
