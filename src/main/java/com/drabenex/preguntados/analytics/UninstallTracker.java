/*
 * Contract for handing a token string to an uninstall tracker.
 */
package com.drabenex.preguntados.analytics;

public interface UninstallTracker {
    void registerToken(String token);

}
