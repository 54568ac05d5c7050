/*
 * Declares the two switches that say whether music and sound effects may play.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.sound;

public interface SoundConfiguration {

    boolean isMusicEnabled();

    boolean isSoundEffectEnabled();
}
