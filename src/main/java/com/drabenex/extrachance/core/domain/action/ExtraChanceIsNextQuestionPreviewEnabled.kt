package com.drabenex.extrachance.core.domain.action

/**
 * Handed in by the app (ExtraChanceModule.init); tells whether the next question preview is on.
 */
interface ExtraChanceIsNextQuestionPreviewEnabled {
    operator fun invoke(): Boolean
}
