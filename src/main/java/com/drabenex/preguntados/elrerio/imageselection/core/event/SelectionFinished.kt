/*
 * Event marking the end of selection, listing the selectable questions.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event

import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage

data class SelectionFinished(val selectableQuestions: List<QuestionImage>) : DomainEvent()
