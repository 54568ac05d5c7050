/*
 * Wraps a Language as a picker row. Flag and name come from LanguageResourceMapper.getByCode each
 * time they are read, and getLanguage returns the chosen language to the code that handles the
 * selection.
 */
package com.drabenex.preguntados.questionsfactory.widget.picker;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

/**
 * A language of the question factory's language picker: its flag and name.
 */
public class PickerItemLanguage implements PickerItem {

    private final Language language;

    public PickerItemLanguage(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    @Override
    public int getIconResource() {
        // Not cached, so each row draw repeats the mapper lookup for both the flag and the name.
        return LanguageResourceMapper.getByCode(language).getFlagResource();
    }

    @Override
    public int getNameResource() {
        return LanguageResourceMapper.getByCode(language).getNameResource();
    }
}
