/*
 * Request body serialized by Gson to create a battle: a language string and the chosen
 * battleground id, both set at construction.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class CreateBattleRequestDTO {

    @SerializedName("language")
    private String language;

    @SerializedName("battleground_id")
    public long battlegroundId;

    public CreateBattleRequestDTO(String language, long battlegroundId) {
        this.language = language;
        this.battlegroundId = battlegroundId;
    }
}
