/*
 * Body posted by createBattle and createBattleWithSecondChance: the battle language and the id of
 * the battleground to play. It has no getters.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class CreateBattleRequestDTO {

    @SerializedName("language")
    private String battleLanguage;

    @SerializedName("battleground_id")
    private long battlegroundId;

    public CreateBattleRequestDTO(String battleLanguage,
                                  long battlegroundId) {
        this.battleLanguage = battleLanguage;
        this.battlegroundId = battlegroundId;
    }
}
