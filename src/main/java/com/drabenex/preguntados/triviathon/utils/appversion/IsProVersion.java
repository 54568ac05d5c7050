/*
 * Single-method query for whether the app runs as its pro version.
 */
package com.drabenex.preguntados.triviathon.utils.appversion;

public interface IsProVersion {
    boolean invoke();
}
