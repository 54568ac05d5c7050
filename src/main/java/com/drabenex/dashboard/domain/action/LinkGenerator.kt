/*
 * Contract for producing a link and the parameters built for an id.
 */
package com.drabenex.dashboard.domain.action

interface LinkGenerator {

    fun generate(): String

    fun createParams(id: Long): Map<String, String>
}
