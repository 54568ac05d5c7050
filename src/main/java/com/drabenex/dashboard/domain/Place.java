/*
 * Where a feature appears; findGameModes keeps only features whose places include PopUp.
 */
package com.drabenex.dashboard.domain;

public enum Place {
    Pills, PopUp
}
