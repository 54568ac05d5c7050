/*
 * Reads a cover's id, source and x/y offsets from a JSON object through a factory that tolerates
 * null input. The private constructor makes fromJson the only way to build one.
 */
package com.drabenex.tools.social.facebook.graph;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class FacebookCover {

    public static final String ID_KEY = "id";
    public static final String OFFSET_X_KEY = "offset_x";
    public static final String OFFSET_Y_KEY = "offset_y";
    public static final String SOURCE_KEY = "source";

    private String id;
    private Double offset_x;
    private Double offset_y;
    private String source;

    /**
     * Returns null only for null input. FacebookUser passes optJSONObject here, so a missing or
     * non-object cover ends up null.
     */
    @Nullable
    public static FacebookCover fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        FacebookCover cover = new FacebookCover();
        cover.id = json.optString(ID_KEY, null);
        // Offsets default to 0.0 when absent or not numeric, so unlike id and source they are
        // never null after parsing.
        cover.offset_x = json.optDouble(OFFSET_X_KEY, 0.0);
        cover.offset_y = json.optDouble(OFFSET_Y_KEY, 0.0);
        cover.source = json.optString(SOURCE_KEY, null);
        return cover;
    }

    private FacebookCover() {
        // Private solely for factory method
    }

    public String getId() {
        return id;
    }

    public Double getOffset_x() {
        return offset_x;
    }

    public Double getOffset_y() {
        return offset_y;
    }

    public String getSource() {
        return source;
    }
}
