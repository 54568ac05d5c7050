/*
 * A read-only pairing of a Language with a long quantity. Nothing in the class assigns them, so
 * both keep their defaults unless filled from outside.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;

public class LanguageGameDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private Language language;
    private long quantity;

    public Language getLanguage() {
        return language;
    }

    public long getQuantity() {
        return quantity;
    }
}
