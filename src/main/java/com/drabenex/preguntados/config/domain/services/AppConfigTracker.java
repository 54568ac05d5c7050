/*
 * Declares one operation that receives a user tag string for tracking.
 */
package com.drabenex.preguntados.config.domain.services;

public interface AppConfigTracker {

    void trackUserTag(String userTag);
}
