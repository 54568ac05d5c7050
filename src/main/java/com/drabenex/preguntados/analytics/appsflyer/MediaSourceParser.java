/*
 * Turns AppsFlyer conversion data into a media source label and a first-launch flag. The af_status
 * value selects a retriever from a case-insensitive map. Organic yields "Organic", Non-Organic
 * yields the media_source value or "Unknown", and Error yields "Error". A missing or unrecognised
 * status yields "Unknown". The map is built in the constructor and belongs to each instance.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import com.annimon.stream.Optional;

import java.util.Map;
import java.util.TreeMap;

public class MediaSourceParser {

    static final String ATTRIBUTION_MEDIA_SOURCE = "media_source";
    private static final String ATTRIBUTION_NON_ORGANIC = "Non-Organic";
    private static final String ATTRIBUTION_ORGANIC = "Organic";
    private static final String ATTRIBUTION_UNKNOWN = "Unknown";
    private static final String ATTRIBUTION_IS_FIRST_LAUNCH = "is_first_launch";
    static final String ATTRIBUTION_TYPE = "af_status";
    static final String ATTRIBUTION_ERROR = "Error";
    private Map<String, MediaSourceRetriever> mediaSourceRetrieverMap;

    public MediaSourceParser() {

        initMediaSourceRetrievers();
    }

    public static String retrieveMediaSource(Map<String, Object> conversionData, MediaSourceRetriever retriever) {
        return retriever.retrieve(conversionData);
    }

    public static String errorMediaSource(Map<String, Object> conversionData) {
        return ATTRIBUTION_ERROR;
    }

    public static String nonOrganicMediaSource(Map<String, Object> conversionData) {
        // Casts media_source to String, so a non-string value there throws ClassCastException; a
        // missing or null value gives "Unknown".
        return Optional.ofNullable((String) conversionData.get(ATTRIBUTION_MEDIA_SOURCE))
                .orElse(ATTRIBUTION_UNKNOWN);

    }

    public static String organicMediaSource(Map<String, Object> conversionData) {
        return ATTRIBUTION_ORGANIC;
    }

    public final void initMediaSourceRetrievers() {
        // CASE_INSENSITIVE_ORDER lets statuses such as "organic" or "NON-ORGANIC" match the stored
        // keys.
        this.mediaSourceRetrieverMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        mediaSourceRetrieverMap.put(ATTRIBUTION_ORGANIC, createOrganicRetriever());
        mediaSourceRetrieverMap.put(ATTRIBUTION_NON_ORGANIC, createNonOrganicRetriever());
        mediaSourceRetrieverMap.put(ATTRIBUTION_ERROR, createErrorRetriever());
    }

    public String parseMediaSource(Map<String, Object> conversionData) {
        String status = (String) conversionData.get(ATTRIBUTION_TYPE);

        // The null check keeps null away from TreeMap.get, which throws on null when a comparator
        // orders the map. Example: af_status "non-organic" with media_source "some_network"
        // returns "some_network"; af_status "pending" returns "Unknown".
        return Optional.ofNullable(status == null ? null : mediaSourceRetrieverMap.get(status))
                .map(retriever -> retrieveMediaSource(conversionData, retriever))
                .orElse(ATTRIBUTION_UNKNOWN);
    }

    public Boolean parseFirstLaunch(Map<String, Object> conversionData) {
        // Returns null when is_first_launch is absent; the cast throws if the value is not a
        // Boolean.
        return (Boolean) conversionData.get(ATTRIBUTION_IS_FIRST_LAUNCH);
    }

    public final MediaSourceRetriever createErrorRetriever() {
        return conversionData -> errorMediaSource(conversionData);
    }

    public final MediaSourceRetriever createNonOrganicRetriever() {
        return conversionData -> nonOrganicMediaSource(conversionData);
    }

    public final MediaSourceRetriever createOrganicRetriever() {
        return conversionData -> organicMediaSource(conversionData);
    }

    public interface MediaSourceRetriever {
        String retrieve(Map<String, Object> stringObjectMap);
    }
}
