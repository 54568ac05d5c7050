/*
 * Reports to analytics that the authentication error dialog was shown.
 */
package com.drabenex.preguntados.session;

public interface AnalyticsService {
    void trackAuthenticationErrorDialogShow();
}
