package com.drabenex.preguntados.questionwidgets.core.question.result

/**
 * Sent by the question feedback once its animation has ended.
 */
enum class FeedbackEvent {
    ANIMATION_END
}
