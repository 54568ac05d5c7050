/*
 * Converts one input of type IN into a list of user sections.
 */
package com.drabenex.gamescommon.newgame.findfriend;

import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.List;

public interface INewGameUserSectionConverter<IN> {

    List<UserSection> convertSections(IN input);
}
