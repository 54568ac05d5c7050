package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.sharing.SharedQuestion;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;

/**
 * One question of the user's question factory stats: the question as sent, and whether the user
 * wrote it or translated it.
 */
public class UserFactoryTranslationStatDTO extends QuestionDTO implements SharedQuestion {

    private static final long serialVersionUID = 1L;

    private TranslationOrigin origin;

    public UserFactoryTranslationStatDTO() {
        super(0, null, null, null, 0, null);
    }

    public TranslationOrigin getOrigin() {
        return origin;
    }
}
