/*
 * Hands out a new EmptyExtraChanceService on every provide call.
 */
package com.drabenex.extrachance.core.service

class EmptyExtraChanceServiceProvider : ExtraChanceServiceProvider {
    override fun provide(): ExtraChanceService = EmptyExtraChanceService()
}
