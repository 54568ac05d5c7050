package com.drabenex.gamescommon.dashboard.impl.converter;

/**
 * A game that the dashboard list files under a section: the section type (your move, pending approval, their move,
 * finished) that BaseGame computes from its state.
 */
public interface IGameSectionConvertable {

    int getSectionType();
}
