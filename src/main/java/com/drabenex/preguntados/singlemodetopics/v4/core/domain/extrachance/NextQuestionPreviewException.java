package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance;

/**
 * No next question could be previewed (the preview actions map every error to it).
 */
public final class NextQuestionPreviewException extends RuntimeException {
}
