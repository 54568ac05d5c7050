/*
 * Serializable session values: the language, the user id and whether the pro version is in use.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure;

import java.io.Serializable;

public interface SessionConfiguration extends Serializable {
    String getLanguage();

    long getUserId();

    boolean isProVersion();
}
