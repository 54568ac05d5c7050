/*
 * Supplies a single read-only string tag through an implementer-defined property.
 */
package com.drabenex.ads

interface UserTagProvider {

    val tag: String
}
