package com.drabenex.animation.loader;

/**
 * One key of a part at one frame index: the centre position as fractions of the animation size,
 * the scale, the rotation in degrees and the alpha from 0 to 1.
 */
public class Frame {

    private final float posX;
    private final float posY;
    private final float scaleX;
    private final float scaleY;
    private final float rotation;
    private final float alpha;

    public Frame(float posX, float posY, float scaleX, float scaleY, float rotation, float alpha) {
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.alpha = alpha;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }
}
