package com.drabenex.preguntados.dailyquestion.v1.infrastructure;

import java.io.Serializable;

/**
 * Implementations must keep only serializable state, because this interface extends Serializable.
 */
public interface SessionConfiguration extends Serializable {

    long getUserId();
}
