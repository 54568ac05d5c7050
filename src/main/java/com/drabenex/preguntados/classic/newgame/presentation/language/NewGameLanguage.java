/*
 * Holds one entry of the language picker: a raw id and display name fixed at construction, and a
 * selection flag that callers can change in place through setSelected.
 */
package com.drabenex.preguntados.classic.newgame.presentation.language;

public final class NewGameLanguage {
    private final String id;
    private final String name;
    private boolean isSelected;

    public NewGameLanguage(String id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
