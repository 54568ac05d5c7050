/*
 * Builds an opponent's display name from the first space-separated word of the username, prefixing
 * @ for non-social users: non-social "sam smith" becomes "@sam".
 */
package com.drabenex.preguntados.battlegrounds.util.ui;

import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;

public class BattleOpponentNameFormater {

    public String generateFormattedName(BattleOpponent opponent) {
        String formattedUserName = opponent.getUsername().split(" ")[0];
        if (!opponent.isSocialUser()) {
            formattedUserName = "@" + formattedUserName;
        }

        return formattedUserName;
    }

}
