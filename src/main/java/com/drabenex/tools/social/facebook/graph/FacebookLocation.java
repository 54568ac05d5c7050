/*
 * Holds a location's id and name read from JSON, built only through fromJson. It returns null for
 * null input and leaves either field null when its key is absent.
 */
package com.drabenex.tools.social.facebook.graph;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class FacebookLocation {
    public static final String ID_KEY = "id";
    public static final String NAME_KEY = "name";

    private String id;
    private String name;

    @Nullable
    public static FacebookLocation fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        FacebookLocation location = new FacebookLocation();
        location.id = json.optString(ID_KEY, null);
        location.name = json.optString(NAME_KEY, null);
        return location;
    }

    private FacebookLocation() {
        // Private for factory method
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
