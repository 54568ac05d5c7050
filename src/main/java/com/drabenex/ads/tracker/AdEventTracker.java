/*
 * Receives ad displayed and closed events, each with ad info as string pairs.
 */
package com.drabenex.ads.tracker;

import java.util.Map;

public interface AdEventTracker {
    void adDisplayed(Map<String, String> adInfo);
    void adClosed(Map<String, String> adInfo);
}
