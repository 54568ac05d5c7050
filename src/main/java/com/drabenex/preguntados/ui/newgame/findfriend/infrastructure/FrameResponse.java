/*
 * Gson maps the JSON "id" field onto id; the class has no other fields.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure;

import com.google.gson.annotations.SerializedName;

public final class FrameResponse {

    @SerializedName("id")
    private final long id;

    public FrameResponse(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }
}
