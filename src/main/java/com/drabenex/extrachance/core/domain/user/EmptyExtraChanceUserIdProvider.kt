/*
 * Supplies a constant user id of 0L; ExtraChanceUserIdProvider.empty() returns it.
 */
package com.drabenex.extrachance.core.domain.user

class EmptyExtraChanceUserIdProvider : ExtraChanceUserIdProvider {

    override val userId = 0L
}
