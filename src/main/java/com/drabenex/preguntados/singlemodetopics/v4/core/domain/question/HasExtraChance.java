package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question;

/**
 * A question source that can show the question an extra chance would give, without moving on to
 * it (the extra chance's next question preview).
 */
public interface HasExtraChance {

    Question findNextQuestionPreview();
}
