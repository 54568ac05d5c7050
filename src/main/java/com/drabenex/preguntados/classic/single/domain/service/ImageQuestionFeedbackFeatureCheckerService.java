/*
 * Decides whether image-question feedback is offered, and both a tag check and a remote toggle
 * must pass. Tags are tested in list order, stopping at the first match.
 */
package com.drabenex.preguntados.classic.single.domain.service;

import com.drabenex.preguntados.abtest.CheckTagService;
import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedbackConstantsKt;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import java.util.List;

public final class ImageQuestionFeedbackFeatureCheckerService {
    private final CheckTagService checkTagService;
    private final TogglesService togglesService;

    public ImageQuestionFeedbackFeatureCheckerService(CheckTagService checkTagService, TogglesService togglesService) {
        this.checkTagService = checkTagService;
        this.togglesService = togglesService;
    }

    public final boolean isAvailable() {
        // The tag check runs first and && short-circuits, so the toggle is looked up only when
        // some tag matched.
        return this.hasAnyFeedbackTagEnabled() && this.isFeedbackToggleEnabled();
    }

    private boolean isFeedbackToggleEnabled() {
        // The key equals IMAGE_QUESTION_FEEDBACK_TOGGLE in the constants class, but it is written
        // out here as a literal.
        return this.togglesService.find("question_image_feedback_enabled", false).isEnabled();
    }

    // True as soon as the user carries any of the feedback tags.
    private boolean hasAnyFeedbackTagEnabled() {
        List<String> tags = ImageQuestionFeedbackConstantsKt.getImageQuestionFeedbackTags();
        // With MOL listed before LOM, a user holding MOL never triggers a LOM check, and an empty
        // list would yield false.
        for (String tag : tags) {
            if (this.checkTagService.invoke(tag)) {
                return true;
            }
        }
        return false;
    }
}
