/*
 * Reads and writes one boolean tutorial flag per string key.
 */
package com.drabenex.dashboard.domain.contract;

public interface TutorialRepository {
    boolean findTutorialStatus(String key);

    void writeTutorialStatus(String key, boolean status);
}
