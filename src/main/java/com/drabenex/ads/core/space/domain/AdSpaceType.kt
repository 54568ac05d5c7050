/*
 * Whether an ad space is embedded or fullscreen.
 */
package com.drabenex.ads.core.space.domain

enum class AdSpaceType {
    EMBEDDED,
    FULLSCREEN
}
