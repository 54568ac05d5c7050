/*
 * Wraps one visibility flag; the private constructor leaves hidden() and visible() as the only
 * factories.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint.view

data class AccessPointViewInitializer private constructor(val visible: Boolean) {

    companion object {

        fun hidden() = AccessPointViewInitializer(false)

        fun visible() = AccessPointViewInitializer(true)
    }
}
