package com.drabenex.preguntados.dailyquestion.v3.infrastructure;

import java.io.Serializable;

/**
 * The player's session data that the daily question requests need.
 */
public interface SessionConfiguration extends Serializable {
    String getLanguage();

    long getUserId();
}
