/*
 * Stateless marker event, and instances compare by identity because it is not a data class.
 */
package com.drabenex.dashboard.domain.model

class ShareEvent
