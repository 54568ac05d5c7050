/*
 * Gathers the string keys of the image-question feedback feature: a preference flag, a toggle key
 * and two tags. It also holds a static list of both tags, which the feature checker scans in
 * order. The flag and toggle values are also written out as literals in SendImageQuestionFeedback
 * and the checker.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ImageQuestionFeedbackConstantsKt {
    private static final List<String> imageQuestionFeedbackTags;
    public static final String FEEDBACK_RESPONSE_FLAG = "user_sent_image_question_feedback";
    public static final String IMAGE_QUESTION_FEEDBACK_MOL_TAG = "IMAGE_QUESTION_FEEDBACK_MOL";
    public static final String IMAGE_QUESTION_FEEDBACK_LOM_TAG = "IMAGE_QUESTION_FEEDBACK_LOM";
    public static final String IMAGE_QUESTION_FEEDBACK_TOGGLE = "question_image_feedback_enabled";

    static {
        // The two entries repeat the values of the MOL and LOM tag constants, so changing either
        // constant needs the same change here.
        imageQuestionFeedbackTags = CollectionsKt.c(new String[]{"IMAGE_QUESTION_FEEDBACK_MOL", "IMAGE_QUESTION_FEEDBACK_LOM"});
    }

    public static final List<String> getImageQuestionFeedbackTags() {
        return imageQuestionFeedbackTags;
    }
}
