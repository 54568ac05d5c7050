/*
 * Density bucket names sent with each placements request.
 */
package com.drabenex.placements.domain;

public enum ImageQuality {
    hdpi,
    mdpi,
    xhdpi,
    xxhdpi,
    xxxhdpi
}
