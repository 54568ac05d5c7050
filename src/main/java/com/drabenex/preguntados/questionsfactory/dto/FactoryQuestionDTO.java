/*
 * A serializable, mutable holder for a factory question: its id, its category, the countries it
 * applies to, and its translations, each one a language-specific text with answers. Setters store
 * the lists they are given without copying them, and getters return those same lists, so changes
 * made by a caller show up here.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.io.Serializable;
import java.util.List;

public class FactoryQuestionDTO implements Serializable {
    /**
     * This is a fixed version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The id stays 0 until setId is called.
     */
    private long id;
    private QuestionCategory category;
    private List<Country> countries;
    private List<TranslationDTO> translations;

    public QuestionCategory getCategory() {
        return category;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public long getId() {
        return id;
    }

    public List<TranslationDTO> getTranslations() {
        return translations;
    }

    public void setCategory(QuestionCategory category) {
        this.category = category;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTranslations(List<TranslationDTO> translations) {
        this.translations = translations;
    }
}
