/*
 * Turns a string map with "id" and "status" entries into a FeatureData. It returns null when
 * either key is absent or the status names no Status constant.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.parser;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.Status;

import java.util.Map;

public final class FeatureDataParser {

    /**
     * Single shared instance; the private constructor prevents any other instance from being
     * created.
     */
    public static final FeatureDataParser INSTANCE = new FeatureDataParser();

    private FeatureDataParser() {
    }

    public final FeatureData getDataFrom(Map<String, String> data) {
        // Both keys must exist. A key present with a null value then throws NullPointerException,
        // and a non-numeric id makes Long.parseLong throw NumberFormatException.
        if (data.containsKey("id") && data.containsKey("status")) {
            String idText = data.get("id");
            if (idText == null) throw new NullPointerException();
            long parseLong = Long.parseLong(idText);
            String statusText = data.get("status");
            if (statusText == null) throw new NullPointerException();
            String statusName = statusText;
            Status status = null;
            // The match is exact and case-sensitive: "NEW" finds Status.NEW, while "new" leaves
            // status null and the method returns null.
            for (Status candidate : Status.values()) {
                if (candidate.name().equals(statusName)) {
                    status = candidate;
                    break;
                }
            }

            if (status != null) {
                return new FeatureData(parseLong, status);
            }
            return null;
        }
        return null;
    }
}
