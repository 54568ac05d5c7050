/*
 * Creates an ExtraChanceService on demand, and is Serializable so that ExtraChancePlacement can
 * carry it.
 */
package com.drabenex.extrachance.core.service

import java.io.Serializable

interface ExtraChanceServiceProvider : Serializable {

    fun provide(): ExtraChanceService
}
