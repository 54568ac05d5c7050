/*
 * Contract for a store of one question: put saves it, find reads it back and clear removes it.
 */
package com.drabenex.preguntados.elrerio.match.core.domain;

import com.drabenex.preguntados.elrerio.match.core.domain.model.Question;

public interface LastDeliveredQuestionRepository {
    void put(Question question);
    Question find();
    void clear();
}
