/*
 * Immutable banner record in which title, text and deeplink may be null; as a plain class it
 * compares by identity, not by value.
 */
package com.drabenex.dashboard.domain.model

class Banner(
        val id: String,
        val name: String,
        val title: String?,
        val text: String?,
        val deeplink: String?,
        val imageUrl: String,
        val tracksClick: Boolean,
        val tracksExit: Boolean,
        val legacyInfo: LegacyInfo
)
