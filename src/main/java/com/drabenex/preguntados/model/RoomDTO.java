/*
 * Room data holding a single link, readable only through getLink.
 */
package com.drabenex.preguntados.model;

public class RoomDTO {

    private String link;

    public String getLink() {
        return link;
    }

}
