/*
 * Read-only view of one character's drawable and string resource ids and its animation,
 * implemented by the Character enum and returned by ICategoryMapper.getCharacterByCategory.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mapper;

import com.drabenex.preguntados.animations.ILocalAnimation;

public interface ICharacterInfo {

    int getCharacterResource();

    int getCharacterWithSpinResource();

    int getCharacterSelectResource();

    int getCharacterName();

    int getCharacterFullName();

    ILocalAnimation getAnimationCharacter();

    int getCrownCharacterCheckedResource();

    int getCrownCharacterUncheckedResource();
}
