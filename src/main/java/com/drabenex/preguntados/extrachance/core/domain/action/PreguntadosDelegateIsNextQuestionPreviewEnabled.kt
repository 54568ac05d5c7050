/*
 * Exposes the classic-mode next-question-preview check through the extra-chance interface,
 * returning whatever the wrapped action returns on each invocation.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.action.ExtraChanceIsNextQuestionPreviewEnabled
import com.drabenex.preguntados.classic.single.domain.action.IsNextQuestionPreviewEnabled

class PreguntadosDelegateIsNextQuestionPreviewEnabled(
    private val isNextQuestionPreviewEnabled: IsNextQuestionPreviewEnabled
) : ExtraChanceIsNextQuestionPreviewEnabled {

    override operator fun invoke(): Boolean = isNextQuestionPreviewEnabled()
}
