/*
 * Wraps ShouldShowQuestionPreview so classic single-player code can ask whether the next-question
 * preview is enabled, returning that check's result unchanged.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.extrachance.core.domain.action.ShouldShowQuestionPreview

class IsNextQuestionPreviewEnabled(private val shouldShowQuestionPreview: ShouldShowQuestionPreview) {
    operator fun invoke(): Boolean {
        return shouldShowQuestionPreview()
    }
}
