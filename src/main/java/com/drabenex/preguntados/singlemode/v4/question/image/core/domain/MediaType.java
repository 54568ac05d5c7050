/*
 * A question's media kind, NORMAL or IMAGE, as returned by getQuestionMediaType.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain;

public enum MediaType {
    NORMAL,
    IMAGE
}
