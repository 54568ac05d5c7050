/*
 * Holds the id of the question the right-answer aid applies to.
 */
package com.drabenex.preguntados.elrerio.match.core.action

data class UseRightAnswerData(val questionId: String)
