/*
 * Decides whether image-question feedback is offered. At least one tag in
 * imageQuestionFeedbackTags must pass the tag check, and the feature toggle must be enabled.
 */
package com.drabenex.preguntados.classic.single.domain.service

import com.drabenex.preguntados.abtest.CheckTagService
import com.drabenex.preguntados.classic.single.domain.action.imageQuestionFeedbackTags
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class ImageQuestionFeedbackFeatureCheckerService(
    private val checkTagService: CheckTagService,
    private val togglesService: TogglesService
) {
    /**
     * The tag check runs first, and && skips the toggle lookup when no tag passes.
     */
    fun isAvailable(): Boolean = hasEnabledFeedbackTag() && isFeatureEnabled()

    private fun isFeatureEnabled(): Boolean {
        return togglesService.find("question_image_feedback_enabled", false).isEnabled()
    }

    private fun hasEnabledFeedbackTag(): Boolean = imageQuestionFeedbackTags.any {
        checkTagService(it)
    }
}
