/*
 * Immutable property map where adding returns a copy and new keys override existing ones.
 */
package com.drabenex.ads.core.space.domain.tracking

data class UserProperties(val properties: Map<String, Any>) {

    fun addProperties(properties: Map<String, Any>) =
        copy(properties = this.properties + properties)

}
