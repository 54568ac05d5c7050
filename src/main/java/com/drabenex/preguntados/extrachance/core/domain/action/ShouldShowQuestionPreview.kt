/*
 * Contract deciding whether to show the question preview.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

interface ShouldShowQuestionPreview {

    operator fun invoke(): Boolean

}
