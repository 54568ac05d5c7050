/*
 * Takes a map of segment properties, with string keys and values.
 */
package com.drabenex.adsinterface;

import java.util.Map;

public interface Segmentable {

    void setSegmentProperties(Map<String, String> segmentProperties);
}
