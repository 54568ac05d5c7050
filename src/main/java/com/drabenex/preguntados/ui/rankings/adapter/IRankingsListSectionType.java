/*
 * Declares the section identifier constant for the players section.
 */
package com.drabenex.preguntados.ui.rankings.adapter;

public interface IRankingsListSectionType {

    static final int SECTION_PLAYERS = 0;
}
