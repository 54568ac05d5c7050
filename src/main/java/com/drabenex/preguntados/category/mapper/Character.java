/*
 * Enumerates the six category characters. Each one bundles four resource ids: its selection image,
 * its crown image in the checked and unchecked state, and its name string, all exposed through
 * ICharacterInfo.
 */
package com.drabenex.preguntados.category.mapper;

import com.drabenex.preguntados.R;

public enum Character implements ICharacterInfo{

    /**
     * Constructor order is selection image, crown checked, crown unchecked, then name; swapping
     * two of these arguments would silently show the wrong drawable.
     */
    ENTERTAINMENT(R.drawable.character_entertainment_select,R.drawable.gameplay_pop_on,R.drawable.gameplay_pop_off,R.string.character_name_01),
    ARTS(R.drawable.character_art_select,R.drawable.gameplay_tina_on,R.drawable.gameplay_tina_off,R.string.character_name_02),
    SPORTS(R.drawable.character_sports_select,R.drawable.gameplay_bonzo_on, R.drawable.gameplay_bonzo_off,R.string.character_name_06),
    HISTORY(R.drawable.character_history_select,R.drawable.gameplay_hector_on, R.drawable.gameplay_hector_off, R.string.character_name_05),
    SCIENCE(R.drawable.character_science_select,R.drawable.gameplay_al_on, R.drawable.gameplay_al_off, R.string.character_name_03),
    GEOGRAPHY(R.drawable.character_geography_select,R.drawable.gameplay_tito_on, R.drawable.gameplay_tito_off,R.string.character_name_04);

    private final int crownChecked;
    private final int crownUnchecked;
    private final int selectedResource;
    private final int nameResource;

    Character(int selectedResource, int crownChecked, int crownUnchecked, int nameResource) {
        this.selectedResource = selectedResource;
        this.crownChecked = crownChecked;
        this.crownUnchecked = crownUnchecked;
        this.nameResource = nameResource;
    }

    /**
     * Builds a new array on each call, so a caller can change it without affecting other callers;
     * the order listed here matches the declaration order.
     */
    public static Character[] getAllCharacters() {
        return new Character[] {ENTERTAINMENT, ARTS, SPORTS, HISTORY , SCIENCE, GEOGRAPHY};
    }

    /**
     * Compares against the constant name ignoring case, so "sports" and "SPORTS" both give SPORTS;
     * a null or unmatched name falls through the loop and returns null.
     */
    public static Character getByString(String name) {
        for (Character character : values()) {
            if (character.toString().equalsIgnoreCase(name)) {
                return character;
            }
        }
        return null;
    }

    @Override
    public int getCharacterFullName() {
        return nameResource;
    }

    @Override
    public int getCharacterSelectResource() {
        return selectedResource;
    }

    @Override
    public int getCrownCharacterCheckedResource() {
        return crownChecked;
    }

    @Override
    public int getCrownCharacterUncheckedResource() {
        return crownUnchecked;
    }
}
