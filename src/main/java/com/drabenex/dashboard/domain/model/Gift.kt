/*
 * Gift state whose collect date, server time and rewards may each be absent.
 */
package com.drabenex.dashboard.domain.model

data class Gift(
        val status: GiftStatus,
        val collectDate: Long?,
        val serverTime: Long?,
        val rewards: List<Reward>?
)
