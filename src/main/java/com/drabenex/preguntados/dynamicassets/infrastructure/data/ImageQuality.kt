package com.drabenex.preguntados.dynamicassets.infrastructure.data

/**
 * The image size buckets that the assets server serves, by screen density.
 */
enum class ImageQuality {
    MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI
}
