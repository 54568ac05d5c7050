/*
 * One classified ANR: a required type plus optional action, package, component and data, which
 * stay var so they can be set after construction.
 */
package com.drabenex.anrdetector.domain

data class ParsedAnrSystemInfo(
    val type: String,
    var action: String? = null,
    var appPackage: String? = null,
    var component: String? = null,
    var data: String? = null
) {

    /**
     * type is always written, and null optional fields are omitted.
     */
    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()

        map["type"] = type
        action?.let { map["action"] = it }
        appPackage?.let { map["appPackage"] = it }
        component?.let { map["component"] = it }
        data?.let { map["data"] = it }

        return map
    }

}
