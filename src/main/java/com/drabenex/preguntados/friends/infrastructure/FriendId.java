/*
 * Request body for adding a friend; Gson writes the friend's id as a JSON field named "id".
 */
package com.drabenex.preguntados.friends.infrastructure;

import com.google.gson.annotations.SerializedName;

public final class FriendId {
    @SerializedName("id")
    private final long value;

    public FriendId(long value) {
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
