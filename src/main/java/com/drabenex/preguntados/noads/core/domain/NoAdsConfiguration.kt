/*
 * Pairs a no-ads status with the ad space names allowed alongside it.
 */
package com.drabenex.preguntados.noads.core.domain

class NoAdsConfiguration(val noAdsStatus: NoAdsStatus, val allowedAdSpaces: List<String>)
