/*
 * Supplies the device volume, which may be null, and the music and sound settings.
 */
package com.drabenex.preguntados.sounds.core.service;

public interface SoundsInfo {
    Integer getDeviceVolume();

    boolean isMusicEnabled();

    boolean isSoundEnabled();
}
