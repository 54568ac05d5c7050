/*
 * Turns the nested age range of a user JSON object into optional maximum and minimum bounds and
 * renders them as brace-wrapped text. Each bound stays null unless its key is present, so the
 * getters may return null.
 */
package com.drabenex.tools.social.facebook.graph;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONObject;

public class FacebookAgeRange {

    private static final String AGE_RANGE_KEY = "age_range";
    private static final String MAX_AGE_RANGE_KEY = "max";
    private static final String MIN_AGE_RANGE_KEY = "min";

    private Integer max = null;
    private Integer min = null;

    /**
     * Expects the outer user object, not the age range itself. A missing or non-object "age_range"
     * yields an instance with both bounds null.
     */
    @NonNull
    public static FacebookAgeRange createWithJSONObject(@NonNull JSONObject json) {
        FacebookAgeRange facebookAgeRange = new FacebookAgeRange();
        JSONObject ageRangeJson = json.optJSONObject(AGE_RANGE_KEY);
        if (ageRangeJson != null) {
            // has() decides presence, so a value that is present but not numeric becomes 0 instead
            // of leaving the bound null.
            if (ageRangeJson.has(MAX_AGE_RANGE_KEY)) {
                facebookAgeRange.setMax(ageRangeJson.optInt(MAX_AGE_RANGE_KEY, 0));
            }
            if (ageRangeJson.has(MIN_AGE_RANGE_KEY)) {
                facebookAgeRange.setMin(ageRangeJson.optInt(MIN_AGE_RANGE_KEY, 0));
            }
        }
        return facebookAgeRange;
    }

    /**
     * Adds the comma only when both bounds are set: 21 and 18 give "{max: 21, min: 18}", only a
     * min of 18 gives "{min: 18}", and neither gives "{}".
     */
    @NonNull
    public String getInStringJsonFormat() {
        String rawMax = "", rawMin = "";
        if (max != null) rawMax = String.format(Locale.US, "max: %d", max);
        if (min != null) rawMin = String.format(Locale.US, "min: %d", min);
        String jsonAge;
        if (max != null && min != null) {
            jsonAge = rawMax + ", " + rawMin;
        } else {
            jsonAge = rawMax + rawMin;
        }
        return String.format(Locale.US, "{%s}", jsonAge);
    }

    @Nullable
    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    @Nullable
    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }
}
