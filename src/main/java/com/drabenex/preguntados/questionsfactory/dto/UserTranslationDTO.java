/*
 * Mutable, serializable holder for one translation of a question: an id, its language, the
 * question text and the list of answer strings. Every field has a plain getter and setter, with no
 * validation or copying.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;
import java.util.List;

public class UserTranslationDTO implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Answer texts in the order the list was given; null until setAnswers is called.
     */
    private List<String> answers;
    private long id;
    private Language language;
    private String text;

    public List<String> getAnswers() {
        return answers;
    }

    public long getId() {
        return id;
    }

    public Language getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setText(String text) {
        this.text = text;
    }


}
