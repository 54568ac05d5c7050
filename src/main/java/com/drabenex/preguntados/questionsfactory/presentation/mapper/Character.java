/*
 * Lists six characters, one per category name; each holds drawable and string resource ids plus an
 * atlas animation, and exposes them read-only through ICharacterInfo. getByString finds a constant
 * from text, ignoring case.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mapper;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.ILocalAnimation;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;

public enum Character implements ICharacterInfo {

    /**
     * Arguments follow the constructor order, not the field order: base drawable, animation,
     * select drawable, crown on, crown off, spin drawable, name string. All but the animation are
     * ints, so swapping the fourth to sixth arguments still compiles but shows the wrong images.
     */
    ENTERTAINMENT(R.drawable.character_entertainment, AtlasAnimations.ENTERTAINMENT, R.drawable.character_entertainment_select, R.drawable.gameplay_pop_on, R.drawable.gameplay_pop_off, R.drawable.re_spin_ent, R.string.character_name_01),
    ARTS(R.drawable.character_arts, AtlasAnimations.ART, R.drawable.character_art_select, R.drawable.gameplay_tina_on, R.drawable.gameplay_tina_off, R.drawable.re_spin_art, R.string.character_name_02),
    SPORTS(R.drawable.character_sports, AtlasAnimations.SPORTS, R.drawable.character_sports_select,  R.drawable.gameplay_bonzo_on, R.drawable.gameplay_bonzo_off, R.drawable.re_spin_spo, R.string.character_name_06),
    HISTORY(R.drawable.character_history, AtlasAnimations.HISTORY,  R.drawable.character_history_select, R.drawable.gameplay_hector_on, R.drawable.gameplay_hector_off, R.drawable.re_spin_his, R.string.character_name_05),
    SCIENCE(R.drawable.character_science, AtlasAnimations.SCIENCE, R.drawable.character_science_select, R.drawable.gameplay_al_on, R.drawable.gameplay_al_off, R.drawable.re_spin_sci, R.string.character_name_03),
    GEOGRAPHY(R.drawable.character_geography, AtlasAnimations.GEOGRAPHY, R.drawable.character_geography_select, R.drawable.gameplay_tito_on, R.drawable.gameplay_tito_off, R.drawable.re_spin_geo, R.string.character_name_04);

    private final int mCharacterResource;
    private final ILocalAnimation mAnimationCharacter;
    private final int mCharacterSelectResource;
    private final int mCharacterWithSpinResource;
    private int mCharacterNameResource;
    private final int mCrownCharacterChecked;
    private final int mCrownCharacterUnchecked;

    Character(int characterResource, ILocalAnimation mAnimationCharacter, int characterSelectResource, int crownCharacterChecked, int crownCharacterUnchecked, int characterWithSpinResource, int characterNameResource) {
        mCharacterResource = characterResource;
        this.mAnimationCharacter = mAnimationCharacter;
        mCharacterSelectResource = characterSelectResource;
        mCrownCharacterChecked = crownCharacterChecked;
        mCrownCharacterUnchecked = crownCharacterUnchecked;
        mCharacterWithSpinResource = characterWithSpinResource;
        mCharacterNameResource = characterNameResource;
    }

    /**
     * Compares each constant's name, since toString is not overridden, ignoring case, so "sports"
     * and "SPORTS" both give SPORTS. It returns null when nothing matches, including for null
     * input, because equalsIgnoreCase(null) is false.
     */
    public static Character getByString(String string) {
        for (Character value : Character.values()) {
            if (value.toString().equalsIgnoreCase(string)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public int getCharacterResource() {
        return mCharacterResource;
    }

    @Override
    public int getCharacterSelectResource() {
        return mCharacterSelectResource;
    }

    @Override
    public int getCharacterName() {
        return 0;
    }

    /**
     * Returns the string resource passed as the constructor's last argument, for example
     * character_name_06 for SPORTS.
     */
    @Override
    public int getCharacterFullName() {
        return mCharacterNameResource;
    }

    @Override
    public ILocalAnimation getAnimationCharacter() {
        return mAnimationCharacter;
    }

    /**
     * The checked and unchecked crown drawables come from the constructor's fourth and fifth
     * arguments, the gameplay on and off images.
     */
    @Override
    public int getCrownCharacterCheckedResource() {
        return mCrownCharacterChecked;
    }

    @Override
    public int getCrownCharacterUncheckedResource() {
        return mCrownCharacterUnchecked;
    }

    @Override
    public int getCharacterWithSpinResource() {
        return mCharacterWithSpinResource;
    }


}
