/*
 * UI-side copy of a Pill's fields, usually built through the secondary constructor.
 */
package com.drabenex.dashboard.domain

import com.drabenex.dashboard.domain.model.Pill

data class UiPill(
    val name: String,
    val deepLink: String,
    val imageUrl: String,
    val tracksClick: Boolean,
    val tracksExit: Boolean,
    val data: Map<String, Any>?
) {

    /**
     * Copies each Pill field across; data becomes null whenever pill.feature is null.
     */
    constructor(pill: Pill): this(pill.name, pill.deeplink, pill.imageUrl, pill.tracksClick, pill.tracksExit, pill.feature?.data)
}
