/*
 * Reports sharing events, each carrying a money amount as a double.
 */
package com.drabenex.preguntados.trivialive.v3.core.tracker;

public interface SharingAnalytics {
    void trackGameWon(double amount);

    void trackStartGameOnPreShow(double amount);

    void trackStartGameOnTeaser(double amount);
}
