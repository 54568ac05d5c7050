package com.drabenex.placements.domain.model;

/**
 * Available image qualities on the app.
 */
public enum ImageQuality {
    /**
     * Constant names are lowercase, and declaration order is not density order, since hdpi
     * precedes mdpi.
     */
    hdpi, mdpi, xhdpi, xxhdpi, xxxhdpi
}
