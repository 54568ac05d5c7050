/*
 * Exposes the resource ids for one category character: its name string, its selection image, and
 * its checked and unchecked crown images.
 */
package com.drabenex.preguntados.category.mapper;

public interface ICharacterInfo {

    public int getCharacterFullName();

    public int getCharacterSelectResource();

    public int getCrownCharacterCheckedResource();

    public int getCrownCharacterUncheckedResource();

}
