/*
 * Holds one user preference, whether image questions are enabled; the flag is false until the
 * setter changes it.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

public class PreguntadosPreferencesDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean imageQuestionsEnabled;

    public boolean areImageQuestionsEnabled() {
        return imageQuestionsEnabled;
    }

    public void setImageQuestionsEnabled(boolean imageQuestionsEnabled) {
        this.imageQuestionsEnabled = imageQuestionsEnabled;
    }
}
