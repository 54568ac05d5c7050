/*
 * Gson model that holds a single power-up name, read from the JSON key name.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class PowerUpRepresentation {

    @SerializedName("name")
    private String name;

    public String getName() { return name; }
}
