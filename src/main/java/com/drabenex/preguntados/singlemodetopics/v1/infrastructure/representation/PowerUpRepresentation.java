/*
 * Gson-mapped power-up that holds only a name, read through getName.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class PowerUpRepresentation {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
