/*
 * Gson-mapped power-up that carries only its name, read from the "name" key.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class PowerUpRepresentation {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
