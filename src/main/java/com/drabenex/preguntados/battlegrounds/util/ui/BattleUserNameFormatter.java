/*
 * Returns the text before the first space of a user's name; "sam smith" gives "sam".
 */
package com.drabenex.preguntados.battlegrounds.util.ui;

import com.drabenex.gamescommon.IUserPopulable;

public class BattleUserNameFormatter {

    public String getFirstName(IUserPopulable userPopulable) {
        return userPopulable.getName().split(" ")[0];
    }

}
