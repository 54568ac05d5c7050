package com.drabenex.ads.core.utils;

/**
 * Receives exceptions to be recorded, one per logError call.
 */
public interface CrashLogger {
    void logError(Exception exception);
}
