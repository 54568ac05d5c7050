/*
 * Remembers, per user string, whether that user accepted the info popup.
 */
package com.drabenex.preguntados.ladder.core.domain.repository;

public interface InfoPopupAcceptedRepository {
    void put(String user);

    boolean wasAcceptedBy(String user);
}
