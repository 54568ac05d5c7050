package com.drabenex.preguntados.ads.manager.domain.repository;

/**
 * Receives the failures of the advertising requests (ApiAdvertisingRepository) to be logged.
 */
public interface LoggerError {
    void log(Exception exception);
}
