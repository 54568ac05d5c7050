/*
 * Reports a Throwable to an error-tracking back end.
 */
package com.drabenex.preguntados.loading.domain.tracker;

public interface ErrorTracker {

    void trackError(Throwable error);
}
