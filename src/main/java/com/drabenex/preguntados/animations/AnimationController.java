package com.drabenex.preguntados.animations;

/**
 * Contract for an object whose animation can be started and stopped on demand.
 */
public interface AnimationController {
    void startAnimation();

    void stopAnimation();
}
