/*
 * Serializable carrier of a frame id that Gson fills from the JSON field "id".
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameDto implements Serializable{

    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
