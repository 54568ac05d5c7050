/*
 * Maps a user JSON object into a profile with name parts, email, birthday, gender, an install flag
 * and nested age range, location and cover. fromJson is the only way to build one. It reads
 * strings with a null fallback and hands each nested part to that type's own factory. The age
 * range parser gets the whole user object, while location and cover get only their sub-objects.
 */
package com.drabenex.tools.social.facebook.graph;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class FacebookUser {

    private static final String BIRTHDAY_KEY = "birthday";
    private static final String COVER_KEY = "cover";
    private static final String EMAIL_KEY = "email";
    private static final String FIRST_NAME_KEY = "first_name";
    private static final String GENDER_KEY = "gender";
    private static final String ID_KEY = "id";
    private static final String INSTALLED_KEY = "installed";
    private static final String LAST_NAME_KEY = "last_name";
    private static final String LOCATION_KEY = "location";
    private static final String MIDDLE_NAME_KEY = "middle_name";
    private static final String NAME_KEY = "name";

    private FacebookAgeRange ageRange;
    private String birthday;
    private FacebookCover cover;
    private String email;
    private String first_name;
    private String gender;
    private String id;
    private Boolean installed;
    private String last_name;
    private FacebookLocation location;
    private String middle_name;
    private String name;

    @Nullable
    public static FacebookUser fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        FacebookUser user = new FacebookUser();
        // Always non-null, even without an "age_range" key, because the age range factory receives
        // the outer object and returns an empty instance. Callers should check its bounds instead.
        user.ageRange = FacebookAgeRange.createWithJSONObject(json);
        user.id = json.optString(ID_KEY, null);
        user.birthday = json.optString(BIRTHDAY_KEY, null);
        user.email = json.optString(EMAIL_KEY, null);
        user.first_name = json.optString(FIRST_NAME_KEY, null);
        user.gender = json.optString(GENDER_KEY, null);
        // Checked with has() so an absent flag stays null rather than false. A present non-boolean
        // value still becomes false through optBoolean.
        if (json.has(INSTALLED_KEY)) {
            user.installed = json.optBoolean(INSTALLED_KEY);
        }
        user.last_name = json.optString(LAST_NAME_KEY, null);
        // optJSONObject gives null for a missing or non-object value, which fromJson turns into a
        // null location. The cover below works the same way.
        user.location = FacebookLocation.fromJson(json.optJSONObject(LOCATION_KEY));
        user.middle_name = json.optString(MIDDLE_NAME_KEY, null);
        user.name = json.optString(NAME_KEY, null);
        user.cover = FacebookCover.fromJson(json.optJSONObject(COVER_KEY));
        return user;
    }

    private FacebookUser() {
        // Private visibility for factory method
    }

    public FacebookAgeRange getAgeRange() {
        return ageRange;
    }

    public String getBirthday() {
        return birthday;
    }

    public FacebookCover getCover() {
        return cover;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    /**
     * Null means the response had no "installed" key. False may also come from a non-boolean
     * value.
     */
    public Boolean getInstalled() {
        return installed;
    }

    public String getLast_name() {
        return last_name;
    }

    public FacebookLocation getLocation() {
        return location;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public String getName() {
        return name;
    }
}
