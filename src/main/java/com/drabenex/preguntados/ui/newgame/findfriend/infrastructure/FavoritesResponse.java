/*
 * Wraps the "list" array that the favorites, suggestions and search endpoints return.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FavoritesResponse {

    @SerializedName("list")
    private final List<FavoriteFriendResponse> list;

    public FavoritesResponse(final List<FavoriteFriendResponse> list) {
        this.list = list;
    }

    /**
     * May be null if the JSON lacks "list", since nothing here defaults it.
     */
    public final List<FavoriteFriendResponse> getList() {
        return list;
    }
}
