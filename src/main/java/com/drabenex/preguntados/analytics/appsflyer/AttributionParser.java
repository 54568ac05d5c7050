/*
 * Turns an attribution payload of string pairs into a media-source label. The value under
 * af_status selects a retriever from a case-insensitive table that is filled once in the
 * constructor. The retriever either returns a fixed label or reads media_source from the same
 * payload. A status that is missing or has no retriever falls back to Unknown.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import com.annimon.stream.Optional;

import java.util.Map;
import java.util.TreeMap;

class AttributionParser {

    static final String ATTRIBUTION_TYPE = "af_status";
    static final String ATTRIBUTION_MEDIA_SOURCE = "media_source";
    static final String ATTRIBUTION_ERROR = "Error";

    private static final String ATTRIBUTION_ORGANIC = "Organic";
    private static final String ATTRIBUTION_NON_ORGANIC = "Non-Organic";
    private static final String ATTRIBUTION_UNKNOWN = "Unknown";

    private Map<String, MediaSourceRetriever> mediaSourceRetrieverMap;

    AttributionParser() {
        initRetrievers();
    }

    private void initRetrievers() {
        // Attribution types are matched ignoring case
        mediaSourceRetrieverMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        mediaSourceRetrieverMap.put(ATTRIBUTION_ORGANIC, createOrganicRetriever());
        mediaSourceRetrieverMap.put(ATTRIBUTION_NON_ORGANIC, createNonOrganicRetriever());
        mediaSourceRetrieverMap.put(ATTRIBUTION_ERROR, createErrorRetriever());
    }

    private MediaSourceRetriever createErrorRetriever() {
        return appsFlyerMap -> ATTRIBUTION_ERROR;
    }

    private MediaSourceRetriever createOrganicRetriever() {
        return appsFlyerMap -> ATTRIBUTION_ORGANIC;
    }

    private MediaSourceRetriever createNonOrganicRetriever() {
        // A non-organic install reports the payload's own media_source. If that key is absent or
        // maps to null, Unknown is returned instead.
        return appsFlyerMap -> Optional.ofNullable(appsFlyerMap.get(ATTRIBUTION_MEDIA_SOURCE)).orElse(ATTRIBUTION_UNKNOWN);
    }

    String getMediaSource(Map<String, String> appsFlyerMap) {
        String attributionType = appsFlyerMap.get(ATTRIBUTION_TYPE);
        // Returning early here keeps a null status out of the lookup on the case-insensitive
        // TreeMap.
        if (attributionType == null) {
            return ATTRIBUTION_UNKNOWN;
        }
        // Example: af_status "non-organic" with media_source "x" gives "x". af_status "ORGANIC"
        // gives "Organic". af_status "reinstall" has no retriever and gives Unknown.
        return Optional.ofNullable(mediaSourceRetrieverMap.get(attributionType))
                .map(retriever -> retriever.retrieve(appsFlyerMap))
                .orElse(ATTRIBUTION_UNKNOWN);
    }

    interface MediaSourceRetriever {
        String retrieve(Map<String, String> appsFlyerMap);
    }
}
