/*
 * Holds the state of one falling flake: position, falling speed, scale, angle and rotation speed.
 * configure() sets all six at once so a pooled instance can be reused, after which only the
 * vertical position and the angle change through their setters.
 */
package com.drabenex.preguntados.battlegrounds.room.view.snow;

public class SnowFlake {

    private float positionX;
    private float positionY;
    /**
     * Multiplied by elapsed seconds before being added to positionY, so it is a rate per second.
     */
    private float fallingSpeed;
    private float scaleFactor;
    /**
     * In degrees, as fed to Canvas.rotate.
     */
    private float angle;
    private float rotationSpeed;

    public SnowFlake() {
    }

    public void configure(float positionX,
                          float positionY,
                          float fallingSpeed,
                          float scaleFactor,
                          float angle,
                          float rotationSpeed) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.fallingSpeed = fallingSpeed;
        this.scaleFactor = scaleFactor;
        this.angle = angle;
        this.rotationSpeed = rotationSpeed;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public float getFallingSpeed() {
        return fallingSpeed;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getRotationSpeed() {
        return rotationSpeed;
    }

}
